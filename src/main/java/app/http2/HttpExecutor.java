/*
 * Runs one request event from start to finish: the converter builds an HttpRequest, then the event
 * type selects a cache read (1001), a cached-error short cut (1002), or a network call. The
 * network path appends query parameters, turns form parameters into a POST body, sends through the
 * network kit's RestClient, and may make a second attempt after some IOExceptions. It then runs
 * the logger's pending tasks, parses and reports the response through the converter, and for
 * successful requests that have a body it schedules a background cache write when size and free
 * storage allow. Timing marks go through DelegatingDelayTracker instances that forward to the
 * event's own tracker.
 */
package app.http2;

import analytics.report.RequestTask;

import android.app.ActivityManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import app.audio4.AudioUtils;
import app.body.FormBody;
import cache.CacheWriteTask;
import cache.RequestCache;
import app.common.AppHelper;
import app.context.AppContext;
import app.http.HttpRequest;
import app.http.RequestParams;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.DefaultConfig;
import app.http.task.HttpLogger;
import app.kit.KitInitCallback;
import app.kit.KitHolder;
import app.tools.JsonBuilder;
import app.util.DelayTracker;
import app.util.DelegatingDelayTracker;
import app.util.HttpResult;
import app.utils.DateFormatCache;
import app.utils.ExecutorHelper;
import app.util.HttpDefaults;
import app.util.ParamConverter;
import app.util.RestApi;
import app.util.Task;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.component.exception.NetworkException;
import com.huawei.hms.audioeditor.common.network.http.ability.component.exception.ParameterException;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.RestClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import javax.net.ssl.SSLException;

import util.StringUtils2;
import util.log.LogUtil;

public abstract class HttpExecutor {
    /**
     * Created once per executor and handed to each HttpLogger as its starting config, so every
     * execute call on this executor begins from the same object.
     */
    public final DefaultConfig headerStore = new DefaultConfig();
    public final RequestTask converter;
    /**
     * Always true; it is copied into HttpLogger.logEnabled for each request.
     */
    public final boolean followRedirects = true;

    public HttpExecutor(RequestTask converter) {
        this.converter = converter;
    }

    /**
     * The preference lookup only happens when storedTime is non-empty, because of the
     * short-circuit; otherwise, or when the preference is empty, the string "-1" is parsed with
     * the cached US-locale format, and a ParseException is swallowed so a bad value never escapes.
     */
    public static void checkUpdateTime(String storedTime) {
        String materialsUpdateTime;
        if (TextUtils.isEmpty(storedTime) || TextUtils.isEmpty(materialsUpdateTime = AudioUtils.getPreferenceString("MaterialsUpdateTime", String.valueOf(-1L), null))) {
            materialsUpdateTime = String.valueOf(-1);
        }
        DateFormat format = DateFormatCache.getDateFormat(null, Locale.US);
        try {
            format.parse(materialsUpdateTime).getTime();
        } catch (ParseException e) {
            // an unparsable stored time is ignored
        }
    }

