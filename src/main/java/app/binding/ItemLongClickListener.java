/*
 * Long-click listener built from a multi-type adapter; onLongClick returns false, so Android
 * treats the long click as not consumed.
 */
package app.binding;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.MultiTypeAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(MultiTypeAdapter adapter) {
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
