// Stand-in for the GSY video player's player manager interface: makes the media player for a play
// request (the message's obj is the source), seeks and releases it.
package manager;

import android.content.Context;
import android.os.Message;

import cache.CacheManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public interface PlayerManager {
    void init(Context context, Message message, CacheManager cacheManager);

    void setPrepared(boolean prepared);

    IjkMediaPlayer getMediaPlayer();

    void seek();

    void release();
}
