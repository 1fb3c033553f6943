// Stand-in for the GSY video player's default player manager: one media player on the source the
// request names.
package manager;

import android.content.Context;
import android.os.Message;

import cache.CacheManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Wraps one player built from message.obj; seek jumps to 0 only once prepared, and release drops
 * the player.
 */
public class DefaultPlayerManager implements PlayerManager {
    public IjkMediaPlayer player;

    public boolean prepared;

    @Override
    public void init(Context context, Message message, CacheManager cacheManager) {
        player = new IjkMediaPlayer();
        if (message.obj != null) {
            player.setDataSource(String.valueOf(message.obj));
        }
    }

    @Override
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    @Override
    public IjkMediaPlayer getMediaPlayer() {
        return player;
    }

    @Override
    public void seek() {
        if (player != null && prepared) {
            player.seekTo(0);
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
