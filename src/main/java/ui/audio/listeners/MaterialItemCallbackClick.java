package ui.audio.listeners;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryAdapter;

/**
 * Passes only position to c on itemListener, and does nothing when itemListener is null.
 */
public final class MaterialItemCallbackClick implements View.OnClickListener {

    public final MusicLibraryAdapter adapter;
    public final int position;

    public MaterialItemCallbackClick(MusicLibraryAdapter adapter, int groupPosition, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.c(position);
        }
    }
}
