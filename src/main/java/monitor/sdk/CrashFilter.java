/*
 * Callback for uncaught throwables, held in ListenerRegistry.crashFilter.
 */
package monitor.sdk;

public interface CrashFilter {
	boolean isEnabled();
	boolean handleUncaught(Throwable throwable, Thread crashedThread);
}
