package app.separation;

import android.content.SharedPreferences;

import app.audio4.AudioUtils;
import app.context.AppContext;
import app.download.MarketUtils;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import app.mask.StringUtils2;
import app.net.request.NetworkTaskHandler;
import app.prefs.PrefsProvider;
import app.report.event.EventSeparationInfo;
import app.transfer.DownloadHandle;
import app.util.CollectionUtils;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.DivideAudioTaskFactory;
import divide.SeparationAudioResponse;
import materials.bean.SeparationAudioRequest;
import util.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Tracks one separation task. The static instruments cache maps a key to its list and is persisted
 * in shared preferences.
 */
public final class SeparationManager {

    /**
     * Listener for the divide-task request; success is ignored and errors are only logged.
     */
    public static final class SeparationTaskCallback implements ResultListener {
        @Override
        public final void onSuccess(BaseEvent baseEvent, BaseResponse baseResponse) {
            SeparationAudioRequest request = (SeparationAudioRequest) baseEvent;
            SeparationAudioResponse response = (SeparationAudioResponse) baseResponse;
        }

        @Override
        public final void onError(BaseEvent baseEvent, int i, String str) {
            SeparationAudioRequest request = (SeparationAudioRequest) baseEvent;
            LogUtil.logInfo("cancelDivideTask error ");
        }
    }

    /**
     * Static and shared by every instance; none of the methods here lock it.
     */
    public static LinkedHashMap<String, List<SeparationBean>> instrumentsCache = new LinkedHashMap<>();
    public MaterialsCallback callback;
    public EventSeparationInfo eventInfo;
    public DownloadHandle downloadHandle;
    public boolean finished = false;
    public int failureCount = 0;
    public int retryCount = 0;
    public ArrayList taskList;
    public boolean started = false;
    public int successCount = 0;

    /**
     * Adds or replaces the entry in memory first. It then persists the whole map: Java-serialized,
     * passed through StringUtils2.encode, and stored as a UTF-8 string under "instrumentsMap" in
     * the "separation" preferences.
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
            // Every list and SeparationBean in the map must be Serializable; otherwise the
            // IOException is only logged and nothing is stored, while the in-memory entry stays.
            objectOutputStream.writeObject(linkedHashMap);
            byte[] encoded = StringUtils2.encode(byteArrayOutputStream.toByteArray());
            // If encoding returns null, str2 stays null and that null is still written under the
            // key.
            if (encoded != null) {
                try {
                    str2 = new String(encoded, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil.logException("bytesAsString:", e);
                }
            }
            try {
                SharedPreferences sharedPreferences = PrefsProvider.getSharedPreferences("separation");
                if (sharedPreferences != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("instrumentsMap", str2);
                    // apply writes in the background; a failure there is not reported to this
                    // method.
                    edit.apply();
                }
            } catch (Exception e2) {
                LogUtil.logException("put failed.", e2);
            }
        } catch (IOException unused) {
            LogUtil.logError("put serializable value failed. ");
        } finally {
            // Both streams are closed on every path, including after an IOException.
            MarketUtils.closeQuietly(objectOutputStream);
            MarketUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * Resets the current download, if any, then sends a new divide-task request. Each step on the
     * request manager runs while holding that manager's monitor.
     */
    public final void restart() {
        DownloadHandle downloadHandle = this.downloadHandle;
        if (downloadHandle != null) {
            com.huawei.hms.network.file.core.c requestManager = downloadHandle.task.requestManager;
            synchronized (requestManager) {
                requestManager.e_3.a();
            }
            com.huawei.hms.network.file.core.c currentManager = this.downloadHandle.task.requestManager;
            synchronized (currentManager) {
                List list = currentManager.c.d();
                if (!CollectionUtils.isEmpty(list)) {
                    for (com.huawei.hms.network.file.api.a_2 request : (List<com.huawei.hms.network.file.api.a_2>) list) {
                        currentManager.c(request.i);
                    }
                }
            }
        }
        // started is set before the permission check, so it is true even when nothing is
        // dispatched.
        this.started = true;
        SeparationAudioRequest separationAudioRequest = new SeparationAudioRequest();
        separationAudioRequest.taskId = null;
        EventDispatcher<SeparationAudioRequest, SeparationAudioResponse> dispatcher = new DivideAudioTaskFactory(new SeparationTaskCallback());
        int i = LogUtil.logLevel;
        // Without network permission the request is skipped and no error is reported.
        if (NetworkTaskHandler.checkNetworkPermissions()) {
            dispatcher.dispatch(separationAudioRequest);
        }
    }

    /**
     * Reloads the persisted map on every call. A read error or a null result keeps the current
     * in-memory cache.
     */
    public static List<SeparationBean> getCachedInstruments(String str) {
        LinkedHashMap linkedHashMapReadInstrumentsMap;
        try {
            linkedHashMapReadInstrumentsMap = (LinkedHashMap) AudioUtils.readInstrumentsMap(AppContext.getContext());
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
        // A missing key gives a new empty list. A key stored with a null value gives null.
        return instrumentsCache.containsKey(str) ? instrumentsCache.get(str) : new ArrayList<>();
    }

    /**
     * 0 means success and sends nothing. 9 maps to the permission error, and any other code
     * becomes "inner failed" with -1. A null callback is ignored.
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
}
