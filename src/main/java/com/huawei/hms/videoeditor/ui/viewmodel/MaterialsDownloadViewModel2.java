/*
 * Loads pages of materials for a column and downloads single materials, reporting every outcome
 * through LiveData posted from callbacks. fetchMaterials queries twenty items per page and sends
 * both success and update results through handleMaterialsResult, which drops items by version,
 * publishes the hasMore flag and merges download state found in materialsCache. startDownload
 * wraps the item in one CutInfo that is reused for progress, failure and completion posts. After
 * decompression the content is saved into materialsCache, which is what later lets
 * handleMaterialsResult mark that item as downloaded in a fresh list.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.download3.DecompressCallback;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import app.download4.MaterialsCutContentResp;
import app.log.LogUtils;
import app.material2.CutContentEvent;
import app.material2.DownloadResourceEvent;

import animation.CutInfo;
import cache.DebugTrace;
import util.StringUtils2;
import effect.config.EffectConfig;
import store.ContentCache;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads material lists and downloads material files.
 *
 */
public class MaterialsDownloadViewModel2 extends AndroidViewModel {
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<String> emptyMessage = new MutableLiveData<>();
    public final MutableLiveData<List<MaterialsCutContent>> materialsList = new MutableLiveData<>();
    public final MutableLiveData<CutInfo> downloadComplete = new MutableLiveData<>();
    public final MutableLiveData<CutInfo> downloadFailure = new MutableLiveData<>();
    public final MutableLiveData<CutInfo> downloadProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    public final ContentCache materialsCache = new ContentCache(); // Cache for storing download status


    public MaterialsDownloadViewModel2(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches a page of materials for the given column.
     *
     */
    public final void fetchMaterials(MaterialsCutContent categoryId, Integer pageNumber) {
        // The column id is taken from the c field of the passed content, and pageNumber is
        // unboxed, so it must not be null.
        CutContentEvent eventParams = new CutContentEvent();
        eventParams.columnId = categoryId.c;
        // Offset is page number times page size: page 0 starts at 0, page 3 at 60.
        eventParams.offset = pageNumber * 20;
        eventParams.count = 20;

        // onSuccess and onUpdate are handled identically, so each result that arrives posts a
        // fresh list to materialsList.
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onSuccess(Object result) {
                MaterialsCutContentResp data = (MaterialsCutContentResp) result;
                handleMaterialsResult(MaterialsDownloadViewModel2.this, data, R.string.result_empty);
            }

            @Override
            public void onUpdate(Object result) {
                MaterialsCutContentResp data = (MaterialsCutContentResp) result;
                handleMaterialsResult(MaterialsDownloadViewModel2.this, data, R.string.result_empty);
            }

            @Override
            public void onError(MaterialsException ex) {
                // Failures post a message to errorMessage instead of touching materialsList, so
                // the last posted list stays visible.
                DebugTrace.postErrorMessage(getApplication(), R.string.result_illegal, errorMessage, ex);
            }
        };

        MaterialsManager.queryMaterialsList(eventParams, callback);
    }

