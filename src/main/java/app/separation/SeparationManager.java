/*
 * Each public step works on one instance's shared state. start hashes the clip and dispatches an
 * upload check whose callbacks carry this manager. upload sends the multipart form and, when the
 * reply is accepted, stores taskId and calls pollTask. pollTask posts a task query to the main
 * looper. download fetches the stems on one background thread. started serves as a stop flag, set
 * by restart, a failed upload and download, so that queued polls do nothing. downloadHandle holds
 * the latest OkHttp call so that restart can cancel it.
 */
package app.separation;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.audio4.AudioUtils;
import app.download.MarketUtils;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import app.net.request.NetworkTaskHandler;
import app.report.event.EventSeparationInfo;
import app.utils.JsonUtils;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.DivideAudioResponse;
import divide.DivideAudioTaskFactory;
import divide.DivideQueryTaskFactory;
import divide.DivideUploadCheckFactory;
import divide.SeparationAudioResponse;
import divide.request.DivideAudioRequest;
import divide.request.DivideQueryTaskRequest;
import divide.request.DivideUploadCheckRequest;
import hash.HashUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.StringUtils2;
import util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tracks one separation task: the clip is announced (hash, size, type), uploaded to the address
 * the service gives (which creates the task), the task is polled, and the stems are downloaded.
 * The static instruments cache maps a key to its list and is persisted
 * in shared preferences.
 */
public final class SeparationManager {

    /**
     * Listener for the request restart sends: a success reply is ignored, and an error is only
     * logged.
     */
    public static final class SeparationTaskCallback implements ResultListener {
        @Override
        public final void onSuccess(BaseEvent baseEvent, BaseResponse baseResponse) {
            DivideAudioRequest request = (DivideAudioRequest) baseEvent;
            DivideAudioResponse response = (DivideAudioResponse) baseResponse;
        }

        @Override
        public final void onError(BaseEvent baseEvent, int i, String str) {
            DivideAudioRequest request = (DivideAudioRequest) baseEvent;
            LogUtil.logInfo("cancelDivideTask error ");
        }
    }

    /**
     * Insertion-ordered map from a key to its instrument list. getCachedInstruments replaces it
     * with the stored copy whenever one can be read.
     */
    public static LinkedHashMap<String, List<SeparationBean>> instrumentsCache = new LinkedHashMap<>();
    /**
     * One client for every upload and stem download, so they share its connection pool and
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * A single thread, so stem downloads of all managers run one after another.
     */
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();
    /**
     * pollTask's delayed queries run on the main thread through this handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Receives the final result: the stem list on success, or a SeparationException.
     */
    public MaterialsCallback callback;
    /**
     * Only startTime is set here, when start is called.
     */
    public EventSeparationInfo request;
    /** the upload or download under way */
    public Call downloadHandle;
    /**
     * Filled from the upload reply. pollTask, the download folder and restart all use it, so
     * before that reply it is null.
     */
    public String taskId;
    /**
     * Recorded as the input path of each stem bean.
     */
    public String sourcePath;
    /**
     * Set once the upload reply has been accepted and the task id stored.
     */
    public boolean finished = false;
    public int failureCount = 0;
    public int retryCount = 0;
    /**
     * A copy of the caller's list. Its order sets the order of the instruments field and of the
     * stems returned.
     */
    public ArrayList taskList;
    /**
     * Once true, queued polls return without querying.
     */
    public boolean started = false;
    public int successCount = 0;

