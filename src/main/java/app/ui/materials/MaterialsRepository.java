/*
 * Loads pages of cut materials for a column, resolves download URLs and downloads items, reporting
 * every result to one MaterialsLoadListener. loadContentPage queries twenty items at a time and
 * sends responses through publishFilteredContents. That method filters by version, reports whether
 * a next page exists and checks each item against the ContentCache. startDownload reports progress
 * through one shared CutInfo and saves the content to the cache after decompression. Each public
 * entry point returns early when no listener is set.
 */
package app.ui.materials;

import android.app.Application;
import android.text.TextUtils;

import animation.CutInfo;
import cache.DebugTrace;
import app.log.LogUtils;
import app.download3.DownloadCallback;
import app.download3.DecompressCallback;
import app.download3.MaterialsManager;
import app.material2.CutContentEvent;
import app.material2.DownloadResourceEvent;
import app.download4.MaterialsCutContentResp;
import app.download4.MaterialsDownLoadUrlResp;
import store.ContentCache;
import util.StringUtils2;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MaterialsRepository {
    public final Application application;
    public MaterialsLoadListener listener;
    public final ContentCache cache;
    public static volatile MaterialsRepository instance;

    /**
     * Passes only vc to compareVersion; the local versionCode is only checked for emptiness.
     */
    public static void publishFilteredContents(MaterialsRepository repository, MaterialsCutContentResp resp) {
        int diffValue;
        if (repository.listener == null || resp == null) {
            return;
        }
        final List<MaterialsCutContent> materialsCutContents = resp.materialsCutContentList;
        // Removing through this iterator changes the response's own list in place.
        Iterator<MaterialsCutContent> itr = materialsCutContents.iterator();
        // Drop contents whose version compares as newer than the supported one.
        while (itr.hasNext()) {
            String vc = itr.next().l;
            String versionCode = "1.1.0.305";

            // An item with an empty version string is kept, with diff 0.
            if (TextUtils.isEmpty(vc) || TextUtils.isEmpty(versionCode)) {
                diffValue = 0;

            }else {
                diffValue = StringUtils2.compareVersion(vc);
                // Only a result of exactly 1 removes the item; 0 and any other value keep it.
                if(diffValue == 1) {
                    itr.remove();
                }
            }
            DebugTrace.logMessage("diff value is : ", diffValue);
        }
        // The next-page flag is sent before any content, even when every item was filtered out.
        repository.listener.onFlagChanged(resp.isHasNextPage());
        // When nothing remains, status 1 is reported instead of a content list.
        if (materialsCutContents.size() > 0) {
            if (repository.listener != null && !materialsCutContents.isEmpty()) {
                // cacheList is a copy of the filtered list. For each index i whose cached entry
                // has a non-empty e, the cached entry, this list and i are handed to DebugTrace.
                ArrayList cacheList = new ArrayList<>(materialsCutContents);
                for (int i = 0; i < materialsCutContents.size(); i++) {
                    String contentId = materialsCutContents.get(i).c;
                    MaterialsCutContent matchedContent = repository.cache.getContent(contentId);
                    if (!StringUtils2.isEmpty(matchedContent.e)) {
                        MaterialsCutContent cachedContent = (MaterialsCutContent) cacheList.get(i);
                        DebugTrace.appendAndLog(matchedContent, DebugTrace.copyCutContent(matchedContent, cachedContent, cacheList, i, cachedContent).append("hasDownload:"));
                    }
                }
                // The listener receives yet another copy, so later changes to cacheList do not
                // reach it.
                ArrayList resultList = new ArrayList<>(cacheList);
                repository.listener.onContentsLoaded(resultList);
                return;
            } else return;
        }
        repository.listener.onLoadStatus(1);
    }


    /**
     * When either resp or content is null, the event carries null content so the listener can tell
     * that the lookup failed. Otherwise resp.downloadUrl and resp.name are written into the
     * caller's content object as g and p. startDownload later reads these as the url and the
     * encryptionKey.
     */
    public static void publishDownloadEvent(MaterialsRepository repository, MaterialsDownLoadUrlResp resp, MaterialsCutContent content, int previousPosition, int position) {
        if (repository.listener == null) {
            return;
        }
        LoadUrlEvent event = new LoadUrlEvent();
        event.previousPosition = previousPosition;
        event.position = position;
        if (resp == null || content == null) {
            event.content = null;
        } else {
            content.g = resp.downloadUrl;
            content.p = resp.name;
            event.content = content;
        }
        repository.listener.onLoadUrlEvent(event);
    }


    /**
     * A single CutInfo is shared by all callbacks, with endOffset starting equal to startOffset.
     * count reads 4 while downloading, with mode holding the progress, 2 after decompression and 3
     * on failure.
     */
    public final void startDownload(final int selectedIndex, final int startOffset, final MaterialsCutContent content) {
        if (listener == null || content == null) {
            return;
        }
        final CutInfo info = new CutInfo();
        info.selectedIndex = selectedIndex;
        info.startOffset = startOffset;
        info.endOffset = startOffset;
        info.name = content.c;
        info.content = content;
        DownloadResourceEvent params = new DownloadResourceEvent();
        params.contentType = content.getType();
        params.context = application;
        params.url = content.g;
        params.contentId = content.c;
        params.contentName = content.b;
        params.categoryName = content.o;
        params.categoryId = content.n;
        params.checksum = content.m;
        params.encryptionKey = content.p;

        DecompressCallback callback = new DecompressCallback() {
            @Override
            public void onProgress(int progress) {
                LogUtils.logDebug("onDownloading" + progress + "---" + content.c);
                info.mode = progress;
                info.count = 4;
                if (listener != null) {
                    listener.onDownloadStateChanged(info);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.getMessage();
                info.setCoverUrl("");
                info.count = 3;
                if (listener != null) {
                    listener.onDownloadStateChanged(info);
                }
            }

            @Override
            public void onDecompressionSuccess(String path) {
                info.setCoverUrl(path);
                info.count = 2;
                if (listener != null) {
                    listener.onDownloadStateChanged(info);
                }
                // The content goes into the cache only after decompression succeeds, so that
                // publishFilteredContents can find it on later page loads.
                cache.saveContent(info.content);
            }

            // A finished download only records the file's canonical path and does not notify the
            // listener. Only if resolving the path throws is the download reported as a failure
            // with count 3.
            @Override
            public void onDownloadSuccess(File localFile) {
                try {
                    info.setIconUrl(localFile.getCanonicalPath());
                    LogUtils.logDebug("onDownloadSuccess");
                } catch (IOException e) {
                    LogUtils.logInfo("onDownloadSuccess");
                    info.setCoverUrl("");
                    info.count = 3;
                    if (listener != null) {
                        listener.onDownloadStateChanged(info);
                    }
                }
            }
        };
        MaterialsManager.downloadFile(params,callback);
    }


    /**
     * page is zero-based in effect: page 2 requests offset 40 and count 20. A null page throws
     * when it is unboxed.
     */
    public final void loadContentPage(MaterialsCutContent content, final Integer page) {
        if (listener == null) {
            return;
        }
        // Column "-1" is served locally with a single test effect.
        if (content.c.equals("-1")) {
            listener.onFlagChanged(false);
            ArrayList<MaterialsCutContent> contentDurationList = new ArrayList<>();
            MaterialsCutContent contentMaterials = new MaterialsCutContent();
            contentMaterials.b = "\u6d4b\u8bd5\u7279\u6548";
            contentMaterials.n = "-11111";
            contentMaterials.x = R.drawable.blur_menu;
            contentMaterials.e = "/data/user/0/com.example.editor/files/content/effect/594608104956509600";
            contentDurationList.add(contentMaterials);
            listener.onContentsLoaded(contentDurationList);
            return;
        }
        final String columnId = content.c;
        // Inside this method, cache names the callback and hides the ContentCache field.
        DownloadCallback cache = new DownloadCallback() {
            @Override
            public void onError(MaterialsException e) {
                // An error reports status 0, while an empty filtered result reports 1 through
                // publishFilteredContents.
                if (listener != null) {
                    listener.onLoadStatus(0);
                }
                LogUtils.logInfo(e.getMessage());
            }

            @Override
            public void onSuccess(Object resp) {
                publishFilteredContents(MaterialsRepository.this, (MaterialsCutContentResp) resp);
            }

            @Override
            public void onUpdate(Object resp) {
                publishFilteredContents(MaterialsRepository.this, (MaterialsCutContentResp) resp);
            }
        };

        CutContentEvent params = new CutContentEvent();
        params.columnId = columnId;
        params.offset = page * 20;
        params.count = 20;
        MaterialsManager.queryMaterialsList(params, cache);
    }

    /**
     * Each repository gets its own new ContentCache.
     */
    public MaterialsRepository(Application application) {
        this.application = application;
        cache = new ContentCache();
    }
}
