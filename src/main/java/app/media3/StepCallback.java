/*
 * A single callback with no arguments and no result, so a lambda can supply it.
 */
package app.media3;

public interface StepCallback {
    void run();
}
