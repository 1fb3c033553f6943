// Stand-in for the APM monitor SDK: its launch task, which sends the session report.
package com.bytedance.b.iz.l;

import android.content.Context;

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
    }
}
