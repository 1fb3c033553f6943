// Stand-in for the GSY video player's default cache manager: it caches nothing, so it only keeps the
// listener until released.
package cache;

import listener.CacheListener;

public class DefaultCacheManager implements CacheManager {
    public CacheListener listener;

    @Override
    public void setCacheListener(CacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        listener = null;
    }
}
