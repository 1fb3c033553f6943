package app.download;

import android.content.Context;
import android.net.Uri;

import app.event.EventTracker;
import app.task.AdContext;

/**
 * The Flyme store jump: opens the package's store page from the scheduler's worker and tracks it.
 */
public final class FlymeJumpTask implements Runnable {

    public final Context context;
    public final AdContext adContext;
    public final String pkg;

    public FlymeJumpTask(Context context, AdContext adContext, String pkg) {
        this.context = context;
        this.adContext = adContext;
        this.pkg = pkg;
    }

    @Override
    public void run() {
        EventTracker.track(StorePageOpener.openMarketUri(context, Uri.parse("market://details?id=" + pkg)), adContext, false);
    }
}
