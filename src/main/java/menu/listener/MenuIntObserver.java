/*
 * Observer that forwards every posted integer, unfiltered, as a menu id to the shared MenuRouter's
 * onMenuClick.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;

public final class MenuIntObserver implements Observer {
    public MenuIntObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        int v = MenuFragment.v;
        MenuRouter.Holder.INSTANCE.onMenuClick(((Integer) obj).intValue());
    }
}
