/*
 * Single no-argument release method with no result.
 */
package app.player;

public interface Releasable {
    void release();
}
