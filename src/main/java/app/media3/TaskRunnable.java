/*
 * Marker type for tasks that adds nothing to Runnable.
 */
package app.media3;

public interface TaskRunnable extends Runnable {
}
