/*
 * Generic interface for reading and replacing one value of type T.
 */
package app.preview;

public interface ValueHolder<T> {
    public abstract T getValue();

    public abstract void setValue(T value);
}
