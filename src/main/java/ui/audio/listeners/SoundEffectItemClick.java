/*
 * Handles a tap on a sound-effect item in one of two ways, chosen by whether content.e is empty.
 * With a non-empty e, a tap on a group position other than the field l of the fragment's z moves l
 * there, refreshes the old and new rows and calls P with the item. A tap on the stored position
 * instead pauses or resumes the fragment's player v and passes the new state to Q. With an empty e
 * it starts a download the same way SoundEffectDownloadClick does.
 */
package ui.audio.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;

import app.util.StringUtils;

public final class SoundEffectItemClick implements View.OnClickListener {
    public final SoundEffectAdapter adapter;
    public final MaterialsCutContent content;
    public final int groupPosition;
    public final int itemPosition;
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    public SoundEffectItemClick(SoundEffectAdapter adapter, MaterialsCutContent content, int groupPosition, int itemPosition, FrameLayout frameLayout, ImageView imageView) {
        this.adapter = adapter;
        this.content = content;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.downloadListener != null) {
            if (!StringUtils.isEmpty(content.e)) {
                // A downloadListener of any type other than SoundEffectItemFragment.b throws ClassCastException.
                SoundEffectAdapter.OnDownloadListener listener = adapter.downloadListener;
                SoundEffectItemFragment.b soundEffectListener = (SoundEffectItemFragment.b) listener;
                // For example, with l = 3, a tap at groupPosition 5 sets l to 5 and refreshes rows
                // 3 and 5. With l = -1, only row 5 is refreshed.
                if (soundEffectListener.this$0.z.l != groupPosition) {
                    int oldPosition = soundEffectListener.this$0.z.l;
                    soundEffectListener.this$0.z.l = groupPosition;
                    if (oldPosition != -1) {
                        soundEffectListener.this$0.z.notifyItemChanged(oldPosition);
                    }
                    soundEffectListener.this$0.z.notifyItemChanged(groupPosition);
                    // The item passed to P is looked up in A by itemPosition, while z's rows are
                    // addressed by groupPosition.
                    soundEffectListener.this$0.P(itemPosition, (MaterialsCutContent) soundEffectListener.this$0.A.get(itemPosition));
                } else {
                    // When v is null, a tap on the stored position changes nothing.
                    if (soundEffectListener.this$0.v != null) {
                        if (soundEffectListener.this$0.v.isPlaying()) {
                            soundEffectListener.this$0.v.pause();
                            soundEffectListener.this$0.Q(groupPosition, false);
                        } else {
                            soundEffectListener.this$0.v.start();
                            soundEffectListener.this$0.Q(groupPosition, true);
                        }
                    }
                }
            } else {
                // A key in k for content.c skips the download call and the view swap, so repeated
                // taps are ignored while that key is present.
                if (!adapter.k.containsKey(content.c)) {
                    SoundEffectItemFragment.b soundEffectListener = (SoundEffectItemFragment.b) adapter.downloadListener;
                    soundEffectListener.a(groupPosition, itemPosition);
                    frameLayout.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
