/*
 * Implements the network diagnosis facade on top of shared singleton caches and a detector that
 * shares one state monitor. init must run first: it sets the initialized flag once and registers a
 * listener on the monitor, and until then start, stop, getNetworkInfo and checkExecutor log a
 * warning or return empty results. stop queues a detection task when enabled, checkExecutor runs
 * one and waits for it, and getNetworkInfo builds a snapshot from the caches, waiting briefly for
 * a pending collection. getQoeResult queries a content provider under rate limits and retry
 * suppression kept in NetQoeManager, while request metrics are recorded on a thread pool and
 * exported by getMetricsJson.
 */
package app.net2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.common.SettingUtil;
import com.huawei.hms.framework.common.check.ProviderCheckUtil;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.framework.qoes.HmsQoEApiManager;
import com.huawei.hms.network.httpclient.Interceptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetDiagManagerImpl extends NetDiagManager {
    /**
     * Read only by stop, which submits a detection task only while this is true; start ignores it.
     */
    public boolean enabled;

    /**
     * Set once by init; start, stop, getNetworkInfo and checkExecutor return early while it is
     * false.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final NetStateMonitor stateMonitor = new NetStateMonitor();
    /**
     * The detector is built on the same monitor that init's listener feeds, so both work from one
     * network state.
     */
    public final NetDetector detector = new NetDetector(stateMonitor);

    @Override
    public final void start() {
        if (!initialized.get()) {
            Logger.w("NetDiagManagerImpl", "start has error! pls check init is ok?");
            return;
        }
        stateMonitor.refresh();
    }

    @Override
    public final void stop(boolean clear) {
        if (!initialized.get()) {
            Logger.w("NetDiagManagerImpl", "stop has error! pls check init is ok?");
            return;
        }
        stateMonitor.refresh();
        if (enabled) {
            // The task receives a Boolean here, while checkExecutor hands the same constructor the
            // string "default".
            Boolean clearFlag = clear;
            String errLog = "the taskExecutor has error! and other exception";
            Exception error;
            try {
                // Returning on success skips the warning; errLog keeps the generic message unless
                // the rejection branch replaces it.
                detector.executor.submit(new NetDetectTask(detector, clearFlag));
                return;
            } catch (RejectedExecutionException e) {
                error = e;
                errLog = "the taskExecutor has error! and reject";
            } catch (Exception e) {
                error = e;
            }
            Logger.w("NetDetectAndPolicy", errLog, error);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void init(Context context) {
        if (context == null) {
            Logger.w("NetDiagManagerImpl", "context == null");
            return;
        }
        // compareAndSet makes repeated or concurrent init calls register the listener only once.
        if (initialized.compareAndSet(false, true)) {
            NetDiagRegistry registry = NetDiagRegistry.instance;
            NetDiagListener listener = new NetDiagListener(stateMonitor);
            registry.listeners.add(listener);
        }
    }

    @Override
    public final QoeResult getQoeResult(boolean isReport) {
        NetQoeManager manager = NetQoeManager.Holder.instance;
        Map<String, Integer> qoeInfo = new HashMap<>();
        // Status 0 marks an empty answer, and every early return hands back a map holding only
        // that entry.
        qoeInfo.put("status", 0);
        // Any failed attempt blocks calls for 500 ms, e.g. a retry stamped 300 ms ago gives 300 <
        // 500 and returns at once.
        if (System.currentTimeMillis() - manager.lastRetryTime < 500L) {
            Logger.d("QoeManager", "call in retry suppress time, the suppress time is 500");
            return new QoeResult(qoeInfo);
        }
        AtomicInteger retryCount = manager.retryCount;
        // the provider is skipped once it failed or after three failed retries
        if (manager.isSuppressed || retryCount.get() >= 3) {
            Logger.d("QoeManager", "call wireless kit failed, this process is suppressing");
            return new QoeResult(qoeInfo);
        }
        // Plain calls and reports use separate timestamps and windows, so a recent plain call
        // never blocks a report and a recent report never blocks a plain call.
        if (!isReport && System.currentTimeMillis() - manager.lastCallTime < manager.callSuppressTime) {
            Logger.d("QoeManager", "api call suppress, the suppress time is " + manager.callSuppressTime);
            return new QoeResult(qoeInfo);
        }
        if (isReport && System.currentTimeMillis() - manager.lastReportTime < manager.reportSuppressTime) {
            Logger.d("QoeManager", "Ha report suppress, the suppress time is " + manager.reportSuppressTime);
            return new QoeResult(qoeInfo);
        }
        Context appContext = ContextHolder.getAppContext();
        String packageName = ContextHolder.getAppContext().getPackageName();
        Bundle extras = new Bundle();
        Uri uri = Uri.parse("content://com.huawei.hms.contentprovider");
        Bundle result;
        // An invalid provider sets isSuppressed, which makes every later call stop at the
        // suppression check above.
        if (!ProviderCheckUtil.isValid(uri)) {
            manager.isSuppressed = true;
            result = null;
        } else {
            extras.putString("hms_cp_bundle_key",
                    "content://com.huawei.hms.contentprovider/com.huawei.hms.wireless/qoe");
            try {
                result = appContext.getContentResolver().call(uri, "Qoe", packageName, extras);
                if (result == null) {
                    Logger.d("QoeManager", "call provider success : but res is null");
                }
            } catch (Throwable e) {
                manager.isSuppressed = true;
                Logger.v("QoeManager", "call QoeProvider fail, error is " + e.getMessage());
                result = null;
            }
        }
        // A Bundle's getInt yields 0 for a missing key, so a result without channelNum counts as a
        // failure just like a null result.
        if (result != null && result.getInt("channelNum") != 0) {
            Logger.d("QoeManager", "qoe info not null");
            // Every key is copied as an int, and status is then overwritten with 1 to mark a
            // usable answer.
            for (String key : result.keySet()) {
                qoeInfo.put(key, result.getInt(key));
                Logger.d("QoeManager", "key : " + key + " value : " + result.getInt(key));
            }
            qoeInfo.put("status", 1);
            long now = System.currentTimeMillis();
            // Only the timestamp of the mode that succeeded moves forward, leaving the other
            // window untouched.
            if (isReport) {
                manager.lastReportTime = now;
                Logger.d("QoeManager", "update last ReportTime " + manager.lastReportTime);
            } else {
                manager.lastCallTime = now;
                Logger.d("QoeManager", "update last CallTime " + manager.lastCallTime);
            }
            // A success resets the failure count, so three failures in a row are needed before
            // calls stop at the retry check.
            if (retryCount.get() != 0) {
                retryCount.set(0);
            }
        } else {
            // A failure counts up and starts the 500 ms window, e.g. the third consecutive failure
            // brings the count to 3 and stops later calls at the retry check.
            retryCount.addAndGet(1);
            manager.lastRetryTime = System.currentTimeMillis();
            Logger.d("QoeManager", "update last RetryTime " + manager.lastRetryTime);
        }
        return new QoeResult(qoeInfo);
    }

    @Override
    public final NetDiagInfo getNetworkInfo(long startTime, long endTime) {
        if (!initialized.get()) {
            return new NetDiagInfo();
        }
        Logger.v("NetDetectAndPolicy", "obtain the info time:" + startTime + "/" + endTime);
        NetDiagInfo info = new NetDiagInfo();
        info.time = TimeHelper.convertElapsedTime(SystemClock.elapsedRealtime());
        // The newest cached signal and network entries are used, with empty objects as fallbacks
        // so these fields are never null.
        NetworkInfoMetrics signalInfo = SignalInfoCache.instance.queue.peekLast();
        if (signalInfo == null) {
            Logger.v("SignalInfoCache", "the networkInfoMetrics is null,and return new object");
            signalInfo = new SignalInfoImpl();
        }
        info.signalInfo = signalInfo;
        SignalInfoImpl lastSignalInfo = SignalInfoCache.instance.lastSignalInfo;
        info.lastSignalInfo = lastSignalInfo == null ? new SignalInfoImpl() : lastSignalInfo;
        NetworkInfo networkInfo = NetworkInfoCache.instance.queue.peekLast();
        if (networkInfo == null) {
            Logger.v("NetworkInfoCache", "the networkInfoMetrics is null,and return new object");
            networkInfo = new EmptyNetworkInfo();
        }
        info.networkInfo = networkInfo;
        // adbEnabled is filled only when a resource context exists, with 0 as the default setting
        // value.
        if (ContextHolder.getResourceContext() != null) {
            info.adbEnabled = SettingUtil.getSecureInt(ContextHolder.getResourceContext().getContentResolver(),
                    "adb_enabled", 0);
        }
        info.networkChange = NetDetector.getNetworkChange(startTime, endTime);
        try {
            // If a collection latch is set, this waits up to ten seconds and logs whether the
            // count reached zero; detectInfo is read even after a timeout, but an interrupt skips
            // it and leaves the field unset.
            CountDownLatch collectLatch = detector.collectLatch;
            if (collectLatch != null) {
                Logger.i("NetDetectAndPolicy",
                        "the netdiag has collected;and the timeout = " + collectLatch.await(10L, TimeUnit.SECONDS));
            }
            info.detectInfo = DetectInfoCache.instance.getLatestInfo();
        } catch (InterruptedException e) {
            Logger.w("NetDetectAndPolicy", "the wait has timeout! and exit it!");
        }
        return info;
    }

    @Override
    public final String getMetricsJson() {
        RequestMetricsCache cache = RequestMetricsCache.instance;
        JSONObject object = new JSONObject();
        try {
            // The version is a fixed string, and if a JSONException occurs partway through, the
            // object is returned with whatever fields were already put.
            object.put("version", "5.0.9.300");
            JSONArray array = new JSONArray();
            Iterator<RequestFinishedRecord> iterator = cache.records.iterator();
            while (iterator.hasNext()) {
                array.put(iterator.next().toJson());
            }
            object.put("requestFinishedInfo", array);
        } catch (JSONException e) {
            Logger.w("RequestMetricsCache", "Get RequestMetricsCache Error");
        }
        return object.toString();
    }

    @Override
    public final boolean checkExecutor() {
        if (!initialized.get()) {
            return false;
        }
        // A failed submission leaves future null, so the answer then comes straight from
        // hasDetectResult without waiting.
        Future<?> future = null;
        try {
            future = detector.executor.submit(new NetDetectTask(detector, "default"));
        } catch (RejectedExecutionException e) {
            Logger.w("NetDetectAndPolicy", "the taskExecutor has error! and reject", e);
        } catch (Exception e) {
            Logger.w("NetDetectAndPolicy", "the taskExecutor has error! and other exception", e);
        }
        try {
            if (future != null) {
                // Blocks until the submitted detection finishes, so hasDetectResult sees that run;
                // any exception while waiting makes the method return false.
                future.get();
            }
            return NetDetector.hasDetectResult();
        } catch (ExecutionException e) {
            Logger.w("NetDetectAndPolicy", "the executionException has occur", e);
        } catch (InterruptedException e) {
            Logger.w("NetDetectAndPolicy", "the InterruptedException has occur", e);
        } catch (Exception e) {
            Logger.w("NetDetectAndPolicy", "the other Exception has occur", e);
        }
        return false;
    }

    @Override
    public final void execute(Interceptor.Chain chain) {
        RequestMetricsCache cache = RequestMetricsCache.instance;
        ThreadManager threadManager = ThreadManager.Holder.instance;
        // Metrics recording runs on the ThreadManager pool, and any throwable from handing it over
        // is logged and reported instead of reaching the interceptor chain.
        RequestMetricsTask task = new RequestMetricsTask(cache, chain);
        try {
            threadManager.executor.execute(new ThreadManager.TaskWrapper(task));
        } catch (Throwable e) {
            Logger.e("ThreadManager", "task exception!", e);
            HianalyticsHelper.getInstance().reportException(e, "crash");
        }
    }

    @Override
    public final Map<String, Integer> getLteSignalInfo() {
        return NetworkUtil.getLteSignalInfo(ContextHolder.getResourceContext());
    }

    @Override
    public final LinkedHashMapPack getNQoeMetrics(String apikey) {
        // The request is only triggered and never read back, so both paths return a new empty
        // pack. A NoClassDefFoundError is only logged, while other throwables are also reported.
        String errLog = "the qoes or wireless kit has fatal error";
        try {
            HmsQoEApiManager.getInstance().requestNQoEMetrics(apikey);
            return new LinkedHashMapPack();
        } catch (NoClassDefFoundError error) {
            errLog = "the qoes or wireless kit need dependency";
        } catch (Throwable other) {
            HianalyticsHelper.getInstance().reportException(other, "crash");
        }
        Logger.v("NetDiagManagerImpl", errLog);
        return new LinkedHashMapPack();
    }

    @Override
    public final boolean isNetworkChanged(long startTime, long endTime) {
        // The result is true when the change count for the interval is non-zero or netWork returns
        // -1.
        int netWork = NetworkUtil.netWork(ContextHolder.getResourceContext());
        int networkChange = NetDetector.getNetworkChange(startTime, endTime);
        Logger.i("NetDetectAndPolicy", "current_network_chang : %d ,current_network_type: %d",
                Integer.valueOf(networkChange), Integer.valueOf(netWork));
        return networkChange != 0 || netWork == -1;
    }
}
