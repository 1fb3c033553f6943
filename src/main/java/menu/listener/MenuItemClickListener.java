/*
 * Click listener for one edit menu item. It reports the item's group and child indexes to the
 * adapter's click callback, which is looked up when the click happens.
 */
package menu.listener;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuAdapter;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int childIndex;
    public final int groupIndex;
    public final EditMenuItem item;
    public final EditMenuAdapter menu;

    /**
     * The indexes are fixed at construction, so a reused listener reports the position it was
     * created for.
     */
    public MenuItemClickListener(EditMenuAdapter editMenuAdapter, EditMenuItem item, int i, int i2) {
        this.menu = editMenuAdapter;
        this.item = item;
        this.groupIndex = i;
        this.childIndex = i2;
    }

    @Override
    public final void onClick(View view) {
        EditMenuAdapter editMenuAdapter = this.menu;
        editMenuAdapter.getClass();
        // Only items whose state is 1 report clicks; any other state, or no click callback, makes
        // the click a no-op.
        if ((this.item.state != 1 ? 0 : 1) != 0) {
            EditMenuAdapter.OnItemClickListener itemClickCallback = editMenuAdapter.clickCallback;
            if (itemClickCallback != null) {
                // For example, group 2 and child 0 arrive as onItemClick(2, 0).
                itemClickCallback.onItemClick(this.groupIndex, this.childIndex);
            }
        }
    }
}
