/*
 * Learns from finished requests which IP each host last connected to and how fast each IP
 * connects, and saves that periodically. onClose must run first: its worker task loads the latency
 * map and the host and IP count maps from the store and database, and onRequest's worker task
 * reads and updates them. Each request updates a per-host success streak, splits the measured
 * connect time over the IPs that were tried, and, once the refresh interval has passed, persists
 * latencies through the store and rewrites the record table.
 */
package app.net2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.network.inner.api.RequestContext;

import java.security.SecureRandom;
import java.util.AbstractMap.SimpleEntry;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public final class IpRankTracker implements RequestListener {
    /**
     * IP to {smoothed connect time in ms, number of samples}.
     */
    public Map<String, int[]> ipLatency;
    /**
     * IP to the latest streak count written for it by any host, so hosts sharing an IP overwrite
     * each other's value.
     */
    public Map<String, Integer> ipCounts;
    /**
     * Host to (last successful IP, consecutive successes on that IP).
     */
    public Map<String, SimpleEntry<String, Integer>> hostIpRecords;
    public long lastUpdateTime;
    /**
     * Zero until onClose sets it, so until then each request with a valid connect time triggers a
     * save.
     */
    public long refreshInterval;
    public final int sampleCount = 3;
    /**
     * A streak longer than this can be reset to 1, as checked in onRequest.
     */
    public int threshold = 20;
    public final IpRecordStore store;
    public final SecureRandom random = new SecureRandom();

    /**
     * Weight kept by the old average in updateLatency; a new sample gets 0.38.
     */
    public final float smoothingFactor = 0.62f;

    public IpRankTracker(IpRecordStore store) {
        this.lastUpdateTime = System.currentTimeMillis();
        this.store = store;
    }

    @Override
    public final void onRequest(final RequestContext requestContext) {
        TaskExecutors.worker.execute(new Runnable() {
            @Override
            public final void run() {
                long connectTime = requestContext.requestFinishedInfo().getMetricsTime().getConnectEndTime() - requestContext.requestFinishedInfo().getMetricsTime().getConnectStartTime();
                // The upper bound keeps the time within int range, because updateLatency casts it
                // to int.
                if (connectTime > 0 && connectTime <= 2147483647L) {
                    String host = requestContext.requestFinishedInfo().getHost();
                    String successIp = requestContext.requestFinishedInfo().getMetrics().getSuccessIp();
                    // Stays 1 when the host's previous IP differs, so switching IP restarts the
                    // streak.
                    int count = 1;
                    if (TextUtils.isEmpty(successIp)) {
                        // No successful IP was reported, so the host record stays as it is.
                    } else if (!IpRankTracker.this.hostIpRecords.containsKey(host)) {
                        IpRankTracker.this.hostIpRecords.put(host, new SimpleEntry(successIp, Integer.valueOf(1)));
                        IpRankTracker.this.ipCounts.put(successIp, Integer.valueOf(1));
                    } else {
                        if (((String) ((SimpleEntry) IpRankTracker.this.hostIpRecords.get(host)).getKey()).equals(successIp)) {
                            count = Math.min(((Integer) ((SimpleEntry) IpRankTracker.this.hostIpRecords.get(host)).getValue()).intValue() + 1, Integer.MAX_VALUE);
                        }
                        // For example, if a host's streak on X reaches 21 while ipCounts holds 1
                        // for X, because another host just started on X, the streak restarts at 1.
                        if (count > IpRankTracker.this.threshold && IpRankTracker.this.ipCounts.get(successIp) != null && ((Integer) IpRankTracker.this.ipCounts.get(successIp)).intValue() == 1) {
                            count = 1;
                        }
                        IpRankTracker.this.hostIpRecords.put(host, new SimpleEntry(successIp, Integer.valueOf(count)));
                        IpRankTracker.this.ipCounts.put(successIp, Integer.valueOf(count));
                    }
                    String connectedIp = requestContext.requestFinishedInfo().getMetrics().getSuccessIp();
                    if (!TextUtils.isEmpty(connectedIp)) {
                        List connectIps = requestContext.requestFinishedInfo().getMetrics().getConnectIps();
                        if (!connectIps.isEmpty()) {
                            long latency = requestContext.requestFinishedInfo().getMetricsTime().getConnectEndTime() - requestContext.requestFinishedInfo().getMetricsTime().getConnectStartTime();
                            // IPs tried before the successful one are charged 500 ms each out of the total connect time.
                            if (!((String) connectIps.get(0)).equals(connectedIp)) {
                                Iterator it = connectIps.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    String ip = (String) it.next();
                                    if (ip.equals(connectedIp) || latency <= 500) {
                                        break;
                                    }
                                    // Each failed IP is charged the remaining time, not a fixed
                                    // 500. For example, with tries [A, B, C], C succeeding, and
                                    // 1300 ms: A gets 1300, B gets 800, and C gets 300.
                                    IpRankTracker.this.updateLatency(ip, latency);
                                    latency -= 500;
                                }
                                if (latency > 500) {
                                    // With tries [A, C] and 1200 ms, A gets 1200 and 700 ms
                                    // remain, so C is capped to 500.
                                    latency = 500;
                                }
                            }
                            IpRankTracker.this.updateLatency(connectedIp, latency);
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - IpRankTracker.this.lastUpdateTime >= IpRankTracker.this.refreshInterval) {
                        IpRankTracker.this.lastUpdateTime = currentTimeMillis;
                        IpRankTracker.this.store.saveLatency(IpRankTracker.this.ipLatency);
                        if (IpRankTracker.this.hostIpRecords != null) {
                            IpRecordDatabase ipRecordDatabase = IpRecordDatabase.DatabaseHolder.instance;
                            // The table is cleared and refilled in one transaction, so a failure
                            // leaves the old rows.
                            ipRecordDatabase.getWritableDatabase().beginTransaction();
                            try {
                                ipRecordDatabase.clearTable("table_record");
                                for (Entry entry : IpRankTracker.this.hostIpRecords.entrySet()) {
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("domain", (String) entry.getKey());
                                    contentValues.put("ip", (String) ((SimpleEntry) entry.getValue()).getKey());
                                    contentValues.put("count", (Integer) ((SimpleEntry) entry.getValue()).getValue());
                                    IpRecordDatabase.DatabaseHolder.instance.insert("table_record", contentValues);
                                }
                                IpRecordDatabase.DatabaseHolder.instance.getWritableDatabase().setTransactionSuccessful();
                            } catch (Throwable e) {
                                // setTransactionSuccessful was not reached, so endTransaction
                                // rolls back the clear and inserts.
                                Logger.w("e0", "Transaction will roll back in update iprecord trainData ");
                            } finally {
                                IpRecordDatabase.DatabaseHolder.instance.getWritableDatabase().endTransaction();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onMessage(ConnectionMessage message) {
    }

    @Override
    public final void onClose() {
        // Restarts the save timer and sets a three-minute save interval and a streak threshold of
        // 20.
        this.lastUpdateTime = System.currentTimeMillis();
        this.refreshInterval = 180000;
        this.threshold = 20;
        // The maps are assigned only when this task finishes, so requests handled before then see
        // the earlier fields.
        TaskExecutors.worker.submit(new Runnable() {
            @Override
            public final void run() {
                IpRankTracker.this.ipLatency = (Map) IpRankTracker.this.store.loadLatency();
                IpRecordStore recordStore = IpRankTracker.this.store;
                ConcurrentHashMap<String, SimpleEntry<String, Integer>> records = recordStore.hostRecords;
                // Load the persisted host records only when none are cached yet.
                if (records == null || records.isEmpty()) {
                    Cursor cursor = null;
                    try {
                        cursor = IpRecordDatabase.DatabaseHolder.instance.query("table_record", null, null, null, null);
                        int domainIndex = cursor.getColumnIndex("domain");
                        int ipIndex = cursor.getColumnIndex("ip");
                        int countIndex = cursor.getColumnIndex("count");
                        Logger.i("e0", "size " + cursor.getCount());
                        while (cursor.moveToNext()) {
                            String domain = cursor.getString(domainIndex);
                            String ip = cursor.getString(ipIndex);
                            int count = cursor.getInt(countIndex);
                            // The rows go into the store's own map, which becomes hostIpRecords
                            // below, so the tracker and the store share one instance.
                            records.put(domain, new SimpleEntry(ip, Integer.valueOf(count)));
                        }
                    } catch (Throwable e) {
                        Logger.e("e0", "meet exception when getting init model train data");
                    } finally {
                        IoUtils.close(cursor);
                    }
                }
                IpRankTracker.this.hostIpRecords = records;
                ConcurrentHashMap<String, Integer> counts = recordStore.ipCounts;
                // Rebuilt from host records only when empty. If several hosts share an IP, the
                // last one iterated sets its count.
                if (counts.isEmpty()) {
                    for (Entry entry : records.entrySet()) {
                        SimpleEntry simpleEntry = (SimpleEntry) entry.getValue();
                        counts.put((String) simpleEntry.getKey(), (Integer) simpleEntry.getValue());
                    }
                }
                IpRankTracker.this.ipCounts = counts;
            }
        });
    }

    // Exponential moving average of the connect latency per IP, with a sample counter.
    public final void updateLatency(String ip, long latency) {
        if (!this.ipLatency.containsKey(ip)) {
            // The first sample is stored as-is with count 1.
            this.ipLatency.put(ip, new int[]{(int) latency, 1});
            return;
        }
        // For example, an average of 100 and a new sample of 200 give 100×0.62 + 200×0.38 = 138,
        // truncated to int, and the sample count goes up by one.
        this.ipLatency.put(ip, new int[]{(int) ((((float) this.ipLatency.get(ip)[0]) * this.smoothingFactor) + (((float) latency) * (1.0f - this.smoothingFactor))), this.ipLatency.get(ip)[1] + 1});
    }
}
