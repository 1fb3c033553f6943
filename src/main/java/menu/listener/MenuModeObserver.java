/*
 * Observer that calls one of three methods on the fragment's r field, chosen by the ordinal of the
 * posted material type. Other ordinals are ignored.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;

public final class MenuModeObserver implements Observer {
    public final MenuFragment fragment;

    public MenuModeObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int ordinal = ((MaterialEditData) obj).materialType.ordinal();
        MenuFragment fragment = this.fragment;
        // Ordinal 2 calls n(), ordinal 4 calls p(), and ordinal 3 calls o() only while p.W is
        // false.
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 4) {
                    fragment.r.p();
                }
            } else if (!fragment.p.W) {
                fragment.r.o();
            }
        } else {
            fragment.r.n();
        }
    }
}
