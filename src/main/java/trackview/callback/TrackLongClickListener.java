package trackview.callback;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.PipTrackView;

public final class TrackLongClickListener implements View.OnLongClickListener {
    public final BaseTrackView trackView;

    public TrackLongClickListener(BaseTrackView trackView) {
        this.trackView = trackView;
    }

    /**
     * Posts true to u.n only for a non-PiP ImageTrackView with k equal to -1 and an asset that is
     * not the tail clip.
     */
    @Override
    public boolean onLongClick(View v) {
        int i = BaseTrackView.L;
        if (v instanceof ImageTrackView && !(v instanceof PipTrackView) && trackView.k == -1) {
            HVEAsset hveAsset = trackView.y;
            if (hveAsset != null && !hveAsset.isTail) {
                trackView.u.n.postValue(true);
            }
        }
        // Returns false so the long click is not consumed.
        return false;
    }
}
