/*
 * LiveData observer that clears the fragment's graffiti view when true is posted. False, or a
 * fragment without that view, leaves everything as it is.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;

public final class GraffitiClearObserver implements Observer {
    public final MenuFragment fragment;

    public GraffitiClearObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unboxing requires the posted value to be a non-null Boolean.
        if (((Boolean) obj).booleanValue()) {
            GraffitiView graffitiView = this.fragment.l;
            if (graffitiView != null) {
                graffitiView.clear();
            }
        }
    }
}
