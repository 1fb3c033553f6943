package app.net2;

import com.huawei.hms.framework.common.Logger;

import java.util.HashMap;

/**
 * Reports one network kit event (its name/value map).
 */
public final class ReportTask implements Runnable {
    public final HashMap data;

    public ReportTask(HashMap data) {
        this.data = data;
    }

    @Override
    public void run() {
        Logger.i("ReportTask", "report event: %s", data);
    }
}
