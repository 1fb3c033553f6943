/*
 * Process-wide static state: AppMonitor.init fills in the start time, application context and
 * engine, and a shared ListenerRegistry lives here too. getInstance builds a MonitorService from
 * appContext on first use, with double-checked locking on the volatile field. It should be called
 * after init has set appContext.
 */
package monitor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import core.MonitorEngine;
import core.MonitorService;

public final class GlobalState {
	@SuppressLint("StaticFieldLeak") public static MonitorEngine engine;
	public static long startTime;
	public static Context appContext;

	public static final ListenerRegistry registry = new ListenerRegistry();
	public static volatile MonitorService instance = null;

	public static MonitorService getInstance() {
		if (instance == null){
			synchronized (GlobalState.class){
				if (instance == null){
					instance = new MonitorService(appContext);
				}
			}
		}
		return instance;
	}
}
