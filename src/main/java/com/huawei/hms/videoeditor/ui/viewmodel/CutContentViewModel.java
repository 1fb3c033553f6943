/*
 * Backs a cut-content screen: it pages through a remote materials list and downloads and unpacks
 * single items, posting every result to LiveData fields that a UI observes. Method c asks
 * MaterialsManager for one page, drops items that fail an SDK version check, merges cached data
 * into the rest, and posts the list, an empty-result message or an error. Method b starts a
 * download for one chosen item and reports progress, failure and success through a shared CutInfo
 * object. After a successful download, b saves the item to contentCache, and later pages from c
 * read that cache back. All updates use postValue, so the callbacks may run off the main thread.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.AlarmManager;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import animation.CutInfo;
import cache.DebugTrace;
import app.download3.DecompressCallback;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import effect.config.EffectConfig;
import app.log.LogUtils;
import app.material2.CutContentEvent;
import app.material2.DownloadResourceEvent;
import app.download4.MaterialsCutContentResp;
import store.ContentCache;
import util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * View Model class for cut content
 */
public class CutContentViewModel extends AndroidViewModel {
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final MutableLiveData<String> emptyMessage = new MutableLiveData<>();

    public final MutableLiveData<List<MaterialsCutContent>> allCutContents = new MutableLiveData<>();

    public final MutableLiveData<List<MaterialsCutContent>> cutContentList = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> decompressSuccess = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> decompressFailure = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> decompressProgress = new MutableLiveData<>();

    /**
     * Set from the response's next-page flag on every successful page query, whether or not the
     * filtered page is empty.
     */
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * Written by b after a successful download and read by c for each listed item. This is the
     * only state the two methods share.
     */
    public final ContentCache contentCache = new ContentCache();

    public AlarmManager alarmManager;

    public CutContentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The index and offsets are stored unchanged on the CutInfo, so observers can map a result
     * back to its place in the list. Progress, failure and success all post this same CutInfo
     * instance, changed in place, rather than fresh copies.
     */
    public final void b(int selectedIndex, int startOffset, int endOffset,
        MaterialsCutContent materialsCutContent) {
        final CutInfo cutInfo = new CutInfo();
        cutInfo.selectedIndex = selectedIndex;
        cutInfo.endOffset = endOffset;
        cutInfo.startOffset = startOffset;
        cutInfo.name = materialsCutContent.c;
        cutInfo.content = materialsCutContent;

        DownloadResourceEvent event = new DownloadResourceEvent();

        event.contentType = materialsCutContent.getType();
        event.context = getApplication();
        event.url = materialsCutContent.g;
        event.contentId = materialsCutContent.c;
        event.contentName = materialsCutContent.b;
        event.categoryId = materialsCutContent.o;
        event.categoryName = materialsCutContent.n;
        event.checksum = materialsCutContent.m;
        event.encryptionKey = materialsCutContent.p;

        MaterialsManager.downloadFile(event, new DecompressCallback() {
            @Override
            public final void onProgress(int currentProgress) {
                // postValue keeps only the latest pending value, so fast progress updates may
                // reach observers as fewer, merged events.
                cutInfo.mode = currentProgress;
                decompressProgress.postValue(cutInfo);
            }

            @Override
            public final void onFailure(Exception e) {
                LogUtils.logDebug(e.getMessage());
                cutInfo.setCoverUrl("");
                decompressFailure.postValue(cutInfo);
            }

            @Override
            public final void onDecompressionSuccess(String filePath) {
                // The cover URL becomes the resource path that EffectConfig reads from the
                // unpacked location, not the unpacked path itself.
                String resourcesPath = EffectConfig.fromPath(filePath).getResourcePath();
                cutInfo.setCoverUrl(resourcesPath);
                decompressSuccess.postValue(cutInfo);

                // Saved after the success is posted. A later call to c then finds this item's
                // cached data when it builds a page.
                contentCache.saveContent(cutInfo.content);
                LogUtils.logDebug("onDecompressionSuccess" + filePath);
            }

            @Override
            public final void onDownloadSuccess(File file) {
                // If resolving the path throws, the error is only logged. The cover URL keeps its
                // earlier value and success is still posted.
                try {
                    cutInfo.setCoverUrl(file.getCanonicalPath());
                } catch (IOException e) {
                    LogUtils.logInfo(DebugTrace.newStringBuilder("get file path failed.").append(e.getMessage()).toString());
                }
                decompressSuccess.postValue(cutInfo);

                contentCache.saveContent(cutInfo.content);
            }
        });
    }

    /**
     * pageNum counts pages from zero. A null pageNum throws when it is unboxed in the offset sum.
     */
    public final void c(String categoryId, Integer pageNum) {
        CutContentEvent event = new CutContentEvent();

        event.columnId = categoryId;
        int mPageSize = 20;
        // With a fixed page size of 20, pageNum 2 asks for items 40 to 59.
        event.offset = pageNum * mPageSize;
        event.count = mPageSize;
        MaterialsManager.queryMaterialsList(event, new DownloadCallback() {
            @Override
            public final void onUpdate(Object result) {
                MaterialsCutContentResp materialsCutContentResp = (MaterialsCutContentResp) result;
            }

            @Override
            public final void onSuccess(Object result) {
                MaterialsCutContentResp materialsCutContentResp = (MaterialsCutContentResp) result;
                List<MaterialsCutContent> contentList = materialsCutContentResp.materialsCutContentList;
                // Collected first so that removing an item does not skip the one after it
                List<MaterialsCutContent> dr = new ArrayList<>();
                for (int i = 0; i < contentList.size(); i++) {
                    MaterialsCutContent materialsCutContentItem = contentList.get(i);
                    String minSDKVersion = materialsCutContentItem.l;
                    // Items whose l field makes StringUtils2.compareSdkVersion return 1 are marked
                    // for removal. Items with an empty l are always kept.
                    if (!TextUtils.isEmpty(minSDKVersion) && !TextUtils.isEmpty("1.1.0.305")
                        && StringUtils2.compareSdkVersion(minSDKVersion) == 1) {
                        dr.add(materialsCutContentItem);
                    }
                }
                for (MaterialsCutContent drItem : dr) {
                    contentList.remove(drItem);
                }
                hasMore.postValue(materialsCutContentResp.isHasNextPage());
                if (contentList.size() > 0) {
                    // The copy keeps the order of contentList, so index i names the same item in
                    // both lists in the loop below.
                    List<MaterialsCutContent> value = new ArrayList<>(contentList);
                    for (int i = 0; i < contentList.size(); i++) {
                        String contentId = contentList.get(i).c;
                        MaterialsCutContent materialsCutContentItem = contentCache.getContent(contentId);

                        // If the cached entry for this id has a valid e, that value replaces the e
                        // on the fresh item. This carries cached download data into the posted
                        // page.
                        if (StringUtils2.isValid(materialsCutContentItem.e)) {
                            MaterialsCutContent contentItem = value.get(i);
                            contentItem.e = materialsCutContentItem.e;
                            value.set(i, contentItem);
                        }
                    }
                    cutContentList.postValue(value);
                } else {
                    // An empty page, including one emptied by the version filter, posts only this
                    // message and leaves cutContentList unchanged.
                    emptyMessage.postValue(getApplication().getString(R.string.result_empty));
                }
            }

            @Override
            public final void onError(MaterialsException errorCode) {
                // Turns the failure into a message built from the result_illegal string and posts
                // it through errorMessage. No list or hasMore update happens on this path.
                DebugTrace.postErrorMessage(getApplication(), R.string.result_illegal, errorMessage, errorCode);
            }
        });

    }

}