    /**
     * Mutates data.materialsCutContentList in place, then posts either a merged copy to
     * materialsList or the given string resource to emptyMessage.
     */
    public static void handleMaterialsResult(MaterialsDownloadViewModel2 viewModel, MaterialsCutContentResp data,
        int emptyMessageResId) {
        List<MaterialsCutContent> contentList = data.materialsCutContentList;

        // Removal goes through the iterator so the list can shrink while it is walked; an item
        // with an empty version string is kept with a diff of 0.
        Iterator<MaterialsCutContent> contentIterator = contentList.iterator();
        while (contentIterator.hasNext()) {
            MaterialsCutContent content = contentIterator.next();
            String contentVersion = content.l;
            int versionDiff = 0;
            if (!TextUtils.isEmpty(contentVersion) && !TextUtils.isEmpty("1.1.0.305")) {
                versionDiff = StringUtils2.compareVersion(contentVersion);
                // Only a compareVersion result of exactly 1 drops the item; 0 and -1 keep it.
                if (versionDiff == 1) {
                    contentIterator.remove();
                }
            }
            DebugTrace.logMessage("diff value is : ", versionDiff);
        }

        // hasMore comes from the server flag and is posted even when filtering has emptied the
        // page.
        viewModel.hasMore.postValue(data.isHasNextPage());

        // If version filtering removed every item, the empty message is posted rather than an
        // empty list.
        if (contentList.size() > 0) {
            List<MaterialsCutContent> updatedContents = new ArrayList<>();
            // The copy holds the same objects as contentList, so the field updates below also
            // change the items inside data.
            List<MaterialsCutContent> materialsList = new ArrayList<>(contentList);
            for (int i = 0; i < contentList.size(); i++) {
                String contentId = contentList.get(i).c;
                // getContent must return an object for every id, since its e field is read without
                // a null check; a non-blank e marks an item already downloaded.
                MaterialsCutContent cachedContent = viewModel.materialsCache.getContent(contentId);
                if (!StringUtils2.isBlank(cachedContent.e)) {
                    MaterialsCutContent content = materialsList.get(i);
                    // The cached f and e values overwrite those from the server so the fresh list
                    // shows the stored download state.
                    content.f = cachedContent.f;
                    content.e = cachedContent.e;
                    materialsList.set(i, content);
                    DebugTrace.appendAndLog(cachedContent, new StringBuilder("hasDownload:"));
                }
            }
            updatedContents.addAll(materialsList);
            viewModel.materialsList.postValue(updatedContents);
        } else {

            // The message text comes from the resource id the caller passes in.
            viewModel.emptyMessage.postValue(viewModel.getApplication().getString(emptyMessageResId));
        }
    }

    /**
     * Starts downloading the given material.
     *
     */
    public final void startDownload(int index, int mark, MaterialsCutContent item) {
        // The same CutInfo instance is posted on every callback, so observers see its latest
        // progress in mode; startOffset and endOffset both hold mark.
        final CutInfo cutInfo = new CutInfo();
        cutInfo.selectedIndex = index;
        cutInfo.startOffset = mark;
        cutInfo.endOffset = mark;
        cutInfo.name = item.c;
        cutInfo.content = item;

        // The request fields are copied one by one from the item, including its checksum and
        // encryption key fields.
        DownloadResourceEvent downloadResourceEvent = new DownloadResourceEvent();
        downloadResourceEvent.contentType = item.getType();
        downloadResourceEvent.context = getApplication();
        downloadResourceEvent.url = item.g;
        downloadResourceEvent.contentId = item.c;
        downloadResourceEvent.contentName = item.b;
        downloadResourceEvent.categoryName = item.o;
        downloadResourceEvent.categoryId = item.n;
        downloadResourceEvent.checksum = item.m;
        downloadResourceEvent.encryptionKey = item.p;

        MaterialsManager.downloadFile(downloadResourceEvent, new DecompressCallback() {
            @Override
            public void onProgress(int progress) {
                LogUtils.logDebug("onDownloading" + progress + "---" + item.c);
                cutInfo.mode = progress;
                // postValue keeps only the newest pending value until the main thread runs, so
                // rapid progress updates can reach observers merged into one.
                downloadProgress.postValue(cutInfo);
            }

            @Override
            public void onFailure(Exception e) {
                e.getMessage();
                // Update failure details
                cutInfo.setCoverUrl("");
                // An empty cover URL goes with the failure post.
                downloadFailure.postValue(cutInfo);
            }

            @Override
            public void onDecompressionSuccess(String filePath) {
                // The cover URL is the resource path that EffectConfig derives from the
                // decompressed folder; the content is cached only after completion is posted.
                String thumbPath = EffectConfig.fromPath(filePath).getResourcePath();
                cutInfo.setCoverUrl(thumbPath);
                downloadComplete.postValue(cutInfo);
                materialsCache.saveContent(cutInfo.content);
            }

            @Override
            public void onDownloadSuccess(File saveFile) {
                try {
                    // getCanonicalPath can throw IOException, which is reported through
                    // downloadFailure just like a failed download.
                    String filePath = saveFile.getCanonicalPath();
                    cutInfo.setIconUrl(filePath);
                    LogUtils.logDebug("onDownloadSuccess");
                } catch (IOException e) {
                    LogUtils.logInfo("onDownloadSuccess");
                    cutInfo.setCoverUrl("");
                    downloadFailure.postValue(cutInfo);
                }
            }
        });
    }

}
