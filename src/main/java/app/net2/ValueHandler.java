/*
 * Abstract callback that receives one value of type V through handle.
 */
package app.net2;

public abstract class ValueHandler<T, V> {
    public abstract void handle(V v);
}
