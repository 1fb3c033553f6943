/*
 * Observer that turns a posted menu id into a first-level menu index and sets that index on the
 * menu fragment held by the shared router.
 */
package menu.listener;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;

public final class MenuFirstObserver implements Observer {
    public MenuFirstObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast and the switch unbox the value, so a null posted value throws.
        Integer integer = (Integer) obj;
        int v = MenuFragment.v;
        MenuRouter router = MenuRouter.Holder.INSTANCE;
        // maps menu ids 102..107 to first-level menu indexes 1..6
        int menuIndex;
        switch (integer) {
            case 102:
                menuIndex = 1;
                break;
            case 103:
                menuIndex = 2;
                break;
            case 104:
                menuIndex = 3;
                break;
            case 105:
                menuIndex = 4;
                break;
            case 106:
                menuIndex = 5;
                break;
            case 107:
                menuIndex = 6;
                break;
            // Any id outside 102..107, such as 101 or 108, falls back to index 0.
            default:
                menuIndex = 0;
                break;
        }
        // The router's menuFragment and its g field must exist by the time a value is posted.
        router.menuFragment.g.setCurrentFirstMenu(menuIndex);
    }
}
