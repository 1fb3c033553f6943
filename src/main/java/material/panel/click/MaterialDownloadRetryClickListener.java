/*
 * Restarts a material download from a tap. With no adapter listener nothing happens, without a
 * network connection an error toast appears, and a material whose e value is already in the
 * adapter's downloadingIds is skipped. Unlike MaterialDownloadClickListener it never checks
 * material.g, so it never routes to onPlayClick.
 */
package material.panel.click;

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

public final class MaterialDownloadRetryClickListener implements View.OnClickListener {
    public final MusicCutAdapter adapter;
    public final FrameLayout progressLayout;
    public final ProgressBar progressBar;
    public final int position;
    public final int subPosition;
    public final ImageView downloadIcon;
    public final RViewHolder viewHolder;
    public final MaterialsCutContent material;

    /**
     * Takes the same argument order as MaterialDownloadClickListener: i becomes position and i2
     * becomes subPosition.
     */
    public MaterialDownloadRetryClickListener(int i, int i2, FrameLayout frameLayout, ImageView imageView,
        ProgressBar progressBar, MaterialsCutContent materialsCutContent, RViewHolder rViewHolder,
        MusicCutAdapter musicCutAdapter) {
        adapter = musicCutAdapter;
        viewHolder = rViewHolder;
        material = materialsCutContent;
        progressLayout = frameLayout;
        this.progressBar = progressBar;
        downloadIcon = imageView;
        position = i;
        subPosition = i2;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // The network check comes first, so an offline tap leaves the views and B unchanged.
            if (!NetworkMonitor.isConnected()) {
                RViewHolder rViewHolder = this.viewHolder;
                ToastUtils.makeText(rViewHolder.itemView.getContext(),
                    rViewHolder.itemView.getResources().getString(R.string.text_to_audio_error_2))
                    .show();
            } else if (!this.adapter.downloadingIds.containsKey(this.material.e)) {
                // The progress state and B = 1 are set before k.onDownloadClick is called.
                this.progressLayout.setVisibility(View.VISIBLE);
                // The two skip branches change no views, so a tap on an item that is already
                // downloading leaves its display as it is.
                this.progressBar.setVisibility(View.VISIBLE);
                this.downloadIcon.setVisibility(View.GONE);
                this.material.B = 1;
                this.adapter.listener.onDownloadClick(this.position, this.subPosition);
            }
        }
    }
}
