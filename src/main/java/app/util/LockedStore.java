/*
 * Pairs a plain HashMap with a lock object; the class itself does not synchronize, so callers must
 * hold lock while using entries, as DelayTracker does on both levels.
 */
package app.util;

import java.util.HashMap;

/*
 * 可存在相互访问的情况 线程安全
 */
public class LockedStore {
    public final Object lock;
    public final HashMap entries;

    public LockedStore() {
        this.lock = new Object();
        this.entries = new HashMap();
    }

    /**
     * 内存存储对象
     */
    public static final class LockedEntry {
        public final Object lock = new Object();
        public final HashMap entries = new HashMap();

        public LockedEntry() {
        }

        public LockedEntry(int flag) {
        }
    }
}
