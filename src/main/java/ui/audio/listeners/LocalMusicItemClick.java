/*
 * Toggles playback of local music rows through the hosting LocalLocalMusicFragment's player m.
 * Tapping a row other than the one stored in fragment.n reloads the player with that row's path,
 * clears the playing flag on the old row and marks the new one. Tapping the stored row again
 * pauses or resumes instead. Each change reaches the list adapter k through notifyItemChanged,
 * with the AudioData as payload.
 */
package ui.audio.listeners;

import android.view.View;

import com.huawei.hms.videoeditor.ui.common.bean.AudioData;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.LocalMusicAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.LocalLocalMusicFragment;

import app.log.LogUtils;

public final class LocalMusicItemClick implements View.OnClickListener {
    public final LocalMusicAdapter adapter;
    public final int position;
    public final AudioData audioData;

    public LocalMusicItemClick(LocalMusicAdapter adapter, int position, AudioData audioData) {
        this.adapter = adapter;
        this.position = position;
        this.audioData = audioData;
    }

    @Override
    public void onClick(View v) {

        // With no listener c on the adapter the click does nothing, and a listener of another type
        // than LocalLocalMusicFragment.a throws ClassCastException.
        LocalMusicAdapter.a_2 listener = adapter.c;
        if (listener != null) {
            LocalLocalMusicFragment.a musicListener = (LocalLocalMusicFragment.a) listener;
            LogUtils.logDebug("onItemClick");
            LocalLocalMusicFragment fragment = musicListener.this$0;
            // After a failed prepare n is -1, so the next tap on any row, including the same one,
            // goes through this reload branch.
            if (fragment.n != position) {
                String path = audioData.path;
                // A failed reset, setDataSource or prepare is logged. The old row is still
                // cleared below, but the clicked row is not selected.
                boolean prepareFailed = false;
                try {
                    if (fragment.m != null) {
                        fragment.m.reset();
                        fragment.m.setDataSource(path);
                        // prepareAsync returns before the player is ready, and nothing here calls
                        // start, so only the row's flag is set to playing.
                        fragment.m.prepareAsync();
                    }
                } catch (RuntimeException e) {
                    LogUtils.logInfo("prepare fail RuntimeException");
                    prepareFailed = true;
                } catch (Exception e) {
                    LogUtils.logInfo("prepare fail Exception");
                    prepareFailed = true;
                }
                // The bounds check skips the old-row reset when n is outside the current list, for
                // example n = 5 against a 3-item list.
                if (fragment.n != -1 && fragment.n >= 0 && fragment.k.getCurrentList() != null && fragment.n < fragment.k.getCurrentList().size()) {
                    AudioData oldData = (AudioData) fragment.k.getCurrentList().get(fragment.n);
                    if(null != oldData) {
                        oldData.playing = false;
                        fragment.k.notifyItemChanged(fragment.n, oldData);
                    }
                }
                if (prepareFailed) {
                    fragment.n = -1;
                    return;
                }
                audioData.playing = true;
                fragment.k.notifyItemChanged(position, audioData);
                fragment.n = position;
            } else {
                if (fragment.m != null) {
                    // On pause F runs after the player stops, and on resume G runs before it
                    // starts. The row's playing flag follows the player's new state.
                    if (fragment.m.isPlaying()) {
                        fragment.m.pause();
                        fragment.F();
                        audioData.playing = false;
                    } else {
                        fragment.G();
                        fragment.m.start();
                        audioData.playing = true;
                    }
                    fragment.k.notifyItemChanged(position, audioData);
                }
            }
        }
    }
}