    /**
     * Updates the in-memory map and then persists the whole map, not just this entry. A
     * serialization failure, for example a bean that is not Serializable, is only logged and
     * leaves the in-memory entry in place.
     */
    public static void cacheInstruments(String str, List<SeparationBean> list) {
        instrumentsCache.put(str, list);
        LinkedHashMap<String, List<SeparationBean>> linkedHashMap = instrumentsCache;
        ObjectOutputStream objectOutputStream = null;
        String str2 = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(linkedHashMap);
            // The serialized bytes are encoded and turned into a UTF-8 string so they fit a string
            // preference.
            byte[] encoded = StringUtils2.encode(byteArrayOutputStream.toByteArray());
            if (encoded != null) {
                try {
                    str2 = new String(encoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil.logException("bytesAsString:", e);
                }
            }
            try {
                // Mode 0 is Context.MODE_PRIVATE, and apply writes in the background, so the value
                // may not be on disk when this returns.
                SharedPreferences sharedPreferences = HAEEditorLibraryApplication.getContext().getSharedPreferences("separation", 0);
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("instrumentsMap", str2);
                    edit.apply();
                }
            } catch (Exception e2) {
                LogUtil.logException("put failed.", e2);
            }
        } catch (IOException unused) {
            LogUtil.logError("put serializable value failed. ");
        } finally {
            MarketUtils.closeQuietly(objectOutputStream);
            MarketUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * Stops the current upload or download, if any, then sends the request that cancels the task.
     */
    public final void restart() {
        // Read once into a local so the null check and the cancel act on the same call.
        Call downloadHandle = this.downloadHandle;
        if (downloadHandle != null) {
            downloadHandle.cancel();
        }
        // Set before the cancel request, so any poll already posted to the main handler returns
        // without querying.
        this.started = true;
        DivideAudioRequest separationAudioRequest = new DivideAudioRequest();
        separationAudioRequest.taskId = taskId;
        EventDispatcher<DivideAudioRequest, DivideAudioResponse> dispatcher = new DivideAudioTaskFactory(new SeparationTaskCallback());
        int i = LogUtil.logLevel;
        // Without network permissions the cancel request is not sent, and no callback is told.
        if (NetworkTaskHandler.checkNetworkPermissions()) {
            dispatcher.dispatch(separationAudioRequest);
        }
    }

    /**
     * Reloads the stored map on every call. If reading fails or gives null, the in-memory map is
     * kept. An unknown key returns a new empty list that is not added to the cache.
     */
    public static List<SeparationBean> getCachedInstruments(String str) {
        LinkedHashMap linkedHashMapReadInstrumentsMap;
        try {
            linkedHashMapReadInstrumentsMap = (LinkedHashMap) AudioUtils.readInstrumentsMap(HAEEditorLibraryApplication.getContext());
        } catch (ClassNotFoundException unused) {
            linkedHashMapReadInstrumentsMap = null;
            LogUtil.logInfo("getSeparationInstruments ClassNotFoundException error ");
        } catch (IOException unused2) {
            linkedHashMapReadInstrumentsMap = null;
            LogUtil.logInfo("getSeparationInstruments IOException error ");
        }
        if (linkedHashMapReadInstrumentsMap != null) {
            instrumentsCache = linkedHashMapReadInstrumentsMap;
        }
        return instrumentsCache.containsKey(str) ? instrumentsCache.get(str) : new ArrayList<>();
    }

    /**
     * 0 means success and does nothing. 9 reports the missing permission, and any other non-zero
     * code reports "inner failed" with -1. A null callback drops the failure.
     */
    public static void notifyError(int i, MaterialsCallback callback) {
        if (i != 0) {
            if (i != 9) {
                if (callback == null) {
                    return;
                }
                callback.onFailure(new SeparationException("inner failed", -1));
            } else if (callback != null) {
                callback.onFailure(new SeparationException("app has no necessary permission", 9));
            }
        }
    }

    /**
     * Separates the instruments of beans out of the clip at path. The stems (the beans with their
     * paths filled in) or the failure go to callback, from a background thread.
     */
    public final void start(String path, List<SeparationBean> beans, MaterialsCallback callback) {
        this.callback = callback;
        this.sourcePath = path;
        // A shallow copy: later changes to the caller's list don't affect the task, but the beans
        // themselves are shared and get their paths set by download.
        this.taskList = new ArrayList<>(beans);
        this.request = new EventSeparationInfo();
        this.request.startTime = System.currentTimeMillis();
        File file = new File(path);
        DivideUploadCheckRequest uploadInfo = new DivideUploadCheckRequest();
        uploadInfo.filePath = path;
        // Reads and hashes the whole file on the calling thread before anything is sent.
        uploadInfo.sha256 = HashUtil.sha256OfFile(file);
        uploadInfo.resourceSize = file.length();
        // Takes the text after the last dot. "song.mp3" gives "mp3", and a path with no dot gives
        // index -1 + 1 = 0, so the whole path.
        uploadInfo.fileType = path.substring(path.lastIndexOf('.') + 1);
        EventDispatcher<DivideUploadCheckRequest, SeparationAudioResponse> dispatcher = new DivideUploadCheckFactory(
                new UploadInfoQueryCallback(new UploadInfoCallback(this, uploadInfo, callback)));
        int errorCode = NetworkTaskHandler.checkNetworkPermissions() ? 0 : 9;
        if (errorCode == 0) {
            dispatcher.dispatch(uploadInfo);
        }
        // With code 0 this does nothing. With 9, callback fails at once, and the upload check was
        // never dispatched.
        notifyError(errorCode, callback);
    }

    /**
     * Uploads the files with the params to where response says, naming the instruments wanted; the
     * reply gives the task, which is then polled.
     */
    public final void upload(SeparationAudioResponse response, Map<String, Object> params, Map<String, List<String>> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Null values are left out, and the others are sent in their String.valueOf form.
            if (param.getValue() != null) {
                body.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        StringBuilder instruments = new StringBuilder();
        for (SeparationBean bean : (List<SeparationBean>) taskList) {
            // Comma-joined without spaces. For example, instruments vocals and drums give
            // "vocals,drums".
            instruments.append(instruments.length() == 0 ? "" : ",").append(bean.getInstrument());
        }
        body.addFormDataPart("instruments", instruments.toString());
        for (Map.Entry<String, List<String>> part : files.entrySet()) {
            for (String filePath : part.getValue()) {
                File file = new File(filePath);
                // Each path in a list becomes its own part under that list's key, named after the
                // file.
                body.addFormDataPart(part.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        Request.Builder builder = new Request.Builder().url(response.url)
                .method(response.method == null ? "POST" : response.method, body.build());
        if (response.headers != null) {
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Stored before enqueueing so that restart can cancel the upload while it is in flight.
        downloadHandle = CLIENT.newCall(builder.build());
        downloadHandle.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Stops polling, since no task exists to poll.
                started = true;
                callback.onFailure(new SeparationException(e, "upload failed", 2));
            }

            @Override
            public void onResponse(Call call, Response reply) throws IOException {
                // Reads the whole body as JSON. An unparsable reply gives null and fails with code
                // 2, and a refused one passes on the service's message and code.
                DivideAudioResponse task = JsonUtils.fromJson(reply.body().string(), DivideAudioResponse.class);
                reply.close();
                if (task == null || !task.isSuccess()) {
                    started = true;
                    callback.onFailure(new SeparationException(task == null ? "upload failed" : task.message,
                            task == null ? 2 : task.code));
                    return;
                }
                finished = true;
                taskId = task.taskId;
                // Polls at once. Further polls, if any, are scheduled by the query callback.
                pollTask(0L);
            }
        });
    }

    /**
     * Asks for the task's state after delay milliseconds, unless the task has ended by then.
     */
    public final void pollTask(long delay) {
        MAIN.postDelayed(() -> {
            // Checked when the runnable runs, not when it is posted, so a restart in between drops
            // the query.
            if (started) {
                return;
            }
            DivideQueryTaskRequest query = new DivideQueryTaskRequest();
            query.taskId = taskId;
            new DivideQueryTaskFactory(new TaskQueryCallback(new TaskPollCallback(this))).dispatch(query);
        }, delay);
    }

    /**
     * Downloads the stem of each instrument asked for from its address in divideResult and gives
     * the instruments with a stem (input and output paths filled in) to the callback.
     */
    public final void download(Map<String, String> divideResult) {
        // Stops polling, because the task result has already arrived.
        started = true;
        // Stems go to files/separation/<taskId>/<instrument>.wav. For example, task t1 and
        // instrument vocals give files/separation/t1/vocals.wav.
        File dir = new File(HAEEditorLibraryApplication.getContext().getFilesDir(), "separation/" + taskId);
        dir.mkdirs();
        // Runs off the calling thread, and callback is invoked from the download thread.
        DOWNLOADS.execute(() -> {
            List<SeparationBean> stems = new ArrayList<>();
            try {
                for (SeparationBean bean : (List<SeparationBean>) taskList) {
                    String url = divideResult.get(bean.getInstrument());
                    // Instruments without an address in divideResult are skipped, so the result
                    // can hold fewer beans than were asked for.
                    if (url == null) {
                        continue;
                    }
                    File out = new File(dir, bean.getInstrument() + ".wav");
                    // If restart cancelled the previous call, the loop stops without calling
                    // callback.
                    if (downloadHandle != null && downloadHandle.isCanceled()) {
                        return;
                    }
                    downloadHandle = CLIENT.newCall(new Request.Builder().url(url).build());
                    // A blocking call on the download thread. A cancel during a transfer surfaces
                    // as an IOException and so is reported as a failure.
                    try (Response reply = downloadHandle.execute()) {
                        if (!reply.isSuccessful()) {
                            // A non-2xx reply ends the whole download with a failure; stems
                            // fetched before it are not passed on.
                            throw new IOException("stem download failed: " + reply.code());
                        }
                        try (InputStream in = reply.body().byteStream(); OutputStream os = new FileOutputStream(out)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) > 0) {
                                os.write(buffer, 0, read);
                            }
                        }
                    }
                    // Fills in the shared bean objects, so the caller's beans see these paths too.
                    bean.setInAudioPath(sourcePath);
                    bean.setOutAudioPath(out.getPath());
                    stems.add(bean);
                }
            } catch (IOException e) {
                callback.onFailure(new SeparationException(e, "download failed", 2));
                return;
            }
            // Checked again after the loop, so a cancel during the last stem suppresses the
            // success call.
            if (downloadHandle != null && downloadHandle.isCanceled()) {
                return;
            }
            callback.onSuccess(stems);
        });
    }
}
