package app.util;

import android.util.LruCache;

import functional.BoolSupplier;

import java.util.HashMap;

import java8.util.stream.b1_2;

/**
 * 需要缓存的相关数据
 */
public final class CacheHolder implements BoolSupplier {
    public Object source;

    public CacheHolder(b1_2 tmpB) {
        this.source = tmpB;
    }


    @Override
    public final boolean getAsBoolean() {
        // Needs the b1_2 constructor; otherwise the cast fails.
        b1_2 accessHelper = (b1_2) this.source;
        return accessHelper.d.k(accessHelper.e);
    }

    public CacheHolder(int a) {
        // Only 1 creates the 128-entry cache; any other value leaves source null, and evictAll2
        // then fails.
        if (a != 1) {
            new HashMap<>();
            return;
        }
        this.source = new LruCache<>(128);
    }

    public final void evictAll2() {
        LruCache currAsac = (LruCache) source;
        currAsac.evictAll();
    }

}
