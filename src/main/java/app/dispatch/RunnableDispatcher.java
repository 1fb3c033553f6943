/*
 * Runnable with the same caseId-and-target shape as ObserverDispatcher: the constructor fixes a
 * case id and an Object target, and run casts the target to the type that case expects. The cases
 * show a snackbar with the no_memory text on the recorder panel, refresh a separation panel, seek
 * to a sticker animation's start, redraw two kinds of track view, and, in the default branch,
 * reset a media preview's seek bar, time text and play control.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import animation.AnimationData;
import app.audioui.SnackbarBuilder;
import app.media2.TimeFormatter;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.StickerTrackView;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.HashMap;

public final class RunnableDispatcher
        implements Runnable {

    /**
     * Values other than 0 to 4 fall through to the default MediaPreviewActivity branch.
     */
    public final int caseId;

    public final Object target;

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                AudioRecorderPanelFragment fragment = (AudioRecorderPanelFragment) target;
                // The snackbar is shown before showRecordIdleState() runs.
                SnackbarBuilder.make(fragment.getContext(), fragment.getResources().getText(R.string.no_memory)).show();
                fragment.showRecordIdleState();
                return;
            }

            case 1: {
                // A null adapter is skipped, but L() is called either way.
                BaseSeparationPanelFragment fragment2 = (BaseSeparationPanelFragment) target;
                RecyclerView.Adapter adapter = fragment2.adapter;
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                fragment2.L();
                return;
            }

            case 2: {
                StickerAnimationPanelFragment sticker = (StickerAnimationPanelFragment) target;
                long time;
                HashMap map = sticker.animations;
                Integer key = Integer.valueOf(3);
                // The seek time is picked in this order: key 3's start time, then key 0, then key
                // 1, then the player's currentTimestamp. It is 0 when there is no player.
                if (map.get(key) == null)
                    if (map.get(Integer.valueOf(0)) == null) {
                        if (map.get(Integer.valueOf(1)) == null)
                        {
                            // The last fallback reads M from the view model. Without a view model,
                            // time is 0, but the seek below is skipped in that case anyway.
                            EditorViewModel currentPlayer = sticker.r;
                            time = currentPlayer != null ? currentPlayer.M : 0L;
                        }
                        else
                            time = ((AnimationData) map.get(Integer.valueOf(1))).startTime;
                    } else {
                        time = ((AnimationData) map.get(Integer.valueOf(0))).startTime;
                    }
                else
                    time = ((AnimationData) map.get(key)).startTime;
                EditorViewModel player = sticker.r;
                if (player != null) {
                    player.x(time);
                    HVEAsset asset = sticker.F;
                    if (asset != null)
                        sticker.r.I(asset.l);
                }
                return;
            }

            case 3:
                ((ImageTrackView) target).D();
                return;

            case 4:
                ((StickerTrackView) target).invalidate();
                return;

            default: {
                MediaPreviewActivity activity = (MediaPreviewActivity) target;
                // position is narrowed to int for the seek bar, while the text is formatted from
                // the full value. The play control is then shown unselected.
                activity.seekBar.setProgress((int) activity.position);
                activity.positionView.setText(TimeFormatter.formatDuration(activity.position));
                activity.playView.setVisibility(View.VISIBLE);
                activity.playView.setSelected(false);
                return;
            }
        }
    }

    /**
     * caseId must match the target's type, or run fails with a ClassCastException.
     */
    public RunnableDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }
}
