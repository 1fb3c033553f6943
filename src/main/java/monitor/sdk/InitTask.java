/*
 * Finishes startup after AppMonitor.init posts it. It opens the writable database into the
 * DatabaseManager singleton, installs a DbHelper, and posts a further task in the main process. In
 * debug mode it also starts the watcher once.
 */
package monitor.sdk;

import android.content.Context;

import app.database.DatabaseHelper;
import app.database.DatabaseManager;
import core.HandlerHolder;
import app.util2.ProcessUtils;
import storage.DbHelper;
import watch.WatchManager;
import watch.Watcher;
import watch.WatcherStarter;

public final class InitTask implements Runnable {
	public final Context context;
	public final boolean debugEnabled;

	public InitTask(Context context, boolean debugEnabled) {
		this.context = context;
		this.debugEnabled = debugEnabled;
	}

	@Override // java.lang.Runnable
	public void run() {
		DatabaseManager databaseManager = DatabaseManager.getInstance();
		// A failure to open the database is swallowed, leaving DatabaseManager.db unchanged;
		// dbHelper below is set either way.
		try {
			databaseManager.db = new DatabaseHelper(this.context).getWritableDatabase();
		} catch (Throwable th) {
			Context appContext = GlobalState.appContext;
		}
		databaseManager.dbHelper = new DbHelper();
		// Posted in the main process, and also when the process check fails
		boolean isMainProcess = true;
		try {
			Context engineContext = GlobalState.engine.context;
			isMainProcess = ProcessUtils.getProcessName().equals(this.context.getPackageName());
		} catch (Exception ignored) {
		}
		if (isMainProcess) {
			HandlerHolder.getHandler().postDelayed(new com.bytedance.b.iz.l.d(this.context), 0);
		}
		if (this.debugEnabled) {
			if (WatchManager.instance == null) {
				synchronized (WatchManager.class) {
					if (WatchManager.instance == null) {
						WatchManager.instance = new WatchManager(this.context);
					}
				}
			}
			Watcher watcher = WatchManager.instance.watcher;
			// The started flag keeps the watcher from being started twice when this runs again.
			if (!watcher.started) {
				new WatcherStarter(watcher);
				watcher.started = true;
			}
		}
	}
}
