/*
 * Holds a material panel's state and fetches its data from the materials service, publishing every
 * result through LiveData with postValue so callbacks on any thread can report. loadPage asks for
 * 20 items of a column per page; onMaterialsLoaded then drops items by version, overlays cached
 * downloaded copies and posts the list. i asks for one column by name, and postSearchResult posts
 * that column's contents or a status. downloadMaterial reports a download's progress, failure and
 * success through one CutInfo and saves successful contents in repository, where later pages find
 * them; the static helpers read, add and clear an asset's animations in a keyed map.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import animation.AnimationData;
import animation.CutInfo;

import store.ContentCache;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;

import app.common.AppUtils;

import app.download3.DecompressCallback;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;

import app.material2.CutContentEvent;
import app.material2.DownloadResourceEvent;

import cache.DebugTrace;

import app.log.LogUtils;

import app.download3.ColumnListCallback;
import app.ui.materials.LoadUrlEvent;
import app.ui.materials.MaterialsLoadListener;
import app.ui.materials.MaterialsRepository;
import column.ColumnListEvent;
import column.ColumnListRequest;

import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;
import app.download4.MaterialsCutContentResp;

import util.StringUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MaterialsViewModel2 extends AndroidViewModel {
    /**
     * Contents of the column found by i, posted only when its name matches the keyword.
     */
    public final MutableLiveData<List<MaterialsCutContent>> contentsData;
    public final MutableLiveData<String> errorData;
    /**
     * Filled both by the pager f's listener and by onMaterialsLoaded.
     */
    public final MutableLiveData<List<MaterialsCutContent>> listData;
    /**
     * The three download LiveData receive the same CutInfo object for one download; its count is 4
     * during progress, 3 on failure and 2 on success.
     */
    public final MutableLiveData<CutInfo> downloadSuccessData;
    public final MutableLiveData<CutInfo> downloadFailData;
    public final MutableLiveData<CutInfo> downloadProgressData;
    /**
     * Posted by f's listener and, in onMaterialsLoaded, with whether the response has a next page.
     */
    public final MutableLiveData<Boolean> loadingData;
    /** A load's state: 0 failed, 1 nothing came (the pager's pages, the columns asked for in i). */
    public final MutableLiveData<Integer> statusData = new MutableLiveData<>();
    public final MutableLiveData<Map<Integer, AnimationData>> animationMap;
    /**
     * Contents saved after a successful decompression; onMaterialsLoaded looks each loaded item up
     * here by id.
     */
    public final ContentCache repository = new ContentCache();
    /**
     * When null, addAnimation still adds the effect but sets no action label.
     */
    public HuaweiVideoEditor editor;
    /** The pager the item pages' retry reaches (v.f.loadContentPage): its pages come into listData and loadingData. */
    public final MaterialsRepository f;

    public MaterialsViewModel2(@NonNull Application application) {
        super(application);
        f = new MaterialsRepository(application);
        // Each listener method only posts to a LiveData field, which it reads when it runs rather
        // than when the listener is created.
        f.listener = new MaterialsLoadListener() {
            @Override
            public void onContentsLoaded(ArrayList contentList) {
                listData.postValue(contentList);
            }

            @Override
            public void onFlagChanged(boolean flag) {
                loadingData.postValue(flag);
            }

            // Download states and download addresses have their own paths here.
            @Override
            public void onDownloadStateChanged(CutInfo info) {
            }

            @Override
            public void onLoadStatus(int status) {
                statusData.postValue(status);
            }

            @Override
            public void onLoadUrlEvent(LoadUrlEvent event) {
            }
        };
        contentsData = new MutableLiveData<>();
        errorData = new MutableLiveData<>();
        listData = new MutableLiveData<>();
        downloadSuccessData = new MutableLiveData<>();
        downloadFailData = new MutableLiveData<>();
        downloadProgressData = new MutableLiveData<>();
        loadingData = new MutableLiveData<>();
        animationMap = new MutableLiveData<>();
    }

    // Keys 0/4 hold enter, 1/5 leave and 3/6 unified animations.
    public static void resetAnimationMap(HashMap<Integer, AnimationData> map) {
        map.put(0, null);
        map.put(1, null);
        map.put(3, null);
        map.put(4, null);
        map.put(5, null);
        map.put(6, null);
    }

    /**
     * Each match is written to both keys of its pair, and a later effect of the same kind
     * overwrites an earlier one. An empty effect list leaves the map untouched. Example: with startTime
     * = 1000, endTime = 5000 and getDuration() = 500, an enter animation spans 1000..1500 and a leave animation
     * spans 4500..5000.
     */
    public static void collectAnimations(HVEAsset hveAsset, HashMap<Integer, AnimationData> map, HVEEffect.HVEEffectType type) {
        ArrayList<HVEEffect> effectList = hveAsset.D(type);
        if (effectList.isEmpty()) {
            return;
        }
        for (HVEEffect hveEffect : effectList) {
            // A unified effect spans startTime..endTime and fills keys 3 and 6. The continue keeps it from
            // also being matched by its animation_type tag.
            if (hveEffect.getIntVal("cycle") == 1) {
                AnimationData unified = new AnimationData(hveEffect.descriptor.name, hveEffect.descriptor.path, hveEffect.descriptor.contentId,
                        hveEffect, hveAsset.a_6, hveAsset.b_4, hveEffect.getDuration());
                map.put(6, unified);
                map.put(3, unified);
                continue;
            }
            // An effect with no animation_type tag, or with a tag other than the two below, adds
            // nothing to the map.
            String animationType = hveEffect.H("animation_type");
            if (animationType == null) {
                continue;
            }
            if (animationType.equals("enter_animation")) {
                AnimationData in = new AnimationData(hveEffect.descriptor.name, hveEffect.descriptor.path, hveEffect.descriptor.contentId,
                        hveEffect, hveAsset.a_6, hveAsset.a_6 + hveEffect.getDuration(), hveEffect.getDuration());
                map.put(4, in);
                map.put(0, in);
            }
            if (animationType.equals("leave_animation")) {
                AnimationData out = new AnimationData(hveEffect.descriptor.name, hveEffect.descriptor.path, hveEffect.descriptor.contentId,
                        hveEffect, hveAsset.b_4 - hveEffect.getDuration(), hveAsset.b_4, hveEffect.getDuration());
                map.put(5, out);
                map.put(1, out);
            }
        }
    }

    public final HVEEffect addAnimation(EditorViewModel animationHelper, HVEAsset hveAsset, String uuid, String effectId, String laneId, long start, long end,
                                   boolean isAddIn, boolean isReplace) {
        // Only TimelineAsset can take the effect, so any other asset, null included, gets null
        // back and no action label.
        if (!(hveAsset instanceof com.huawei.hms.videoeditor.sdk.asset.TimelineAsset)) {
            return null;
        }
        com.huawei.hms.videoeditor.sdk.asset.TimelineAsset asset = (com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) hveAsset;
        HVEEffect effect = null;
        if (asset != null) {
            HVEEffect.Descriptor option = new HVEEffect.Descriptor(uuid, laneId, effectId);
            // The effect's duration is end - start, e.g. start 2000 and end 2600 give 600; isAddIn
            // picks k0 for an enter animation and l0 for a leave animation.
            effect = isAddIn ? asset.k0(option, end - start, isReplace) : asset.l0(option, end - start, isReplace);
            animationHelper.p(start, end);
        }
        if (editor != null) {
            String action = getApplication().getResources().getString(isAddIn ? R.string.action_add_in_anim : R.string.action_add_out_anim);
            editor.b_4.setLabel(action);
        }
        return effect;
    }

    /**
     * Playback is stopped before anything else. The slot is cleared only when the asset is
     * non-null and the slot holds data. Word assets are reset through G0 with empty strings; other
     * assets drop the effect from their list.
     */
    public static void clearAnimation(EditorViewModel helper, HVEAsset hveAsset, HashMap<Integer, AnimationData> map, int key) {
        helper.stopEditorPlayback();
        if (hveAsset != null && map.get(key) != null) {
            AnimationData animationData = map.get(key);
            if (animationData != null) {
                if (hveAsset instanceof HVEWordAsset) {
                    HVEWordAsset wordAsset = (HVEWordAsset) hveAsset;
                    if (animationData.textAnimation != null) {
                        wordAsset.G0("", "", animationData.textAnimation.type);
                    }
                } else if (animationData.effect != null) {
                    hveAsset.i.remove(animationData.effect);
                }
            }
            // The slot is emptied even when nothing was removed, such as a word asset whose data
            // has no textAnimation.
            map.put(key, null);
        }
    }

    public final void downloadMaterial(int i, int j, MaterialsCutContent content) {
        // i becomes selectedIndex, j becomes both offsets and the content id becomes the name, so
        // observers can tell which item each report belongs to.
        final CutInfo cutInfo = new CutInfo();
        cutInfo.selectedIndex = i;
        cutInfo.startOffset = j;
        cutInfo.endOffset = j;
        cutInfo.name = content.c;
        cutInfo.content = content;
        DownloadResourceEvent event = new DownloadResourceEvent();
        event.contentType = content.getType();
        event.context = getApplication();
        event.url = content.g;
        event.contentId = content.c;
        event.contentName = content.b;
        event.categoryId = content.n;
        event.categoryName = content.o;
        event.checksum = content.m;
        event.encryptionKey = content.p;
        MaterialsManager.downloadFile(event, new DecompressCallback() {
            @Override
            public void onProgress(int value) {
                // mode carries the progress value passed in; count 4 marks a progress report.
                cutInfo.mode = value;
                cutInfo.count = 4;
                downloadProgressData.postValue(cutInfo);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.logDebug(e.getMessage());
                cutInfo.count = 3;
                downloadFailData.postValue(cutInfo);
            }

            @Override
            public void onDecompressionSuccess(String s) {
                                // Success is posted only here, after decompression, and the
                                // content is cached so later pages show it as downloaded.
                                cutInfo.setCoverUrl(s);
                cutInfo.count = 2;
                downloadSuccessData.postValue(cutInfo);
                repository.saveContent(content);
            }

            @Override
            public void onDownloadSuccess(File file) {
                try {
                    // A finished download only records the file's canonical path; if resolving
                    // that path fails, the download is reported as failed with count 3 and an
                    // empty cover.
                    cutInfo.setIconUrl(file.getCanonicalPath());
                    LogUtils.logDebug("onDownloadSuccess");
                } catch (IOException e) {
                    LogUtils.logInfo("onDownloadSuccess");
                    cutInfo.setCoverUrl("");
                    cutInfo.count = 3;
                    downloadFailData.postValue(cutInfo);
                }
            }
        });
    }

    /** Loads a page of the column asked for last (the retries). */
    public final void e(int page) {
        // Before any loadPage call column is null, so a retry does nothing.
        if (column != null) {
            loadPage(column, page);
        }
    }

    /** The column of the last page asked for. */
    public MaterialsCutContent column;

    public final void loadPage(MaterialsCutContent currentCategory, Integer page) {
        // The column is recorded before the "-1" check, so a retry through e repeats the same
        // column and again sends no request for "-1".
        column = currentCategory;
        if (currentCategory.c.equals("-1")) {
            return;
        }
        CutContentEvent event = new CutContentEvent();
        event.columnId = currentCategory.c;
        // Pages are 20 items wide: page 2 asks for offset 40 and count 20.
        event.offset = page * 20;
        event.count = 20;
        MaterialsManager.queryMaterialsList(event, new DownloadCallback() {
            @Override
            public void onSuccess(Object response) {
                // A success and an update are handled the same way.
                MaterialsCutContentResp materialsCutContentResp = (MaterialsCutContentResp) response;
                onMaterialsLoaded(MaterialsViewModel2.this, materialsCutContentResp);
            }

            @Override
            public void onUpdate(Object response) {
                MaterialsCutContentResp materialsCutContentResp = (MaterialsCutContentResp) response;
                onMaterialsLoaded(MaterialsViewModel2.this, materialsCutContentResp);
            }

            @Override
            public void onError(MaterialsException e) {
                DebugTrace.postErrorMessage(getApplication(), R.string.result_illegal, errorData, e);
            }
        });
    }


    /**
     * A one-item list whose only entry has a name and a drawable in x and no image address, so the
     * adapter shows the drawable.
     */
    public static ArrayList<MaterialsCutContent> createNoneList() {
        MaterialsCutContent none = new MaterialsCutContent();
        none.b = DebugTrace.getResources2().getString(R.string.none);
        none.x = R.drawable.icon_no;
        ArrayList<MaterialsCutContent> list = new ArrayList<>();
        list.add(none);
        return list;
    }

    public static void onMaterialsLoaded(MaterialsViewModel2 viewModel, MaterialsCutContentResp second) {
        List<MaterialsCutContent> materialsCutContents = second.materialsCutContentList;
        // loadingData is posted before any filtering, and even when the response has no list.
        viewModel.loadingData.postValue(second.isHasNextPage());
        if (materialsCutContents != null) {
            LogUtils.logDebug(DebugTrace.newStringBuilder("onFinish materialsCutContents :").append(materialsCutContents.toString()).toString());
            // Items with a non-empty l for which compareVersion returns 1 are removed in place
            // from the response list before it is copied.
            for (Iterator<MaterialsCutContent> iterator = materialsCutContents.iterator(); iterator.hasNext(); ) {
                MaterialsCutContent materialsCutContent = iterator.next();
                String firstVersion = materialsCutContent.l;
                int diffValue = 0;
                if (!TextUtils.isEmpty(firstVersion) && !TextUtils.isEmpty("1.1.0.305")) {
                    diffValue = StringUtils2.compareVersion(firstVersion);
                    if (diffValue == 1) {
                        iterator.remove();
                    }
                }
                DebugTrace.logMessage("diff value is : ", diffValue);
            }
            // The copy keeps the response's order, so index i names the same item in both lists.
            ArrayList<MaterialsCutContent> list = new ArrayList<>(materialsCutContents);
            for (int i = 0; i < materialsCutContents.size(); i++) {
                final MaterialsCutContent content = materialsCutContents.get(i);
                // A null entry ends the method here, so no list is posted for that response.
                if (content == null) {
                    return;
                }
                String id = content.c;
                final MaterialsCutContent materialsCutContent = viewModel.repository.getContent(id);
                // When the cached copy has a non-empty e, copyCutContent writes its data into
                // position i of the posted list.
                if (!StringUtils2.isEmpty(materialsCutContent.e)) {
                    MaterialsCutContent setContent = list.get(i);
                    DebugTrace.appendAndLog(materialsCutContent,
                            DebugTrace.copyCutContent(materialsCutContent, setContent, list, i, setContent).append("hasDownload:"));
                }
            }
            viewModel.listData.postValue(list);
        }
    }

    /**
     * A null column list posts nothing. An empty one posts status 1. Otherwise only the first
     * column is checked, and its contents are posted only when its name equals the keyword and it
     * has at least one content.
     */
    public static void postSearchResult(MaterialsViewModel2 viewModel, MaterialsCutColumnResp second, String keyword) {
        List<MaterialsCutColumn> columnList = second.materialsCutColumnList;
        // No column at all is state 1, as the effects' column loader reports it.
        if (columnList != null && columnList.isEmpty()) {
            viewModel.statusData.postValue(1);
        }
        if (columnList != null && columnList.size() > 0) {
            Iterator<MaterialsCutColumn> iterator = columnList.iterator();
            if (iterator.hasNext()) {
                MaterialsCutColumn cutColumn = iterator.next();
                List<MaterialsCutContent> contentList;
                if (cutColumn.name.equals(keyword) && (contentList = cutColumn.contents) != null && contentList.size() > 0) {
                    viewModel.contentsData.postValue(cutColumn.contents);
                }
            }
        }
    }

    /** Asks for a column's sub-columns again (the sticker panel's retry). */
    public final void a(String column) {
        i(column);
    }

    /**
     * The search string is sent as the only column id of a type-1001 request. An error posts a
     * message and status 0, while a success or update goes to postSearchResult with the same
     * keyword.
     */
    public final void i(String search) {
        final String keyword = search;
        ArrayList columnIds = new ArrayList<>();
        columnIds.add(keyword);
        DownloadCallback callback1 = new DownloadCallback() {
            @Override
            public void onSuccess(Object response) {
                MaterialsCutColumnResp materialsCutColumnResp = (MaterialsCutColumnResp) response;
                postSearchResult(MaterialsViewModel2.this, materialsCutColumnResp, keyword);
            }

            @Override
            public void onUpdate(Object response) {
                MaterialsCutColumnResp materialsCutColumnResp = (MaterialsCutColumnResp) response;
                postSearchResult(MaterialsViewModel2.this, materialsCutColumnResp, keyword);
            }

            @Override
            public void onError(MaterialsException e) {
                DebugTrace.postErrorMessage(getApplication(), R.string.result_illegal, errorData, e);
                statusData.postValue(0);
            }
        };
        int logLevel = LogUtils.level;
        ColumnListEvent request = new ColumnListEvent();
        request.columns = columnIds;
        request.eventType = 1001;
        int[] counters = {0, 0};
        // The request key is the SHA-256 hex of the request's text, so equal requests get equal
        // keys.
        String requestKey = AppUtils.sha256Hex(request.toString());
        boolean[] finished = {false};
        // The new ColumnListRequest is stored in MaterialsManager.columnListRequest before it is
        // sent, and it shares the counters and finished arrays with its ColumnListCallback.
        MaterialsManager.checkPermission((MaterialsManager.columnListRequest = new ColumnListRequest(
                new ColumnListCallback(counters, callback1, request, requestKey, finished))).sendRequest(request),
                callback1);
    }

}
