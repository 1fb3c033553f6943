/*
 * Keeps the preview page counter in step with the snapped item whenever the RecyclerView's scroll
 * state changes.
 */
package listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.ui.PreviewActivity;

public final class PreviewScrollListener extends RecyclerView.OnScrollListener {
    public final PreviewActivity activity;

    public PreviewScrollListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        View findSnapView;
        super.onScrollStateChanged(recyclerView, i);
        PreviewActivity previewActivity = this.activity;
        // Nothing happens while no view is snapped.
        if ((findSnapView = previewActivity.n.findSnapView(previewActivity.o)) != null) {
            int position = previewActivity.o.getPosition(findSnapView);
            // Returning on an unchanged position means a scroll that settles back on the same item
            // causes no update.
            if (previewActivity.s == position) {
                return;
            }
            previewActivity.s = position;
            previewActivity.w.x(-1);
            // The counter shows s + 1 out of q.size(); for example, position 0 with 5 items passes
            // 1 and 5 to the format string.
            previewActivity.i.setText(previewActivity.getString(R.string.preview_current_number_easy_photos, Integer.valueOf(previewActivity.s + 1), Integer.valueOf(previewActivity.q.size())));
            previewActivity.N();
        }
    }
}
