/*
 * Handles a tap on one row of the animation list. Only when the adapter's callback g is set and
 * its map e has no key equal to the content's c does it pass the stored position to g.a and swap
 * the holder's views, hiding e and showing f. The adapter, content, position and holder are fixed
 * when the listener is built.
 */
package app.media4;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;

public final class AnimationItemClickListener implements View.OnClickListener {
    public final AnimationItemAdapter adapter;
    public final MaterialsCutContent content;
    public final int position;
    public final AnimationItemAdapter.ViewHolder holder;

    public AnimationItemClickListener(AnimationItemAdapter animationItemAdapter,
                                      MaterialsCutContent content, int position, AnimationItemAdapter.ViewHolder viewHolder) {
        this.adapter = animationItemAdapter;
        this.content = content;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AnimationItemAdapter.a_2 callback = this.adapter.g;
        if (callback != null) {
            // A key already present in e makes the tap do nothing, so the views stay as they are.
            if (!this.adapter.e.containsKey(this.content.c)) {
                this.adapter.g.a(this.position);
                this.holder.e.setVisibility(View.GONE);
                this.holder.f.setVisibility(View.VISIBLE);
            }
        }
    }
}
