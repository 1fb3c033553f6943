/*
 * Downloads a single material and loads material lists page by page, reporting each outcome
 * through its LiveData fields. downloadMaterial builds a CutInfo and a DownloadResourceEvent from
 * one content and passes them to MaterialsManager.downloadFile, whose callback posts progress,
 * failure or the final result. loadContents asks for a page of 20 items, and every response goes
 * through handleResult. handleResult filters the items by version, posts whether more pages exist,
 * and then posts either a copy of the list checked against downloadRepository or an empty-result
 * toast. downloadRepository links the two paths: decompressed contents are saved there and later
 * looked up by content id.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.j0_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import animation.CutInfo;

import app.download3.DecompressCallback;
import app.download3.MaterialsManager;
import download.QueryCallback;
import app.download4.MaterialsCutContentResp;
import app.log.LogUtils;
import app.material2.CutContentEvent;
import app.material2.DownloadResourceEvent;

import cache.DebugTrace;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import util.StringUtils2;

import effect.config.EffectConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import store.ContentCache;

public class MaterialsDownloadViewModel extends AndroidViewModel {

    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> toastLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<MaterialsCutContent>> contentsLiveData = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> failLiveData = new MutableLiveData<>();

    public final MutableLiveData<CutInfo> progressLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();


    public final ContentCache downloadRepository = new ContentCache();
    public MaterialsDownloadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * id is stored as cutInfo.index, while materialType fills both cutInfo.id and cutInfo.type.
     * The callback captures this one cutInfo and reposts the same mutable object with every event.
     */
    public final void downloadMaterial(int id, int materialType, MaterialsCutContent content) {

        CutInfo cutInfo = new CutInfo();
        cutInfo.index = id;
        cutInfo.id = materialType;
        cutInfo.type = materialType;
        cutInfo.path = content.c;
        cutInfo.materialsCutContent = content;

        DownloadResourceEvent event = new DownloadResourceEvent();
        event.contentType = content.getType();
        event.context = getApplication();
        event.url = content.g;
        event.contentId = content.c;
        event.contentName = content.b;
        event.categoryName = content.o;
        event.categoryId = content.n;
        event.checksum = content.m;
        event.encryptionKey = content.p;
        // Each callback reports through postValue, so it can be called from any thread.
        MaterialsManager.downloadFile(event, new DecompressCallback() {

            @Override
            public void onDecompressionSuccess(String path) {
                // Only this path saves the content to downloadRepository, so a failed
                // decompression leaves the repository unchanged.
                EffectConfig config = EffectConfig.fromPath(path);
                String effectPath = config.getResourcePath();
                cutInfo.setResultPath(effectPath);
                resultLiveData.postValue(cutInfo);
                downloadRepository.saveContent(cutInfo.materialsCutContent);
                LogUtils.logDebug("onDecompressionSuccess" + path);
            }

            @Override
            public void onDecompressionFailed(Exception e) {
                LogUtils.logDebug(e.getMessage());
                cutInfo.setResultPath("");
                failLiveData.postValue(cutInfo);
            }

            @Override
            public void onDownloading(int progress) {
                LogUtils.logDebug(j0_2.a("onDownloading", progress, "---").append(content.c).toString());
                cutInfo.progress = progress;
                progressLiveData.postValue(cutInfo);
            }

            // A successful call only records the canonical path and posts nothing. resultLiveData
            // is posted only from onDecompressionSuccess, and an IOException here is reported on
            // failLiveData.
            @Override
            public void onDownloadSuccess(File file) {
                try {
                    String path = file.getCanonicalPath();
                    cutInfo.setDownloadPath(path);
                    LogUtils.logDebug("onDownloadSuccess");
                } catch (IOException e) {
                    LogUtils.logInfo("onDownloadSuccess");
                    cutInfo.setResultPath("");
                    failLiveData.postValue(cutInfo);
                }
            }
        });
    }

    /**
     * startPage is a page index, not an item offset: for example, startPage 2 gives offset 2 * 20
     * = 40 with limit 20. The Integer is unboxed, so it must be non-null.
     */
    public final void loadContents(MaterialsCutContent data, Integer startPage) {
        CutContentEvent event = new CutContentEvent();
        event.categoryId = data.c;
        event.offset = startPage * 20;
        event.limit = 20;
        MaterialsManager.queryMaterialsList(event, new QueryCallback() {
            @Override
            public void onError(MaterialsException e) {
                DebugTrace.postError(getApplication(), R.string.result_illegal, messageLiveData, e);
            }

            @Override
            public void onSuccess(Object o) {
                MaterialsCutContentResp result = (MaterialsCutContentResp) o;
                handleResult(MaterialsDownloadViewModel.this, result, R.string.result_empty);
            }

            // A cached response goes through exactly the same handling as a network one.
            @Override
            public void onCacheSuccess(Object o) {
                MaterialsCutContentResp result = (MaterialsCutContentResp) o;
                handleResult(MaterialsDownloadViewModel.this, result, R.string.result_empty);
            }
        });
    }

    /**
     * The response list is filtered in place by iterator removal. emptyString is the string
     * resource shown when no items remain.
     */
    public static void handleResult(MaterialsDownloadViewModel viewModel, MaterialsCutContentResp result, int emptyString) {
        List<MaterialsCutContent> cutContentArrayList = result.materialsCutContentList;
        for (Iterator<MaterialsCutContent> it = cutContentArrayList.iterator(); it.hasNext();) {
            MaterialsCutContent m = it.next();
            String lex = m.l;
            // 旧版本无lex字段不过滤，若有lex字段，则根据版本进行过滤
            String version = "1.1.0.305";
            int diff = 0;
            if (!TextUtils.isEmpty(lex) && !TextUtils.isEmpty(version)) {
                diff = StringUtils2.compareVersion(lex);
                if (diff == 1) {
                    it.remove();
                }
            }
            DebugTrace.logValue("diff value is : ", diff);
        }

        // This is posted even when filtering emptied the page, so paging can still go on.
        viewModel.loadingLiveData.postValue(result.isHasNextPage());
        if (cutContentArrayList.size() > 0) {

            // contents starts as an index-aligned copy, which is why contents.get(i) is the same
            // item as remoteContent.
            ArrayList<MaterialsCutContent> contents = new ArrayList<>(cutContentArrayList);
            for (int i = 0; i < cutContentArrayList.size(); i++) {

                MaterialsCutContent remoteContent = cutContentArrayList.get(i);
                String contentId = remoteContent.c;

                // Only items whose stored copy has a non-empty e are passed to the DebugTrace
                // helpers. localContent is dereferenced directly, so getContent must return an
                // object for every id.
                MaterialsCutContent localContent = viewModel.downloadRepository.getContent(contentId);
                String path = localContent.e;
                if (!StringUtils2.isEmpty(path)) {
                    MaterialsCutContent content = contents.get(i);
                    DebugTrace.logDownloadState(
                        localContent,
                        DebugTrace.copyDownloadState(localContent, content, contents, i, content)
                            .append("hasDownload:"));
                }
            }

            viewModel.contentsLiveData.postValue(contents);
        } else {
            // No list is posted in this case, so observers keep the previous contents.
            viewModel.toastLiveData.postValue(viewModel.getApplication().getString(emptyString));
        }
    }
}
