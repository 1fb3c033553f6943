/*
 * Dispatches a list tap by kind. Kind 0 treats the adapter, item and holder as animation-list
 * types, and any other kind treats them as media-pick types; a mismatch between kind and the
 * objects given throws ClassCastException on the casts. In the animation branch the callback g
 * receives either the position alone, with the holder's views swapped, or the position together
 * with the adapter's h. In single-select media picking the file is probed, an export event is
 * filled, and the item is either returned as the activity result or handed to an asynchronous
 * prepare step. In multi-select mode the item is toggled in the shared selection manager and later
 * selections are renumbered.
 */
package app.media4;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.mediapick.adapter.MediaPickAdapter;

import app.analytics.VideoExportEvent;
import util.StringUtils2;
import app.geometry2.MediaInfo;
import app.log.LogUtils;
import app.log.MediaProbe;
import app.media3.DownsamplingManager;
import app.mediapick.MediaPrepareCallback;
import app.ui.materials.MediaSelectionManager;
import app.utils.ResourceUtils;

public final class MediaItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the animation list, and every other value is the media
     * pick list.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Parcelable item;
    public final RecyclerView.ViewHolder holder;

    public MediaItemClickListener(RecyclerView.Adapter adapter, int position,
                                  Parcelable item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final AnimationItemAdapter animationItemAdapter = (AnimationItemAdapter) this.adapter;
                final MaterialsCutContent content = (MaterialsCutContent) this.item;

                final AnimationItemAdapter.ViewHolder holder = (AnimationItemAdapter.ViewHolder) this.holder;
                AnimationItemAdapter.a_2 callback = animationItemAdapter.g;
                if (callback != null) {
                    int i = this.position ;
                    // Position 0 skips the e and c checks and goes straight to the two-argument
                    // call with h.
                    if (i != 0) {
                        // An empty e takes the one-argument path, the same one
                        // AnimationItemClickListener uses. A non-empty e falls through to the
                        // two-argument call.
                        if (StringUtils2.isNullOrEmpty(content.e)) {
                            if (!animationItemAdapter.e.containsKey(content.c)) {
                                animationItemAdapter.g.a(i);
                                holder.e.setVisibility(View.GONE);
                                holder.f.setVisibility(View.VISIBLE);
                            }
                            // Returning here keeps the two-argument call from running, even when
                            // the key check blocked the one-argument call.
                            return;
                        }
                        callback = animationItemAdapter.g;
                    }
                    callback.a(i, animationItemAdapter.h);
                }

                break;
            default:
                MediaPickAdapter mediaPickAdapter = (MediaPickAdapter) this.adapter;
                MediaData mediaData = (MediaData) this.item;
                MediaPickAdapter.ViewHolder holder2 = (MediaPickAdapter.ViewHolder) this.holder;
                int logLevel = LogUtils.NONE;
                // In single-select mode a tap ends the pick at once, but only when the context is
                // a MediaPickActivity. Any other context ignores the tap.
                if (!mediaPickAdapter.multiSelect) {
                    Context context = mediaPickAdapter.context;
                    if (context instanceof MediaPickActivity) {
                        MediaPickActivity mediaPickActivity = (MediaPickActivity) context;
                        // The pick goes ahead when there is no limit minDuration, no probe info, or
                        // mediaData.l (recorded as the duration below) reaches minDuration. Otherwise the
                        // click is ignored.
                        if (mediaPickAdapter.minDuration <= 0 || MediaProbe.getMediaInfo(mediaData.e) == null || mediaData.l >= mediaPickAdapter.minDuration) {
                            // Probed again for the info itself. With no info, the item is returned
                            // unchanged and skips the format check.
                            MediaInfo mediaInfo = MediaProbe.getMediaInfo(mediaData.e);
                            if (mediaInfo != null) {
                                MediaPickActivity.readStreamInfo(mediaData);
                                // The event is keyed by the path e and records the stream details
                                // read just above. Resolution is written as width*height, for
                                // example 1920*1080.
                                VideoExportEvent videoExportEvent = VideoExportEvent.getOrCreate(mediaData.e);
                                if (videoExportEvent != null) {
                                    videoExportEvent.startTime = System.currentTimeMillis();
                                    videoExportEvent.audioFormat = mediaData.L;
                                    videoExportEvent.videoFormat = mediaData.F;
                                    videoExportEvent.resolution = mediaData.width + "*" + mediaData.height;
                                    videoExportEvent.duration = mediaData.l;
                                    videoExportEvent.frameRate = mediaData.G;
                                    videoExportEvent.bitRate = mediaData.H;
                                    videoExportEvent.channelCount = mediaData.J;
                                    videoExportEvent.sampleRate = mediaData.I;
                                    videoExportEvent.bitDepth = mediaData.K;
                                }
                                String str2 = mediaData.e;
                                int i2 = mediaInfo.width;
                                int i3 = mediaInfo.height;
                                // The result decides what happens next. 1 returns the item as is.
                                // 2 returns it with its path swapped for a downsampled copy. 0
                                // shows the preparing dialog and passes the item to
                                // MediaPrepareCallback without finishing here. Any other value
                                // ends the tap and returns nothing.
                                int iQ = HuaweiVideoEditor.q(i2, i3, str2);
                                if (iQ != 1) {
                                    if (iQ != 2) {
                                        if (iQ == 0) {
                                            Dialog dialog = mediaPickActivity.preparingDialog;
                                            if (dialog != null) {
                                                dialog.show();
                                            }
                                            HuaweiVideoEditor.C(mediaData.e, new MediaPrepareCallback(mediaPickActivity, mediaData));
                                        }
                                        return;
                                    }
                                    String downSampled = DownsamplingManager.Holder.INSTANCE.getDownSamplingFile(mediaData.e);
                                    // An empty lookup result keeps the original path.
                                    mediaData.e = TextUtils.isEmpty(downSampled) ? mediaData.e : downSampled;
                                }
                            }
                            Intent intent = new Intent();
                            intent.putExtra("select_result", mediaData);
                            // Result code 200 carries the item under select_result, and then the
                            // activity closes.
                            mediaPickActivity.setResult(200, intent);
                            mediaPickActivity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A non-zero index marks the item as already chosen, so the tap deselects it. Zero
                // means the item is added.
                int i4 = mediaData.index;
                MediaSelectionManager mediaSelectionManager = mediaPickAdapter.selectionManager;
                if (i4 != 0) {
                    holder2.indexText.setContentDescription(mediaPickAdapter.context.getString(R.string.check_out));
                    int i5 = this.position;
                    if (i5 < mediaPickAdapter.getItemCount()) {
                        MediaData clickedItem = (MediaData) mediaPickAdapter.getItem(i5);
                        if (clickedItem != null) {
                            // Starting at the clicked item's index, each later entry takes its
                            // list position as its new index and listeners are told, before the
                            // item itself is removed. If indexes run one above positions, say
                            // 1,2,3 at positions 0,1,2, tapping index 2 sets the entry at position
                            // 2 from 3 to 2.
                            for (int i6 = clickedItem.index; i6 < mediaSelectionManager.selectedMedia.size(); i6++) {
                                MediaData mediaData2 = (MediaData) mediaSelectionManager.selectedMedia.get(i6);
                                mediaData2.index = i6;
                                mediaSelectionManager.notifyListeners(mediaData2);
                            }
                            mediaSelectionManager.removeMedia(mediaData);
                        }
                    }
                    return;
                }
                holder2.indexText.setContentDescription(mediaPickAdapter.context.getString(R.string.checked));
                // When addMedia returns false, a toast shows maxCount, and that count also picks
                // the plural form.
                if (!mediaSelectionManager.addMedia(mediaData)) {
                    Context context2 = mediaPickAdapter.context;
                    int maxCount = mediaSelectionManager.maxCount;
                    Toast.makeText(context2, ResourceUtils.getResources().getQuantityString(R.plurals.media_max_send_images_or_videos_format, maxCount, Integer.valueOf(maxCount)), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
