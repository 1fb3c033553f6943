/*
 * Keyed cache contract with lookup, two insert variants, removal, resizing and explicit locking.
 */
package app.cache;

public interface Cache<K, T> {

    T get(K key);

    void lock();

    void put(K key, T value);

    void putRaw(K key, T value);

    void remove(K key);

    void resize(int size);

    void unlock();
}
