/*
 * Forwards a tap to the adapter listener's onUseClick with the stored position, and does nothing
 * when no listener is set.
 */
package material.panel.click;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MusicCutAdapter;

public final class PanelItemClickListener implements View.OnClickListener {
    public final MusicCutAdapter adapter;
    public final int position;

    /**
     * position is taken from the third argument, i2.
     */
    public PanelItemClickListener(MusicCutAdapter musicCutAdapter, int i, int i2) {
        adapter = musicCutAdapter;
        position = i2;
    }

    @Override
    public void onClick(View view) {
        MusicCutAdapter.MusicCutListener listener = adapter.listener;
        if (listener != null) {
            listener.onUseClick(this.position);
        }
    }
}
