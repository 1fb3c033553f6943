// Stand-in for the APM monitor SDK: its launch task, which sends the session report, starts the
// crash catcher and sends the crash reports kept from before.
package com.bytedance.b.iz.l;

import android.content.Context;

import core.CrashCatcher;
import monitor.sdk.ReportTask;
import report.ReportOptions;

public final class d implements Runnable {
    public final Context context;

    public d(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new ReportTask(new ReportOptions()).run();
        CrashCatcher.install(context);
        CrashCatcher.sendKept(context);
    }
}
