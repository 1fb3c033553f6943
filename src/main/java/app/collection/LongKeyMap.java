package app.collection;

/**
 * A hash map with long keys: chained buckets, the bucket of a key being the hash of its two halves
 * modulo {@link #capacity}; the table grows to hold 4/3 of its entries.
 */
public final class LongKeyMap<T> {

    public static final class Entry<T> {
        public final long key;
        public T value;
        public Entry<T> next;

        Entry(long key, T value, Entry<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public int capacity = 16;
    public Entry<T>[] table = newTable(capacity);
    public int size;

    @SuppressWarnings("unchecked")
    private static <T> Entry<T>[] newTable(int capacity) {
        return (Entry<T>[]) new Entry[capacity];
    }

    private int index(long key) {
        return (((int) (key >>> 32) ^ (int) key) & 0x7fffffff) % capacity;
    }

    public T get(long key) {
        for (Entry<T> e = table[index(key)]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        return null;
    }

    /** Stores the value; returns the one it replaced. */
    public T put(long key, T value) {
        int i = index(key);
        for (Entry<T> e = table[i]; e != null; e = e.next) {
            if (e.key == key) {
                T old = e.value;
                e.value = value;
                return old;
            }
        }
        table[i] = new Entry<>(key, value, table[i]);
        size++;
        if (size > capacity * 3 / 4) {
            resize(capacity * 2);
        }
        return null;
    }

    /** Makes the table at least this big. */
    public void reserveRoom(int capacity) {
        if (capacity > this.capacity) {
            resize(capacity);
        }
    }

    private void resize(int newCapacity) {
        Entry<T>[] old = table;
        table = newTable(newCapacity);
        capacity = newCapacity;
        for (Entry<T> head : old) {
            for (Entry<T> e = head; e != null; ) {
                Entry<T> next = e.next;
                int i = index(e.key);
                e.next = table[i];
                table[i] = e;
                e = next;
            }
        }
    }
}
