// Stand-in for the GSY video player's cache manager interface (GSYVideoPlayer is served by no registry
// reached here): told whom to report cached data to, and released with the player.
package cache;

import listener.CacheListener;

public interface CacheManager {
    void setCacheListener(CacheListener listener);

    void release();
}
