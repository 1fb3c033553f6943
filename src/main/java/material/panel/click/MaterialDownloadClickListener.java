/*
 * Handles a tap on a music item in the cut panel by either forwarding a play request or starting a
 * download through the adapter's listener. A tap does nothing when the adapter has no listener,
 * and without a network connection it shows an error toast. A material whose e value is already a
 * key in the adapter's downloadingIds is ignored, so repeated taps do not start a second download.
 */
package material.panel.click;

import app.common.AppUtils;
import app.network.NetworkMonitor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.adapter.comment.RViewHolder;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MusicCutAdapter;

import messaging.ToastUtils;

public final class MaterialDownloadClickListener implements View.OnClickListener {
    public final MusicCutAdapter adapter;
    public final FrameLayout progressLayout;
    public final ProgressBar progressBar;
    public final ImageView downloadIcon;
    public final RViewHolder viewHolder;
    public final MaterialsCutContent material;
    /**
     * position and subPosition are passed unchanged as the two indices of onPlayClick and
     * onDownloadClick.
     */
    public final int position;
    public final int subPosition;

    /**
     * The argument order differs from the field order: i becomes position and i2 becomes
     * subPosition.
     */
    public MaterialDownloadClickListener(int i, int i2, FrameLayout frameLayout, ImageView imageView,
        ProgressBar progressBar, MaterialsCutContent materialsCutContent, RViewHolder rViewHolder,
        MusicCutAdapter musicCutAdapter) {
        adapter = musicCutAdapter;
        material = materialsCutContent;
        position = i;
        subPosition = i2;
        viewHolder = rViewHolder;
        progressLayout = frameLayout;
        this.progressBar = progressBar;
        downloadIcon = imageView;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // When material.g is not blank, the click goes to k.onPlayClick and no download is started.
            if (!AppUtils.isBlank(this.material.g)) {
                this.adapter.listener.onPlayClick(this.position, this.subPosition);
            } else if (!NetworkMonitor.isConnected()) {
                // Both the toast's context and its message come from the holder's item view.
                RViewHolder rViewHolder = this.viewHolder;
                ToastUtils.makeText(rViewHolder.itemView.getContext(),
                    rViewHolder.itemView.getResources().getString(R.string.text_to_audio_error_2))
                    .show();
            } else if (!this.adapter.downloadingIds.containsKey(this.material.e)) {
                // The views switch to the progress state and B is set to 1 before k.onDownloadClick is called.
                this.progressLayout.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.downloadIcon.setVisibility(View.GONE);
                this.material.B = 1;
                this.adapter.listener.onDownloadClick(this.position, this.subPosition);
            }
        }
    }
}
