/*
 * Pairs a raw, untyped HashMap with its own lock object; Builder holds the same pair.
 */
package app.media3;

import java.util.HashMap;

public class CacheHolder {

    public final HashMap cache;

    public final Object lock;

    public CacheHolder() {
        lock = new Object();
        cache = new HashMap();
    }

    public static final class Builder {

        public final HashMap cache;

        public final Object lock;

        public Builder() {
            lock = new Object();
            cache = new HashMap();
        }

        /**
         * The int argument is ignored, and construction goes to the no-argument constructor.
         */
        public Builder(int i) {
            this();
        }
    }
}
