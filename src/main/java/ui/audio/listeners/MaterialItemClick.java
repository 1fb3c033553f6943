/*
 * Routes a tap on a music-library material item to the adapter's itemListener. Content with a
 * non-empty e goes to b with the group and item positions. Otherwise, unless content.c is already
 * a key in the adapter's map k, it goes to a. The item's frame and image views are then swapped
 * according to the adapter flag n.
 */
package ui.audio.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter;

import app.util.StringUtils;

public final class MaterialItemClick implements View.OnClickListener {
    public final MusicLibraryAdapter adapter;
    public final MaterialsCutContent content;
    public final int groupPosition;
    public final int itemPosition;
    public final FrameLayout frameLayout;
    public final ImageView imageView;

    public MaterialItemClick(MusicLibraryAdapter adapter, MaterialsCutContent content, int groupPosition, int itemPosition, FrameLayout frameLayout, ImageView imageView) {
        this.adapter = adapter;
        this.content = content;
        this.groupPosition = groupPosition;
        this.itemPosition = itemPosition;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
    // Every branch needs itemListener. When it is null the click is ignored.
    if (adapter.itemListener != null) {
        if (!StringUtils.isEmpty(content.e)) {
            adapter.itemListener.b(groupPosition, itemPosition);
        } else {
            // A key already in k for content.c ends the click without calling a or touching the
            // views, so repeated taps are ignored while that key is present.
            if (adapter.k.containsKey(content.c)) {
                return;
            }
            adapter.itemListener.a(groupPosition, itemPosition);
            if (adapter.n) {
                // With n true the frame shows and the image is removed from layout with GONE; with
                // n false the reverse.
                frameLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else {
                frameLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
    }
}
