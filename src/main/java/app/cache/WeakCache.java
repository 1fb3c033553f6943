/*
 * Caches values by long key behind weak references in a LongKeyMap, so entries do not keep their
 * values alive. put and remove run under a reentrant mutex, while putRaw and get take no lock;
 * lock and unlock expose the same mutex so callers can group several calls.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import app.collection.LongKeyMap;

@SuppressWarnings("unchecked")
public final class WeakCache<T> implements Cache {
    public final LongKeyMap<Reference<T>> map = new LongKeyMap<>();
    public final ReentrantLock mutex = new ReentrantLock();

    @Override
    public final void putRaw(Object key, Object value) {
        // Same insert as put but without taking the mutex, so exclusion depends on the caller
        // having called lock().
        map.put((long) key, new WeakReference<>((T) value));
    }

    @Override
    public final Object get(Object key) {
        Reference<T> weak = map.get((long) key);
        // Null both when the key is absent and when its value has been garbage collected.
        return weak != null ? weak.get() : null;
    }

    @Override
    public final void resize(int size) {
        // Reserves two thirds more room than requested, with integer division: 30 becomes 30 * 5 /
        // 3 = 50.
        map.reserveRoom(size * 5 / 3);
    }

    @Override
    public final void put(Object key, Object value) {
        mutex.lock();
        try {
            map.put((long) key, new WeakReference<>((T) value));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void remove(Object key) {
        mutex.lock();
        try {
            LongKeyMap<Reference<T>> LongMap = map;
            long k = (long) key;
            // bucket index from the hash of the long key
            int i = (((int) (k >>> 32) ^ (int) k) & 0x7fffffff) % LongMap.capacity;
            LongKeyMap.Entry e = LongMap.table[i];
            LongKeyMap.Entry prev = null;
            for (; e != null; prev = e, e = e.next) {
                if (e.key == k) {
                    if (prev == null) LongMap.table[i] = e.next;
                    else prev.next = e.next;
                    // Size stays in step with the unlinked entry; an absent key leaves both the
                    // table and size unchanged.
                    --LongMap.size;
                    return;
                }
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void lock() {
        mutex.lock();
    }

    @Override
    public final void unlock() {
        mutex.unlock();
    }
}
