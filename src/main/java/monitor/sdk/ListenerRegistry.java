/*
 * Holds callbacks and listeners in copy-on-write lists, two keyed maps and an optional crash
 * filter; GlobalState.registry holds one instance.
 */
package monitor.sdk;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
	public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
	public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
	public final HashMap handlersByKey = new HashMap();
	public final HashMap entriesByKey = new HashMap();
	public CrashFilter crashFilter = null;
}
