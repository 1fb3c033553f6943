/*
 * Fetches pages of cut materials from the materials service, filters and enriches them, and
 * downloads a chosen material's file. downloadMaterial records the page index in requestOffset,
 * builds a column request and dispatches it. Its callback routes success and progress results to
 * handleResult, which drops items newer than a fixed version, fills local unzip paths from the
 * record store, and posts the list and the hasMore flag. loadMaterialFile checks the address, then
 * either reuses a file already on disk or starts one keyed download. Results go out through
 * postValue, so they may come from any thread.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import com.huawei.hms.audioeditor.ui.R;
import app.common.AppUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.core.FileManagerException;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import app.editor.support.MaterialCutDownloadCallback;
import app.material.ColumnContentListEvent;
import app.material.ColumnListRequest;
import app.media.db.MaterialsCutContentDao;
import app.separation.LibraryContextHolder;
import app.store.CutRecordStore;
import material.CutRecord;
import org.greenrobot.greendao.Property;
import query.QueryCondition;
import app.net.request.NetworkTaskHandler;
import app.separation.MaterialFileDownloadCallback;
import app.separation.MaterialsCallback;
import app.separation.MaterialsCutCallback;
import app.separation.MaterialsDownloader;
import app.audio4.AudioUtils;
import download.request.DownloadManager;
import download.request.GetRequest;
import download3.DownloadStates;
import download3.DownloadTaskListener;
import com.welsalia.base.arch.list.ListUtils;
import materials.cut.MaterialsCutColumnResp;
import materials.cut.MaterialsCutContentResp;
import util.log.LogUtil;
import env.CacheEnv;
import settings.ConfigReader;
import text.MessageFormatter;
import material.MaterialCutState;
import fetch.ContentRequest;

public class MaterialsViewModel extends AndroidViewModel {

    /**
     * Set only by the request failure callback: error codes 4 and -4 give result_illegal, and
     * every other failure gives text_to_audio_error_8.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * Receives the resId text when a page is left empty after filtering.
     */
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();

    public final MutableLiveData<List<MaterialsCutContent>> materials = new MutableLiveData<>();

    public final MutableLiveData<MaterialCutState> cutState = new MutableLiveData<>();

    public final MutableLiveData<MaterialCutState> pendingState = new MutableLiveData<>();

    public final MutableLiveData<MaterialCutState> completeState = new MutableLiveData<>();

    /**
     * True only when the page was non-empty and items remain beyond it; see handleResult.
     */
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    /**
     * Sent as the request's count and multiplied by the page index when counting items already
     * served.
     */
    public final int pageSize = 20;

    /**
     * Its contextRef must hold a live referent for handleResult to consult the local record store;
     * otherwise each item gets an empty MaterialsCutContent with no path.
     */
    public final LibraryContextHolder cache = new LibraryContextHolder();

    /**
     * Page index most recently requested by downloadMaterial.
     */
    private volatile int requestOffset;

    public MaterialsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Works in two passes over result.contents, which it mutates. The first pass removes items
     * whose n string compares greater than the fixed version, and the second copies any local
     * unzip path onto the survivors. returnedCount is taken before filtering, so hasMore reflects
     * what the server sent, not what is shown.
     */
    public static void handleResult(MaterialsViewModel viewModel, MaterialsCutContentResp result, int resId) {
        List<MaterialsCutContent> contents = result.contents;
        int returnedCount = contents.size();
        Iterator<MaterialsCutContent> iterator = contents.iterator();
        while (iterator.hasNext()) {
            MaterialsCutContent item = iterator.next();
            String xVersion = item.n;
            String aiEditVersion = "1.5.0.301";
            int testVersion = 0;
            // Items with an empty n are kept, and equal strings leave testVersion at 0 and are
            // kept too.
            if (!TextUtils.isEmpty(xVersion) && !TextUtils.isEmpty(aiEditVersion)) {
                if (!xVersion.equals(aiEditVersion)) {
                    // Each dot-separated part goes through Integer.parseInt, so a part that is not
                    // a decimal integer throws NumberFormatException out of this method.
                    String[] parts1 = xVersion.split("\\.");
                    String[] parts2 = aiEditVersion.split("\\.");
                    int minLength = Math.min(parts1.length, parts2.length);
                    int i = 0, diff = 0;
                    // Stops at the first differing part; diff then holds its numeric difference,
                    // or 0 if the shared prefix matches.
                    while (i < minLength) {
                        diff = Integer.parseInt(parts1[i]) - Integer.parseInt(parts2[i]);
                        if (diff != 0) {
                            break;
                        }
                        i++;
                    }
                    // With a matching prefix, extra non-zero parts decide. "1.5.0.301.2" gives 1
                    // and is removed. "1.5" meets 0 and then 301 in the fixed version's tail,
                    // gives -1 and is kept.
                    if (diff == 0) {
                        // 以较长的有效版本号为主
                        for (int j = i; j < parts1.length; j++) {
                            if (Integer.parseInt(parts1[j]) > 0) {
                                testVersion = 1;
                                break;
                            }
                        }
                        if (testVersion == 0) {
                            for (int j = i; j < parts2.length; j++) {
                                if (Integer.parseInt(parts2[j]) > 0) {
                                    testVersion = -1;
                                    break;
                                }
                            }
                        }
                    } else {
                        // A differing part decides alone: "1.6" has 6 - 5 = 1 at the second part,
                        // gives 1 and is removed.
                        testVersion = diff > 0 ? 1 : -1;
                    }
                }
                if (testVersion == 1) {
                    // Removing through the iterator avoids a ConcurrentModificationException from
                    // the loop over the same list.
                    iterator.remove();
                }
            }
            // Logged once per item, including kept ones.
            LogUtil.logWarn("diff value is : " + testVersion);
        }

        if (contents.size() > 0) {
            // A shallow copy: it holds the same item objects as contents, so setting a path on an
            // item changes the object in both lists.
            List<MaterialsCutContent> tempList = new ArrayList<>(contents);
            for (int i = 0; i < contents.size(); i++) {
                String contentId = contents.get(i).e;
                LibraryContextHolder cache = viewModel.cache;
                MaterialsCutContent storeContent;
                // Without an id, or without a live context below, the lookup is skipped; the empty
                // record has no path, so the item is left as it came.
                if (TextUtils.isEmpty(contentId)) {
                    storeContent = new MaterialsCutContent();
                } else {
                    Reference contextRef = cache.contextRef;
                    if (contextRef != null && contextRef.get() != null) {
                        // Look up the locally stored record for this content id
                        ArrayList conditions = new ArrayList<>();
                        Property property = MaterialsCutContentDao.Properties.contentIdProperty;
                        conditions.add(new QueryCondition.PropertyCondition(property, contentId));
                        // Queries CutRecord rows whose content id equals this item's, and only the
                        // first match is read.
                        List records = CutRecordStore.CutRecordStoreHolder.instance.query(CutRecord.class, conditions);
                        storeContent = new MaterialsCutContent();
                        if (records != null && records.size() > 0) {
                            CutRecord record = (CutRecord) records.get(0);
                            storeContent.e = record.contentId;
                            storeContent.d_3 = record.contentName;
                            storeContent.f = record.previewUrl;
                            storeContent.g = record.localUnzipPath;
                            storeContent.i = record.downloadUrl;
                            Long type = record.getType();
                            if (type != null) {
                                storeContent.a = (int) type.longValue();
                            }
                        }
                    } else {
                        storeContent = new MaterialsCutContent();
                    }
                }
                // Only a non-blank local unzip path is copied onto the list item.
                if (!AppUtils.isBlank(storeContent.g)) {
                    MaterialsCutContent getMutableItem = tempList.get(i);
                    getMutableItem.g = storeContent.g;
                    tempList.set(i, getMutableItem);
                }
            }
            // postValue allows this to run on a callback thread, and observers get the latest
            // value on the main thread.
            viewModel.materials.postValue(tempList);
            tempList.size();
        } else {
            // Reached when filtering removed every item or the server sent none.
            viewModel.toastMessage.postValue(viewModel.getApplication().getString(resId));
        }
        int total = result.total;
        // The items of the pages before this one plus the number the server returned, before
        // filtering, are compared with the server total. For example, with page 1, total 25 and 5
        // returned, 20 + 5 < 25 gives false. An empty page means nothing more remains.
        if (returnedCount > 0 && viewModel.requestOffset * viewModel.pageSize + returnedCount < total) {
            viewModel.hasMore.postValue(true);
        } else {
            viewModel.hasMore.postValue(false);
        }
    }

    /**
     * Starts one page request for the column given by content; offset is unboxed, so it must not
     * be null. The result arrives later through the callback, and requestOffset is read only then,
     * so a newer call made before that result changes the page index handleResult uses.
     */
    public final void downloadMaterial(MaterialsCutContent content, Integer offset) {
        String columnId = content.e;
        String groupId = content.b;
        String columnName = content.c;
        int offsetValue = offset;
        requestOffset = offsetValue;
        final MaterialsCallback callback = new MaterialsCallback() {
            @Override
            public final void onSuccess(Object result) {
                MaterialsCutContentResp res = (MaterialsCutContentResp) result;
                handleResult(MaterialsViewModel.this, res, R.string.result_empty);
            }

            @Override
            public final void onProgress(MaterialsCutColumnResp result) {
                // The argument is cast through Object, so at run time it must be a
                // MaterialsCutContentResp or this throws ClassCastException.
                MaterialsCutContentResp res = (MaterialsCutContentResp) (Object) result;
                handleResult(MaterialsViewModel.this, res, R.string.result_empty);
            }

            @Override
            public final void onFailure(Exception exception) {
                // Only a MaterialsException carries an error code; any other exception gets the
                // generic message.
                if (exception instanceof MaterialsException) {
                    if (((MaterialsException) exception).getErrorCode() == 4 || ((MaterialsException) exception).getErrorCode() == -4) {
                        errorMessage.postValue(getApplication().getString(R.string.result_illegal));
                    } else {
                        errorMessage.postValue(
                            getApplication().getString(R.string.text_to_audio_error_8));
                    }
                } else {
                    errorMessage.postValue(getApplication().getString(R.string.text_to_audio_error_8));
                }
            }
        };
        int logLevel = LogUtil.logLevel;
        ColumnContentListEvent request = new ColumnContentListEvent();
        request.materialTypeId = columnId;
        request.materialMenuId = groupId;
        request.materialName = columnName;
        request.type = 1003;
        int errorCode = 0;
        request.offset = offsetValue;
        // offset is the page index and count is the page size, matching how handleResult
        // multiplies them.
        request.count = pageSize;
        // The task is also stored in the static MaterialsDownloader.columnTask, which each call
        // overwrites.
        ColumnListRequest task = MaterialsDownloader.columnTask =
                new ColumnListRequest(new MaterialsCutCallback(new int[] {0, 0}, callback, request));
        // Without network permission the request is not dispatched. Instead, the permission
        // message and result code 9 are passed with the callback to AudioUtils.notifyError.
        boolean hasPermission = NetworkTaskHandler.checkNetworkPermissions();
        int resultCode = 9;
        if (hasPermission) {
            task.dispatch(request);
        } else {
            errorCode = 9;
        }
        if (errorCode != 0) {
            String message;
            if (errorCode != 9) {
                message = "inner failed";
                resultCode = -1;
            } else {
                message = "app has no necessary permission";
            }
            AudioUtils.notifyError(message, resultCode, callback);
        }
    }

    /**
     * Downloads or reuses the file for one material, with both state positions set to
     * materialIndex. The item must carry an address matching the scheme pattern; otherwise
     * downloadCallback.onDownloadFailed gets a MaterialsException with code 2002.
     */
    public final void loadMaterialFile(int materialIndex, MaterialsCutContent materialItem) {
        MaterialCutState materialState = new MaterialCutState();
        materialState.position = materialIndex;
        materialState.dataPosition = materialIndex;
        materialState.contentId = materialItem.e;
        materialState.content = materialItem;
        ContentRequest request = new ContentRequest();
        request.type = materialItem.getType();
        request.context = getApplication();
        String url = request.url = materialItem.i;
        request.contentId = materialItem.e;
        request.contentName = materialItem.d_3;
        request.signature = materialItem.q;
        request.fileSize = materialItem.p;
        request.version = materialItem.o;
        request.extraInfo = materialItem.r;
        MaterialCutDownloadCallback downloadCallback = new MaterialCutDownloadCallback(this, materialState, materialItem);
        if (!TextUtils.isEmpty(url)) {
            String requestUrl = request.url;
            if (Pattern.compile("[a-zA-z]+://[^\\s]*").matcher(requestUrl).matches()) {
                // Sub folder per material type
                HashMap<Integer, String> typeFolders = new HashMap<>();
                typeFolders.put(12, "audioeffect");
                typeFolders.put(11, "audiomusic");
                typeFolders.put(10, "canvas");
                typeFolders.put(2, "effect");
                typeFolders.put(3, "filter");
                typeFolders.put(4, "sticker");
                typeFolders.put(13, "template");
                typeFolders.put(9, "textanimation");
                typeFolders.put(8, "textbubble");
                typeFolders.put(7, "textflower");
                typeFolders.put(6, "textfont");
                typeFolders.put(1, "videolong");
                typeFolders.put(5, "videoshort");
                String separator;
                // The directory is the app's files dir, then a segment built from "content", then
                // the type folder. Type 3 ends the path in filter, and a type with no entry ends
                // it in default. TextUtils.isEmpty(null) is true, so no extra segment is inserted.
                StringBuilder builder = new StringBuilder(request.getContext().getFilesDir().toString()
                        + (separator = File.separator));
                CacheEnv.init();
                String directory = builder.append(TextUtils.isEmpty(null) ? "" : MessageFormatter.concat("null", separator))
                        .append(AudioUtils.newStringBuilder("content").append(separator).toString())
                        .append(TextUtils.isEmpty(typeFolders.get(Integer.valueOf(request.type))) ? "default"
                        : typeFolders.get(Integer.valueOf(request.type))).toString();
                if (!TextUtils.isEmpty(null)) {
                    directory = null;
                }
                // The file keeps the extension of its address.
                String fileName = request.url;
                String extension = fileName.substring(fileName.lastIndexOf("."));
                String extensionName = extension.substring(1);
                // The request is queued in pendingRequests before the disk check, so it is added
                // even when a local file is reused.
                MaterialsDownloader.pendingRequests.add(request);
                Context context = request.getContext();
                String downloadUrl = request.url;
                String targetName = request.contentId + extension;
                MaterialFileDownloadCallback fileCallback = new MaterialFileDownloadCallback(downloadCallback, directory, request, extension, extensionName);
                if (!TextUtils.isEmpty(directory) && !TextUtils.isEmpty(targetName)) {
                    File file = new File(directory, targetName);
                    // A file named contentId plus extension that already exists in the directory
                    // goes straight to the callback, and no network request is made.
                    if (file.exists() && file.isFile()) {
                        fileCallback.handleDownloadedFile(file);
                        return;
                    }
                    com.huawei.hms.network.file.api.b.a(context);
                    GlobalRequestConfig.a_2 configBuilder = new GlobalRequestConfig.a_2();
                    configBuilder.g = ConfigReader.readInt("threadPoolSize", 8, true, true);
                    GlobalRequestConfig config = new GlobalRequestConfig(configBuilder);
                    GetRequest.Builder requestBuilder = new GetRequest.Builder();
                    requestBuilder.savePath = directory + separator + targetName;
                    requestBuilder.config = config;
                    requestBuilder.url = downloadUrl;
                    // The request is a static field, so the latest call's request is the one that
                    // is keyed and started below.
                    DownloadStates.task = new GetRequest(requestBuilder);
                    DownloadManager.Builder managerBuilder = new DownloadManager.Builder(0);
                    managerBuilder.config = config;
                    DownloadManager manager = new DownloadManager(managerBuilder, context);
                    StringBuilder sizeLog = new StringBuilder(" DOWNLOAD_TASK_MAP size is: ");
                    ConcurrentHashMap<String, String> taskMap = DownloadStates.taskStates;
                    LogUtil.logWarn(sizeLog.append(taskMap.size()).toString());
                    // The key built from the request is looked up in the shared taskStates map.
                    // Any non-empty state, such as the downloading mark set below, makes a second
                    // call for the same key return without starting.
                    if (!ListUtils.isEmpty(taskMap.get(DownloadStates.buildKey(DownloadStates.task)))) {
                        LogUtil.logInfo("the task is already exit");
                        return;
                    }
                    // Marked before start, so a repeated call during the download is caught by the
                    // check above.
                    taskMap.put(DownloadStates.buildKey(DownloadStates.task), "downloading");
                    DownloadStates.buildKey(DownloadStates.task);
                    manager.start(DownloadStates.task,
                            new DownloadTaskListener(downloadUrl, fileCallback, directory, targetName));
                }
                return;
            }
        }
        // Reached for an empty or non-matching address.
        LogUtil.logInfo("url is illegal.");
        downloadCallback.onDownloadFailed(new MaterialsException("url is illegal", 2002));
    }
}
