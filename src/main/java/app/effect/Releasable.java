/*
 * Contract for objects that free the resources they hold when release is called.
 */
package app.effect;

public interface Releasable {
    void release();
}
