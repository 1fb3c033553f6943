/*
 * Sets up monitoring once per process. init stores the application context, start time and a
 * MonitorEngine in GlobalState, and creates the state and trace singletons. It then posts InitTask
 * to the HandlerHolder handler to finish database and watcher setup. logEvent wraps a string in a
 * TraceEventTask and passes it to an executor held by another class.
 */
package monitor.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import core.HandlerHolder;
import core.MonitorEngine;
import state.AppStateMonitor;
import trace.TraceCollector;
import trace.TraceEventTask;
import trace.TraceManager;

public final class AppMonitor {
	public static boolean initialized;

	public static synchronized void init(@NonNull Context context, @NonNull ConfigProvider configProvider, boolean trace, boolean metrics, boolean debug) {
		synchronized (AppMonitor.class) {
			// initialized is set before InitTask runs, so a second call returns at once even while
			// setup is still queued, and its flags are ignored.
			if (!initialized) {
				if (context != null) {
					if (!(context instanceof Application)) {
						context = context.getApplicationContext();
					}
					Context context2 = GlobalState.appContext;
					GlobalState.startTime = System.currentTimeMillis();
					GlobalState.appContext = context;
					GlobalState.engine = new MonitorEngine(context, configProvider);
					if (AppStateMonitor.instance == null) {
						AppStateMonitor.instance = new AppStateMonitor(context);
					}
					// TraceManager is created when either trace or metrics is on, but its
					// collector only when trace is on.
					if (trace || metrics) {
						if (TraceManager.instance == null) {
							TraceManager.instance = new TraceManager();
						}
						TraceManager traceManager = TraceManager.instance;
						if (trace) {
							traceManager.collector = new TraceCollector(context);
						}
					}
					initialized = true;
					HandlerHolder.getHandler().post(new InitTask(context, debug));
				} else {
					throw new IllegalArgumentException("context must be not null.");
				}
			}
		}
	}

	@Deprecated
	public static void logEvent(String str) {
		Context context = GlobalState.appContext;
		// A null string, or a null executor below, means the event is dropped silently.
		if (str != null) {
			if (com.bytedance.b.qp.b.iz.a_2.a == null) {
				synchronized (com.bytedance.b.qp.b.iz.a_2.class) {
					if (com.bytedance.b.qp.b.iz.a_2.a == null) {
						com.bytedance.b.qp.b.iz.a_2.a = new com.bytedance.b.qp.b.iz.a_2();
					}
				}
			}
			TraceEventTask task = new TraceEventTask(str);
			if (com.bytedance.b.qp.b.iz.a_2.b_4 != null) {
				com.bytedance.b.qp.b.iz.a_2.b_4.execute(task);
			}
		}
	}
}
