/*
 * Warms the DNS cache ahead of requests. run takes the resolver's host list and sends up to five
 * non-empty hosts as one batch query through the provider's batch client, unless the client's
 * throttle window is still open. Each returned result that has a host is stored in DnsCache. A
 * report tagged with the dns_init trigger goes to the analytics report executor when reporting is
 * enabled.
 */
package app.net2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 初始化DnsPrefetchTask, 预热DNS
 * 下次发请求过来的时候，会复用之前查到的结果
 */
public final class DnsPrefetchTask implements Runnable {

    public final DnsResolver resolver;

    public DnsPrefetchTask(DnsResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        // Copies the resolver's hosts into a fresh list. An empty list skips the batch client
        // entirely and leaves nothing to cache.
        List<String> hosts = new ArrayList<>(Arrays.asList(DnsResolver.getHosts(resolver)));
        DnsProvider provider = resolver.provider;
        List<DomainResult> results;
        if (hosts.isEmpty()) {
            results = new ArrayList<>();
        } else {
            BatchDnsClient batchClient = provider.batchClient;
            BatchDnsClient.Throttle throttle = batchClient.throttle;
            int count = 0;
            // Query only when no throttle window is set or the window has passed.
            if (throttle == null || SystemClock.elapsedRealtime() - throttle.startMillis > throttle.windowMillis) {
                List<String> queryHosts = new ArrayList<>();
                // At most five non-empty hosts go into one batch.
                for (String host : hosts) {
                    // Stops after five accepted hosts. Empty entries are skipped without counting
                    // toward the limit, so with six non-empty hosts only the first five are
                    // queried and the sixth is dropped.
                    if (count >= 5) {
                        break;
                    }
                    if (!TextUtils.isEmpty(host)) {
                        queryHosts.add(host);
                        count++;
                    }
                }
                ReportData reportData = new ReportData();
                reportData.put("trigger_type", "dns_init");
                results = batchClient.queryBatch(queryHosts, reportData);
                // The report is submitted only after queryBatch returns, so the same reportData
                // object passed to the query is what gets reported. It runs on the helper's
                // executor, not on this thread.
                if (HianalyticsHelper.getInstance().isEnableReportNoSeed(ContextHolder.getAppContext())) {
                    HianalyticsHelper.getInstance().getReportExecutor().execute(new BatchDnsClient.ReportTask(reportData));
                }
            } else {
                results = new ArrayList<>();
            }
        }
        for (DomainResult result : results) {
            // Results without a host are dropped, since the host is the cache key.
            if (!TextUtils.isEmpty(result.host)) {
                DnsCache.put(result.host, result);
            }
        }
    }
}
