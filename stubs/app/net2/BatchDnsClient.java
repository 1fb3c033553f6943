// Stand-in for the Network Kit's batch DNS client (the kit is not served): resolves hosts with the system resolver;
// a batch of which none resolves holds further batches off for a minute.
package app.net2;

import android.os.SystemClock;

import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatchDnsClient {
    public volatile Throttle throttle;

    public List<DomainResult> queryBatch(List<String> hosts, ReportData reportData) {
        List<DomainResult> results = new ArrayList<>();
        for (String host : hosts) {
            try {
                results.add(new DomainResult(host, Arrays.asList(InetAddress.getAllByName(host))));
            } catch (UnknownHostException e) {
                reportData.put("error_host", host);
            }
        }
        reportData.put("resolved", String.valueOf(results.size()));
        if (results.isEmpty() && !hosts.isEmpty()) {
            throttle = new Throttle(SystemClock.elapsedRealtime(), 60_000L);
        }
        return results;
    }

    public static class Throttle {
        public final long startMillis;
        public final long windowMillis;

        public Throttle(long startMillis, long windowMillis) {
            this.startMillis = startMillis;
            this.windowMillis = windowMillis;
        }
    }

    public static class ReportTask implements Runnable {
        public final ReportData reportData;

        public ReportTask(ReportData reportData) {
            this.reportData = reportData;
        }

        @Override
        public void run() {
            HianalyticsHelper.getInstance().onEvent(reportData.get(), "dns_request");
        }
    }
}
