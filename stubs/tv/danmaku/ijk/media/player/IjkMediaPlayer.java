// Stand-in for ijkplayer's native media player (a native library no registry reached here serves): it
// plays through Android's MediaPlayer; a marks the options as set.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class IjkMediaPlayer {
    public boolean a;

    public final MediaPlayer player = new MediaPlayer();

    public void setDataSource(String path) {
        try {
            player.setDataSource(path);
        } catch (IOException | IllegalStateException e) {
            player.reset();
        }
    }

    public void _prepareAsync() {
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            player.reset();
        }
    }

    public void seekTo(int millis) {
        player.seekTo(millis);
    }

    public void release() {
        player.release();
    }
}
