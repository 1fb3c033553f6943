/*
 * Click handler for one row of a BlendAdapter that moves the selection held in d to its position
 * and passes it to f.a.
 */
package ui.blend;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.pip.BlendAdapter;

public final class BlendItemClickListener implements View.OnClickListener {
    public final BlendAdapter adapter;
    public final int position;
    public BlendItemClickListener(BlendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BlendAdapter blendAdapter = adapter;
        if (blendAdapter.f != null) {
            int i = blendAdapter.d;
            int adapterPosition = position;
            // Nothing happens when f is null or d already equals the position; the old row is
            // refreshed before d changes, then the new one.
            if (i != adapterPosition) {
                blendAdapter.notifyItemChanged(i);
                blendAdapter.d = adapterPosition;
                blendAdapter.notifyItemChanged(adapterPosition);
                blendAdapter.f.a(blendAdapter.d);
            }
        }
    }
}
