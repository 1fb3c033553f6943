/*
 * Callback that receives each new Snapshot through update.
 */
package app.net2;

public interface UpdateListener {

    void update(Snapshot snapshot);
}
