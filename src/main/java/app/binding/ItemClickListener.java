/*
 * Click listener built from a multi-type adapter; the constructor stores nothing and onClick runs
 * no code.
 */
package app.binding;

import android.view.View;

import com.huawei.hms.audioeditor.ui.common.adapter.comment.MultiTypeAdapter;

public final class ItemClickListener implements View.OnClickListener {

    public ItemClickListener(MultiTypeAdapter adapter) {

    }
    @Override
    public final void onClick(View v) {
    }
}
