/*
 * Wraps one object in source whose type depends on the constructor: a BoundCheck that getAsBoolean
 * evaluates, or a 128-entry LruCache that evictAll2 empties.
 */
package app.util;

import android.util.LruCache;


import java.util.HashMap;
import java.util.function.BooleanSupplier;


/**
 * 需要缓存的相关数据
 */
public final class CacheHolder implements BooleanSupplier {
    public Object source;

    public CacheHolder(BoundCheck tmpB) {
        this.source = tmpB;
    }


    @Override
    public final boolean getAsBoolean() {
        // Needs the BoundCheck constructor; otherwise the cast fails.
        BoundCheck accessHelper = (BoundCheck) this.source;
        return accessHelper.check.test(accessHelper.value);
    }

    public CacheHolder(int a) {
        // Any value other than 1 leaves source null, so a later evictAll2 throws
        // NullPointerException.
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