    /**
     * Throws IOException when no converter is set, when a cache event has no body or the cache
     * read fails, or when both network attempts fail; NetworkException when the device has no
     * network.
     */
    public final BaseResponse execute(BaseEvent event) throws NetworkException, ParameterException, IOException {
        if (this.converter == null) {
            throw new IOException("No message converter!");
        }
        DelayTracker listener = event.info;
        DelegatingDelayTracker tracker = new DelegatingDelayTracker();
        tracker.delegate = listener;
        HttpRequest request = this.converter.buildRequest(event);
        tracker.mark("fin_req_cnvt_poit");
        String contentType = request.contentType;
        if (event.type == 1001) {
            checkUpdateTime(contentType);
        }
        // Type-1001 events are cache reads, and a request whose hasBody is false is rejected here
        // before any cache access.
        if (event.type == 1001 && !request.hasBody) {
            throw new IOException(StringUtils2.newBuilder("This request is not a cached request! ").append(event.eventId).toString());
        }
        if (event.type == 1001) {
            BaseResponse cachedResponse;
            try {
                LogUtil.logWarn(event.getIdentifier() + " load from cache.");
                // Any exception from readCache is logged with the event id and replaced by a plain
                // IOException, so callers lose the original exception type.
                cachedResponse = ((CacheHttpExecutor) this).readCache(request, event.info);
            } catch (Exception e) {
                LogUtil.logException(StringUtils2.newBuilder("Http-CacheException ").append(event.eventId).toString(), e);
                throw new IOException("read cache exception!");
            }
            // A null cached response is not an error: control falls through to the network fetch
            // below.
            if (cachedResponse != null) {
                return cachedResponse;
            }
        }
        // For type-1002 events with an existing cache file, the stored "MaterialsUpdateTime"
        // string is compared with the current time formatted by the same cached format. When the
        // stored string sorts after the current one, a response parsed from a JSON object with a
        // fixed retCode is returned and no network request is made. The comparison is on strings,
        // so the fallback "-1" sorts before any formatted time that starts with a digit and never
        // takes this branch.
        if (event.type == 1002 && contentType != null) {
            if (RequestCache.instance.cache.getFile(contentType).exists()) {
                String materialsUpdateTime = null;
                if (!TextUtils.isEmpty(contentType)) {
                    materialsUpdateTime = AudioUtils.getPreferenceString("MaterialsUpdateTime", String.valueOf(-1), null);
                }
                if (TextUtils.isEmpty(materialsUpdateTime)) {
                    materialsUpdateTime = String.valueOf(-1);
                }
                checkUpdateTime(contentType);
                long systemTime = System.currentTimeMillis();
                String timeFormat = DateFormatCache.getDateFormat(null, Locale.US).format(systemTime);
                if (materialsUpdateTime != null && timeFormat != null && materialsUpdateTime.compareTo(timeFormat) > 0) {
                    String errorCode = "900007";
                    tracker.mark("recv_resp_poit");
                    JsonBuilder errorJson = new JsonBuilder();
                    errorJson.add("retCode", errorCode);
                    String errorBody = errorJson.toString();
                    BaseResponse errorResponse = this.converter.parseResponse(errorBody);
                    // A timestamp of 0 marks that this response carries no received text.
                    errorResponse.timestamp = 0;
                    tracker.mark("fin_msg_cnvt");
                    return errorResponse;
                }
            }
        }
        // Connectivity is checked only after both cache paths, so cache reads still work offline.
        if (!NetworkUtil.b()) {
            throw new NetworkException(-4, "No network");
        }
        RequestParams headers = this.headerStore;
        if (headers == null) {
            headers = new RequestParams(0);
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = ListUtils.getSystemService(ActivityManager.class, "activity");
        if (am == null) {
            LogUtil.logInfo("getProcessName: activitymanager is null.");
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo != null && processInfo.pid == pid) {
                        break;
                    }
                }
            }
        }
        // Setting the listener here lets the timeout tracker built below from request.listener
        // forward its connection marks to the event's tracker.
        request.listener = event.info;
        HttpLogger logger = new HttpLogger(request, headers);
        logger.logEnabled = this.followRedirects;
        StringUtils2.newBuilder("controlRedirects : ").append(logger.logEnabled);

        HttpResult speedRecord = new HttpResult();
        headers = logger.config;
        String url = logger.request.url;
        ParamConverter primary = logger.request.primaryValues;
        HttpDefaults secondary = logger.request.headers;
        ParamConverter formParams = logger.request.secondaryValues;
        HttpMethod method = logger.request.method;
        if (!((Map) primary.params).isEmpty()) {
            StringBuilder appended = StringUtils2.newBuilder(url);
            if (url == null) {
                throw new IllegalArgumentException("Uneffect http url: null");
            }
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("hwvplayer://")) {
                throw new IllegalArgumentException("Uneffect http url : ".concat(url));
            }
            String separator = "?";
            if (url.indexOf("?") > -1) {
                String lastChar = String.valueOf(url.charAt(url.length() - 1));
                separator = ("&".equals(lastChar) || "?".equals(lastChar)) ? "" : "&";
            }
            appended.append(separator).append(primary.toString());
            url = appended.toString();
        }
        // Form parameters need a POST method and no body already set on the request; they become
        // the request's FormBody.
        if (!((Map) formParams.params).isEmpty()) {
            if (HttpMethod.POST != method) {
                throw new IOException("Form request but no POST method!");
            }
            if (logger.request.config != null) {
                throw new IOException("Form request but with request body!");
            }
            String formString = formParams.toString();
            logger.request.config = new FormBody(formString);
        }
        long startTime = System.currentTimeMillis();
        DelayTracker config = logger.request.listener;
        DelegatingDelayTracker timeout = new DelegatingDelayTracker();
        timeout.delegate = config;
        String responseText = null;
        ByteArrayInputStream inStream = null;
        int statusCode = -1;
        int totalRequests = 0;
        // At most two attempts: success breaks out, and the catch rethrows unless this was the
        // first attempt, the config is not aborted, and the error is not an unknown-host, connect
        // or SSL failure. Exceptions other than IOException propagate at once without a retry. The
        // finally block runs after every attempt, closing the stream and logging the URL, attempt
        // count and status code.
        while (true) {
            totalRequests++;
            try {
                KitHolder.INSTANCE.getClass();
                // The kit is initialised and a fresh client is built on every attempt, and the
                // client itself also retries once on connection failure, independent of this loop.
                NetworkKit.init(AppContext.getContext(), new KitInitCallback());
                timeout.mark("http_begn_conn_poit");
                logger.headersToString();
                LogUtil.logWarn(StringUtils2.newBuilder("init, context = ").append(AppContext.getContext()).toString());
                RestApi restClient = new RestClient.Builder()
                        .httpClient(new HttpClient.Builder()
                                .connectTimeout(secondary.readTimeoutMs)
                                .callTimeout(secondary.writeTimeoutMs)
                                .retryTimeOnConnectionFailure(1).build())
                        .build().create(RestApi.class);
                // Ordinal 0 goes through getRequest and ordinal 2 through deleteRequest; any other
                // method is sent with postRequest and the request body.
                int ordinal = method.ordinal();
                Submit submit;
                if (ordinal == 0) {
                    submit = restClient.getRequest(url, logger.headersToMap());
                } else if (ordinal == 2) {
                    submit = restClient.deleteRequest(url, logger.headersToMap());
                } else {
                    submit = restClient.postRequest(url, logger.headersToMap(), logger.request.config);
                }
                timeout.mark("http_end_conn_poit");
                Response hwResponse = submit.execute();
                timeout.mark("http_end_send_poit");
                // An unsuccessful response still has its error body read, so the converter later
                // parses that text rather than null.
                if (hwResponse.isSuccessful()) {
                    byte[] body = ((ResponseBody) hwResponse.getBody()).bytes();
                    inStream = new ByteArrayInputStream(body);
                } else {
                    byte[] errorBytes = hwResponse.getErrorBody().bytes();
                    inStream = new ByteArrayInputStream(errorBytes);
                }
                statusCode = hwResponse.getCode();
                headers.put("HTTP Status-Code", statusCode);
                responseText = speedRecord.readResponse(headers, inStream, logger.getCharset(hwResponse));
                break;
            } catch (IOException ioException) {
                // only the first attempt is retried, and not for host, connection or SSL failures
                boolean retry = totalRequests <= 1
                        && !headers.isAborted()
                        && !(ioException instanceof UnknownHostException)
                        && !(ioException instanceof ConnectException)
                        && !(ioException instanceof SSLException);
                if (!retry) {
                    // The response time is recorded before rethrowing, so a failed request also
                    // carries it in the config.
                    headers.put("HTTP-Response-Time", SystemClock.uptimeMillis());
                    throw ioException;
                }
            } finally {
                ListUtils.closeQuietly(inStream);
                StringBuilder logMessage = new StringBuilder(500);
                logger.appendLine(logMessage, url);
                logger.appendSpentInfo(logMessage, speedRecord, startTime, totalRequests, statusCode);
                logger.logChunked(logMessage);
            }
        }
        headers.put("HTTP-Response-Time", SystemClock.uptimeMillis());
        // Tasks queued on the logger run only after a successful attempt, before the response is
        // parsed.
        Iterator<Task> taskIterator = logger.pendingEvents.iterator();
        while (taskIterator.hasNext()) {
            taskIterator.next().execute();
        }
        tracker.mark("recv_resp_poit");
        BaseResponse parsed = this.converter.parseResponse(responseText);
        // The converter is told the request is done before timestamp is filled in, so
        // onRequestDone sees the response without it.
        this.converter.onRequestDone(event, parsed);
        System.currentTimeMillis();
        parsed.timestamp = responseText == null ? 0 : responseText.length();
        // The byte count can exceed the character count: "é" is one character but two UTF-8 bytes,
        // and this byte count decides the cache size limit below.
        int byteLength = AppHelper.stringToUtf8Bytes(responseText).length;
        tracker.mark("fin_msg_cnvt");
        try {
            // Caching needs a body, a successful parse and a non-null cache key; every failure
            // inside is only logged, so caching never changes what execute returns.
            if (request.hasBody && parsed.isSuccess()) {
                LogUtil.logWarn("try to cache response.");
                String cacheKey = request.contentType;
                if (cacheKey != null) {
                    File cacheFile = RequestCache.instance.cache.getFile(cacheKey);
                    // The count is UTF-8 bytes, not characters.
                    int responseSize = byteLength;
                    // responses of 5 MB or more are not cached; 20 MB of storage must stay free
                    if (responseSize < 5242880) {
                        // Example: 1,000,000 bytes gives a cacheSize of 1,001,024, so more
                        // than 21,972,544 bytes must be free.
                        long cacheSize = responseSize + 1024;
                        long totalSize = 20971520L + cacheSize;
                        boolean outputEnabled;
                        try {
                            // Free space is available blocks times block size of the app's files
                            // directory; any exception here counts as not enough space, so nothing
                            // is written.
                            StatFs statFs = new StatFs(AppContext.getContext().getFilesDir().getPath());
                            long blockSize = statFs.getBlockSize();
                            outputEnabled = totalSize < statFs.getAvailableBlocks() * blockSize;
                        } catch (Exception e) {
                            LogUtil.logException("error in get storage size .", e);
                            outputEnabled = false;
                        }
                        if (outputEnabled) {
                            try {
                                boolean redirectEnabled = request.redirectEnabled;
                                // The write is submitted to the shared executor and not awaited,
                                // so execute returns before the file exists; a rejected submission
                                // is only logged.
                                CacheWriteTask writeTask = new CacheWriteTask(responseText, cacheFile, redirectEnabled, 0);
                                Future<?> taskFuture = null;
                                try {
                                    taskFuture = ExecutorHelper.EXECUTOR.submit(writeTask);
                                } catch (RejectedExecutionException e) {
                                    LogUtil.logInfo("submit: Task is rejected!");
                                }
                                if (taskFuture != null && taskFuture.isCancelled()) {
                                    LogUtil.logError("submit task,  Future is cancelled");
                                }
                            } catch (Exception e) {
                                LogUtil.logException("error in cache saving.", e);
                            }
                        } else {
                            LogUtil.logError("no enough space to cache response.");
                        }
                    } else {
                        LogUtil.logError("responseSize:" + responseSize + " is equal or greater than MAX_FILE_SIZE:5242880, do not cache this response.");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logException("error in cache saving.", e);
        }
        return parsed;
    }
}
