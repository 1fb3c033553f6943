/*
 * Marker type for runnables submitted to the shared executors.
 */
package analytics.report;

public interface Task extends Runnable {
}
