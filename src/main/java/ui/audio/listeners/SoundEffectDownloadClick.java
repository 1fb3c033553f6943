/*
 * Starts a sound-effect download from a tap by calling a on the hosting SoundEffectItemFragment's
 * listener with the group and item positions. It then shows the frame view and hides the image
 * view. Nothing happens when downloadListener is null or when content.c is already a key in the
 * adapter's map k.
 */
package ui.audio.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;

public final class SoundEffectDownloadClick implements View.OnClickListener {
    public final SoundEffectAdapter adapter;
    public final MaterialsCutContent content;
    public final int groupPosition;
    public final int itemPosition;
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    public SoundEffectDownloadClick(SoundEffectAdapter adapter, MaterialsCutContent content, int groupPosition, int itemPosition, FrameLayout frameLayout, ImageView imageView) {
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
            // A key in k for content.c turns repeated taps into no-ops for as long as that key is
            // present.
            if (!adapter.k.containsKey(content.c)) {
                SoundEffectAdapter.OnDownloadListener listener = adapter.downloadListener;
                SoundEffectItemFragment.b soundEffectListener = (SoundEffectItemFragment.b) listener;
                soundEffectListener.a(groupPosition, itemPosition);
                frameLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the image's layout space, so the row does not shift while the
                // frame is shown.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
