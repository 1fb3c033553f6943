/*
 * Observer that shows or hides the fragment's k view. Showing it hides the material frames when
 * materials exist, and hiding it shows them again.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;

import java.util.ArrayList;

public final class MenuVisibilityObserver implements Observer {
    public final MenuFragment fragment;
    /**
     * Records whether the last show hid the frames, so a hide only restores frames that this
     * observer hid.
     */
    public boolean hasPending;

    public MenuVisibilityObserver(MenuFragment fragment) {
        this.fragment = fragment;
        this.hasPending = false;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // When k is null nothing happens, and hasPending keeps its value.
        if (this.fragment.k != null) {
            if (bool.booleanValue()) {
                ArrayList arrayList = this.fragment.q.materials;
                if (arrayList == null || arrayList.isEmpty()) {
                    this.hasPending = false;
                } else {
                    this.hasPending = true;
                    MenuFragment menuFragment = this.fragment;
                    // postValue delivers the value on the main thread later, not at once.
                    menuFragment.q.framesVisible.postValue(Boolean.FALSE);
                }
                // 0 is VISIBLE here, and 8 in the hide path below is GONE.
                this.fragment.k.setVisibility(0);
                return;
            }
            this.fragment.k.setVisibility(8);
            if (this.hasPending) {
                MenuFragment menuFragment2 = this.fragment;
                menuFragment2.q.framesVisible.postValue(Boolean.TRUE);
            }
        }
    }
}
