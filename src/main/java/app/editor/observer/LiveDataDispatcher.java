/*
 * Routes each LiveData value to one of fifteen handlers, picked by the kind fixed at construction;
 * that handler casts owner to the matching activity or fragment and obj to the value type it
 * expects. Handlers write straight into the owner's lists, adapters, views and view models, and
 * several report cache or download events. The material handlers share one pattern: put a
 * downloaded entry back only if its id still sits at the given index, then refresh the adapter.
 * Pages of materials are merged only when they add something new. Each branch returns on its own,
 * so kind and owner must be paired correctly or the first cast throws.
 */
package app.editor.observer;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectItemFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationItemAdapter;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.LineVideoLayout;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentAdapter;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectTimelineViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import analytics.UploadSettings;
import app.analytics.MaterialCacheEvent;
import app.analytics.MaterialDownloadEvent;
import jc.EditorHolder;
import app.log.LaneUtils;
import app.log.LogUtils;
import messaging.ToastUtils;
import app.media3.TextAssetCommand;
import app.media3.WordTextCommand;
import util.StringUtils2;
import app.ui.materials.WordHandlerHolder;
import animation.AnimationData;
import animation.CutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatches LiveData updates to the activity or fragment selected by {@link #kind}.
 */
public final class LiveDataDispatcher implements Observer {

    /**
     * Chooses the branch in onChanged; 0 to 13 have their own cases, and any other value falls to
     * the default branch, which treats owner as the trackview EditPreviewFragment and obj as a
     * Double scale.
     */
    public final int kind;

    /**
     * The object each branch casts and changes; its runtime class must match the one kind selects,
     * otherwise onChanged fails with a ClassCastException at the cast.
     */
    public final Object owner;

    /**
     * Stores the pair with no checks, so a wrong owner for the given kind shows up only when the
     * first value arrives.
     */
    public LiveDataDispatcher(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Every branch returns after its own work, and no branch falls through into another;
     * animationType is read only by case 10.
     */
    @Override
    public final void onChanged(Object obj) {
        // Key of the sticker animation entry to select; 3 stays when that entry applies
        int animationType = 3;
        switch (this.kind) {
            case 0:
                // Kind 0 passes the Integer value straight to K on the activity.
                AudioClipsActivity audioClipsActivity = (AudioClipsActivity) this.owner;
                Integer num = (Integer) obj;
                int clipsUnused = AudioClipsActivity.F;
                audioClipsActivity.getClass();
                audioClipsActivity.K(num);
                return;
            case 1:
                // Kind 1 takes a String message, and the material list decides whether it is
                // shown.
                SoundEffectItemFragment soundEffectItemFragment = (SoundEffectItemFragment) this.owner;
                String str = (String) obj;
                int soundEffectUnused = SoundEffectItemFragment.D;
                soundEffectItemFragment.getClass();
                // The message is shown only for non-empty text while materials is still empty. emptyLayout becomes
                // visible and loadingLayout gone (0 and 8 are View.VISIBLE and View.GONE).
                if (!TextUtils.isEmpty(str) && soundEffectItemFragment.materials.size() == 0) {
                    soundEffectItemFragment.emptyText.setText(str);
                    soundEffectItemFragment.emptyLayout.setVisibility(0);
                    soundEffectItemFragment.loadingLayout.setVisibility(8);
                    return;
                }
                return;
            // Kind 2 hands the Integer zoom level to applyZoomLevel with false as its second
            // argument.
            case 2:
                ((EditPreviewFragment) this.owner).applyZoomLevel((Integer) obj, false);
                return;
            case 3:
                // Kind 3 shows the message only when nothing is shown yet, stops the loading
                // indicator and shows the error layout.
                AnimationPanelFragment animationPanelFragment = (AnimationPanelFragment) this.owner;
                String hint = (String) obj;
                int animationPanelUnused = AnimationPanelFragment.U;
                animationPanelFragment.getClass();
                if (!TextUtils.isEmpty(hint) && animationPanelFragment.shownContents.size() == 0) {
                    animationPanelFragment.errorText.setText(hint);
                    animationPanelFragment.loadingIndicator.a();
                    animationPanelFragment.errorLayout.setVisibility(0);
                }
                // The cache report runs on every call, even when the message was empty or contents
                // were present, and measures from requestTime to this moment with category 5 and a
                // false flag.
                long endTime = System.currentTimeMillis();
                MaterialCacheEvent.reportCache(animationPanelFragment.requestTime, endTime, 5, false);
                return;
            case 4:
                // Kind 4 reacts only to true: it pauses a preview that is playing, calls H, and
                // then calls G with false for the current item.
                MusicLibraryFragment musicLibraryFragment = (MusicLibraryFragment) this.owner;
                Boolean bool = (Boolean) obj;
                AudioFocusRequest audioFocusRequest = MusicLibraryFragment.C;
                musicLibraryFragment.getClass();
                if (bool.booleanValue()) {
                    MediaPlayer mediaPlayer = musicLibraryFragment.u;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        musicLibraryFragment.u.pause();
                        musicLibraryFragment.H();
                    }
                    // A value of -1 means no item is active, so G is not called for it.
                    int playingPosition = musicLibraryFragment.v;
                    if (playingPosition != -1) {
                        musicLibraryFragment.G(playingPosition, false);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Kind 5 handles a failed sound effect download; the id leaves the adapter's k map
                // before the list is checked, so the row no longer counts as downloading whatever
                // follows.
                com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment audioSoundEffectFragment = (com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment) this.owner;
                CutInfo cutInfo = (CutInfo) obj;
                com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.SoundEffectAdapter audioAdapter = audioSoundEffectFragment.z;
                audioAdapter.k.remove(cutInfo.name);
                int position = cutInfo.startOffset;
                int dataPosition = cutInfo.endOffset;
                // startOffset is the adapter row to refresh and endOffset the index into A; the
                // stored entry is replaced only when that slot still holds the same id, so a list
                // reloaded meanwhile is left untouched.
                if (position >= 0 && dataPosition < audioSoundEffectFragment.A.size() && cutInfo.name.equals(((MaterialsCutContent) audioSoundEffectFragment.A.get(dataPosition)).c)) {
                    audioSoundEffectFragment.A.set(dataPosition, cutInfo.content);
                    audioSoundEffectFragment.z.notifyItemChanged(position);
                }
                // The toast and the failure report with code 2 run whether or not the entry was
                // found.
                ToastUtils.makeText(audioSoundEffectFragment.i, audioSoundEffectFragment.getString(R.string.result_illegal));
                ToastUtils.show();
                MaterialDownloadEvent.reportDownload(cutInfo.content, false, 2);
                return;
            case 6:
                // Kind 6 branches on count: 2 takes the success path, 3 the failure path, 4 only
                // builds a progress string, and any other value does nothing.
                EffectItemFragment effectItemFragment = (EffectItemFragment) this.owner;
                CutInfo effectCutInfo = (CutInfo) obj;
                int effectItemUnused = EffectItemFragment.E;
                effectItemFragment.getClass();
                int state = effectCutInfo.count;
                int effectDataPosition = effectCutInfo.endOffset;
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            StringUtils2.newStringBuilder("progress:").append(effectCutInfo.mode);
                            int progressLogLevel = LogUtils.NONE;
                            return;
                        }
                        return;
                    }
                    // The failure path works like kind 5: clear the id from cacheMap, restore the
                    // entry if the id still matches, then toast and report code 2.
                    CutContentAdapter effectAdapter = effectItemFragment.p;
                    effectAdapter.cacheMap.remove(effectCutInfo.name);
                    int effectPosition = effectCutInfo.startOffset;
                    if (effectPosition >= 0 && effectDataPosition < effectItemFragment.x.size() && effectCutInfo.name.equals(((MaterialsCutContent) effectItemFragment.x.get(effectDataPosition)).c)) {
                        effectItemFragment.x.set(effectDataPosition, effectCutInfo.content);
                        effectItemFragment.p.notifyItemChanged(effectPosition);
                    }
                    ToastUtils.makeText(effectItemFragment.i, effectItemFragment.getString(R.string.result_illegal));
                    ToastUtils.show();
                    MaterialDownloadEvent.reportDownload(effectCutInfo.content, false, 2);
                    return;
                }
                // Success path; the id is cleared from cacheMap first so the row stops counting as
                // in progress.
                StringUtils2.newStringBuilder("success:").append(effectCutInfo.content.e);
                int successLogLevel = LogUtils.NONE;
                CutContentAdapter successAdapter = effectItemFragment.p;
                successAdapter.cacheMap.remove(effectCutInfo.name);
                // Here endOffset is both the list index and the row refreshed, and its range check
                // includes the lower bound.
                if (effectDataPosition >= 0 && effectDataPosition < effectItemFragment.x.size() && effectCutInfo.name.equals(((MaterialsCutContent) effectItemFragment.x.get(effectDataPosition)).c)) {
                    // selectedIndex names a row to redraw before the new one, and -1 skips that
                    // redraw.
                    int previousPosition = effectCutInfo.selectedIndex;
                    if (previousPosition != -1) {
                        effectItemFragment.p.notifyItemChanged(previousPosition);
                    }
                    effectItemFragment.x.set(effectDataPosition, effectCutInfo.content);
                    effectItemFragment.p.notifyItemChanged(effectDataPosition);
                    // Only a download for the adapter's selectedPosition is pushed to
                    // selectedContent; with selectedPosition 4, a finished download at index 4 is
                    // posted, while one at index 5 is only redrawn.
                    if (effectDataPosition == effectItemFragment.p.selectedPosition) {
                        EffectViewModel materialViewModel = effectItemFragment.u;
                        materialViewModel.selectedContent.postValue((MaterialsCutContent) effectItemFragment.x.get(effectDataPosition));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Kind 7 merges a page of canvas backgrounds; page 0 clears the list and redraws
                // first, so a fresh first page replaces the old entries.
                CanvasBackgroundFragment canvasBackgroundFragment = (CanvasBackgroundFragment) this.owner;
                List list = (List) obj;
                if (canvasBackgroundFragment.page == 0) {
                    canvasBackgroundFragment.materials.clear();
                    canvasBackgroundFragment.materialAdapter.notifyDataSetChanged();
                }
                UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                canvasBackgroundFragment.loadingView.setVisibility(8);
                canvasBackgroundFragment.loadingIndicator.a();
                // containsAll is true for an empty page or one whose items are all present, so
                // neither adds entries nor redraws past the clear above.
                if (!canvasBackgroundFragment.materials.containsAll(list)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    canvasBackgroundFragment.materials.addAll(list);
                    // A pending style id picks the selection only while nothing is selected
                    // (selectedItem below 0); the stored position is list index plus one, so a
                    // match at index 2 selects 3.
                    if (!TextUtils.isEmpty(canvasBackgroundFragment.pendingStyleId) && canvasBackgroundFragment.selectedItem < 0) {
                        Iterator<MaterialsCutContent> it = ((ArrayList<MaterialsCutContent>) canvasBackgroundFragment.materials).iterator();
                        while (it.hasNext()) {
                            MaterialsCutContent next = it.next();
                            if (canvasBackgroundFragment.pendingStyleId.equals(next.c)) {
                                // The loop does not stop on a match, so if several entries share
                                // the id the last one sets the selection.
                                int indexOf = canvasBackgroundFragment.materials.indexOf(next) + 1;
                                canvasBackgroundFragment.selectedItem = indexOf;
                                canvasBackgroundFragment.materialAdapter.selectedPosition = indexOf;
                            }
                        }
                    }
                    canvasBackgroundFragment.materialAdapter.notifyDataSetChanged();
                    return;
                }
                LogUtils.logDebug("materialsCutContents is exist.");
                return;
            case 8:
                // Kind 8 merges a page of speed curves, and page 0 also stamps the report time
                // before clearing.
                GeneralSpeedFragment generalSpeedFragment = (GeneralSpeedFragment) this.owner;
                List speedList = (List) obj;
                if (generalSpeedFragment.page == 0) {
                    UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                    generalSpeedFragment.curves.clear();
                }
                if (!generalSpeedFragment.curves.containsAll(speedList)) {
                    LogUtils.logDebug("materialsCutContents is not exist.");
                    // A custom entry with its own label and icon goes in ahead of the page's items
                    // whenever a page is accepted.
                    MaterialsCutContent materialsCutContent = new MaterialsCutContent();
                    materialsCutContent.b = generalSpeedFragment.j.getString(R.string.custom);
                    materialsCutContent.x = R.drawable.icon_speed_custom;
                    generalSpeedFragment.curves.add(materialsCutContent);
                    generalSpeedFragment.curves.addAll(speedList);
                    if (generalSpeedFragment.speedCurve != null && !TextUtils.isEmpty(generalSpeedFragment.curveName)) {
                        // The saved curve is found by label b, and selectedPosition becomes index
                        // plus one; a match at index 2 selects 3, and the last match in the list
                        // wins.
                        for (int index = 0; index < generalSpeedFragment.curves.size(); index++) {
                            if (generalSpeedFragment.curveName.equals(((MaterialsCutContent) generalSpeedFragment.curves.get(index)).b)) {
                                generalSpeedFragment.curveAdapter.selectedPosition = index + 1;
                                generalSpeedFragment.noneView.setSelected(false);
                            }
                        }
                    }
                    generalSpeedFragment.curveAdapter.notifyDataSetChanged();
                    return;
                }
                LogUtils.logDebug("materialsCutContents is exist.");
                return;
            case 9:
                // Kind 9 handles a finished mask download: the id leaves downloadingIds first,
                // then the entry is restored only if the index and id still agree.
                MaskEffectFragment maskEffectFragment = (MaskEffectFragment) this.owner;
                CutInfo maskCutInfo = (CutInfo) obj;
                int maskEffectUnused = MaskEffectFragment.L;
                maskEffectFragment.getClass();
                int maskLogLevel = LogUtils.NONE;
                com.huawei.hms.videoeditor.ui.common.adapter.MaskItemAdapter maskAdapter = maskEffectFragment.maskAdapter;
                maskAdapter.downloadingIds.remove(maskCutInfo.name);
                int maskPosition = maskCutInfo.startOffset;
                // The entry is written only if the id at dataPosition still matches. noneView is then
                // deselected and the adapter's downloadedPosition points at the downloaded row.
                if (maskPosition >= 0 && maskCutInfo.endOffset < maskEffectFragment.masks.size() && maskCutInfo.name.equals(((MaterialsCutContent) maskEffectFragment.masks.get(maskCutInfo.endOffset)).c)) {
                    maskEffectFragment.noneView.setSelected(false);
                    maskEffectFragment.maskAdapter.downloadedPosition = maskPosition;
                    MaterialsCutContent materialsCutContent2 = maskCutInfo.content;
                    maskEffectFragment.masks.set(maskCutInfo.endOffset, materialsCutContent2);
                    maskEffectFragment.maskAdapter.notifyDataSetChanged();
                    if (maskPosition == maskEffectFragment.maskAdapter.downloadedPosition) {
                        // maskPath and maskName are updated even for an empty path, but P runs only when the
                        // path is non-empty.
                        String maskPath = materialsCutContent2.e;
                        maskEffectFragment.maskPath = maskPath;
                        maskEffectFragment.maskName = materialsCutContent2.b;
                        if (!TextUtils.isEmpty(maskPath)) {
                            maskEffectFragment.P(materialsCutContent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 10:
                // Kind 10 merges sticker animations and then restores the selection from the
                // animations map.
                StickerAnimationPanelFragment stickerAnimationPanelFragment = (StickerAnimationPanelFragment) this.owner;
                List animationList = (List) obj;
                // A null or empty list only resets selectedPosition and the adapter's f to 0.
                if (animationList != null && animationList.size() > 0) {
                    // A page of 0 takes the report timestamp and resets the selection before merging.
                    if (stickerAnimationPanelFragment.page == 0) {
                        UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                        stickerAnimationPanelFragment.selectedPosition = 0;
                        stickerAnimationPanelFragment.z.f = 0;
                    }
                    stickerAnimationPanelFragment.loadingIndicator.a();
                    // contents is the fragment's own list, so addAll changes it in place and the
                    // adapter's b gets that same list.
                    ArrayList<MaterialsCutContent> contents = stickerAnimationPanelFragment.shownContents;
                    if (!contents.containsAll(animationList)) {
                        LogUtils.logDebug("materialsCutContents is not exist.");
                        contents.addAll(animationList);
                        stickerAnimationPanelFragment.z.b(contents);
                    } else {
                        LogUtils.logDebug("materialsCutContents is exist.");
                    }
                    // The selection goes back to 0 after every merge, so a later page also starts
                    // from 0 before the matching loop below.
                    stickerAnimationPanelFragment.selectedPosition = 0;
                    stickerAnimationPanelFragment.z.f = 0;
                    int currentType = stickerAnimationPanelFragment.selectedTab;
                    HashMap hashMap = stickerAnimationPanelFragment.animations;
                    // Picks the entry of animations that drives the panel: key 3 when selectedTab is 2 and that entry
                    // exists, otherwise key 0 or 1 when an entry exists for the current selectedTab. With
                    // neither 0 nor 1 present, E becomes B minus A when B is under 500 (B 400, A
                    // 100 gives 300) and 500 otherwise. Any other miss sets E to 500. Both misses
                    // leave the key at -1.
                    if (hashMap.get(3) == null || currentType != 2) {
                        if (hashMap.get(0) == null && hashMap.get(1) == null) {
                            long stickerDuration = stickerAnimationPanelFragment.B;
                            if (stickerDuration < 500L) {
                                stickerAnimationPanelFragment.E = stickerDuration - stickerAnimationPanelFragment.A;
                            } else {
                                stickerAnimationPanelFragment.E = 500L;
                            }
                            animationType = -1;
                        } else if (hashMap.get(0) == null || currentType != 0) {
                            if (hashMap.get(1) == null || currentType != 1) {
                                stickerAnimationPanelFragment.E = 500L;
                                animationType = -1;
                            } else {
                                stickerAnimationPanelFragment.E = ((AnimationData) hashMap.get(1)).duration;
                                animationType = 1;
                            }
                        } else {
                            stickerAnimationPanelFragment.E = ((AnimationData) hashMap.get(0)).duration;
                            animationType = 0;
                        }
                    } else {
                        stickerAnimationPanelFragment.E = ((AnimationData) hashMap.get(3)).duration;
                    }
                    // On tab 2 with no usable entry, G is hidden (4 is View.INVISIBLE) and no row
                    // is selected.
                    if (animationType < 0 && stickerAnimationPanelFragment.selectedTab == 2) {
                        stickerAnimationPanelFragment.G.setVisibility(4);
                        return;
                    }
                    // On other tabs a key of -1 normally finds no entry, so the method returns
                    // here without calling P.
                    AnimationData animationData = (AnimationData) hashMap.get(animationType);
                    if (animationData == null) {
                        return;
                    }
                    // Every row whose id equals effectId is selected and redrawn, so the last
                    // match decides; with no match the selection stays at 0.
                    for (int index = 0; index < contents.size(); index++) {
                        if (animationData.effectId.equals(contents.get(index).c)) {
                            stickerAnimationPanelFragment.selectedPosition = index;
                            AnimationItemAdapter animationItemAdapter = stickerAnimationPanelFragment.z;
                            animationItemAdapter.f = index;
                            animationItemAdapter.notifyItemChanged(index);
                        }
                    }
                    // P gets the final selectedPosition and the whole map.
                    stickerAnimationPanelFragment.P(stickerAnimationPanelFragment.selectedPosition, hashMap);
                    return;
                }
                stickerAnimationPanelFragment.selectedPosition = 0;
                stickerAnimationPanelFragment.z.f = 0;
                return;
            case 11:
                // Kind 11 branches on an Integer state; 0 is the error path and 1 the empty result
                // path, and other values are ignored.
                StickerPanelFragment stickerPanelFragment = (StickerPanelFragment) this.owner;
                Integer stickerState = (Integer) obj;
                int stickerPanelUnused = StickerPanelFragment.M;
                stickerPanelFragment.getClass();
                // The error text and layout show only when columns is null or empty, but the cache
                // report with category 4 runs on every state 0.
                if (stickerState.intValue() == 0) {
                    ArrayList stickerContents = stickerPanelFragment.columns;
                    if (stickerContents == null || stickerContents.isEmpty()) {
                        stickerPanelFragment.errorText.setText(stickerPanelFragment.getString(R.string.result_illegal));
                        stickerPanelFragment.errorLayout.setVisibility(0);
                        stickerPanelFragment.loadingView.setVisibility(8);
                    }
                    long stickerEndTime = System.currentTimeMillis();
                    MaterialCacheEvent.reportCache(stickerPanelFragment.requestTime, stickerEndTime, 4, false);
                    return;
                }
                // State 1 shows the empty result toast from the context j and hides loading
                // whether or not columns has items.
                if (stickerState.intValue() == 1) {
                    Context context = stickerPanelFragment.j;
                    ToastUtils.makeText(context, context.getString(R.string.result_empty));
                    ToastUtils.show();
                    stickerPanelFragment.loadingView.setVisibility(8);
                    stickerPanelFragment.loadingIndicator.a();
                    return;
                }
                return;
            case 12:
                // Kind 12 calls the host's onBackPressed for true, unless B is set, which blocks
                // it.
                EditTextStyleFragment editTextStyleFragment = (EditTextStyleFragment) this.owner;
                Boolean closeRequested = (Boolean) obj;
                int editTextUnused = EditTextStyleFragment.H;
                editTextStyleFragment.getClass();
                if (closeRequested.booleanValue() && !editTextStyleFragment.B) {
                    editTextStyleFragment.host.onBackPressed();
                    return;
                }
                return;
            case 13:
                // Kind 13 applies a chosen text template, either as a new word asset or onto the
                // selected one.
                TextTemplatePanelFragment textTemplatePanelFragment = (TextTemplatePanelFragment) this.owner;
                MaterialsCutContent templateContent = (MaterialsCutContent) obj;
                // Runs for every template pick before branching on replacesSelected. False adds a new word
                // asset, and true rewrites the selected one.
                textTemplatePanelFragment.editorViewModel.E(textTemplatePanelFragment.playPosition);
                textTemplatePanelFragment.editorViewModel.lastTemplatePath = templateContent.e;
                if (!textTemplatePanelFragment.replacesSelected) {
                    // When an earlier added asset is held in addedWord, applyTrackAsset(editorMenu) runs before the next one is
                    // added.
                    if (textTemplatePanelFragment.addedWord != null) {
                        textTemplatePanelFragment.effectTimelineViewModel.applyTrackAsset(textTemplatePanelFragment.editorMenu);
                    }
                    EffectTimelineViewModel templateHelper = textTemplatePanelFragment.effectTimelineViewModel;
                    HVETimeLine timeLine = textTemplatePanelFragment.timeline;
                    HuaweiVideoEditor editor = textTemplatePanelFragment.editor;
                    EditorMenu menu = textTemplatePanelFragment.editorMenu;
                    WordHandlerHolder handlerHolder = templateHelper.handlerHolder;
                    EditorViewModel editViewModel = templateHelper.animationHelper;
                    HVEWordAsset wordAsset;
                    // All four of g, the timeline, the editor and the menu must be present.
                    // Otherwise nothing is added and addedWord becomes null.
                    if (editViewModel != null && timeLine != null && editor != null && menu != null) {
                        // The new asset starts at the timeline's c_3 and lasts 3000 ms; with c_3
                        // at 10000 the lane is found for 10000 to 13000 and the asset gets
                        // N(10000) and M(13000).
                        long startTime = timeLine.c_3;
                        StickerLane lane = LaneUtils.getStickerLane(editor, startTime, timeLine.c_3 + 3000L);
                        String path = templateContent.e;
                        String contentId = templateContent.c;
                        // An empty template path logs an error and adds nothing, which leads to a
                        // failure report.
                        if (TextUtils.isEmpty(path)) {
                            LogUtils.logError("appendWord invalid path");
                            wordAsset = null;
                        } else {
                            wordAsset = new HVEWordAsset(lane.i, "");
                            wordAsset.S.payload = path;
                            wordAsset.S.target = contentId;
                            wordAsset.P = HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE;
                            wordAsset.N(startTime);
                            wordAsset.M(startTime + 3000L);
                            wordAsset.P = HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE;
                            // The asset counts as added only if TextAssetCommand.execute returns
                            // true; otherwise it is dropped as null.
                            if (!new TextAssetCommand(wordAsset, lane).execute()) {
                                wordAsset = null;
                            }
                        }
                        if (wordAsset != null) {
                            // The asset is posted to the handler with a 100 ms delay, while
                            // menu.w, menu.j and p run at once on the asset's fields.
                            Message message = handlerHolder.handler.obtainMessage();
                            message.obj = wordAsset;
                            handlerHolder.handler.sendMessageDelayed(message, 100L);
                            menu.w();
                            menu.j(wordAsset.l);
                            editViewModel.p(wordAsset.a_6, wordAsset.b_4);
                        }
                    } else {
                        wordAsset = null;
                    }
                    // addedWord keeps the added asset or null. The report pairs success with code 0 and
                    // failure with code 2.
                    textTemplatePanelFragment.addedWord = wordAsset;
                    MaterialDownloadEvent.reportDownload(templateContent, wordAsset != null, wordAsset != null ? 0 : 2);
                    return;
                }
                // Replace path: only a selected word asset is changed, and a missing view model,
                // editor or menu skips the change but still reports success.
                EffectTimelineViewModel templateHelper = textTemplatePanelFragment.effectTimelineViewModel;
                HuaweiVideoEditor editor = textTemplatePanelFragment.editor;
                EditorMenu menu = textTemplatePanelFragment.editorMenu;
                WordHandlerHolder handlerHolder = templateHelper.handlerHolder;
                EditorViewModel editViewModel = templateHelper.animationHelper;
                if (editViewModel != null && editor != null && menu != null) {
                    // h supplies the selected asset; a null or non-word asset leaves everything as
                    // it is.
                    HVEAsset selectedAsset = editViewModel.h();
                    if (selectedAsset != null && selectedAsset instanceof HVEWordAsset) {
                        HVEWordAsset selectedWordAsset = (HVEWordAsset) selectedAsset;
                        // For a template asset, the first entry of O is posted to z, and a null O
                        // counts as empty so nothing is posted.
                        if (selectedWordAsset.P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
                            List templateTexts = selectedWordAsset.O;
                            if (templateTexts == null) {
                                templateTexts = Collections.EMPTY_LIST;
                            }
                            if (templateTexts != null && !templateTexts.isEmpty()) {
                                String firstText = (String) templateTexts.get(0);
                                editViewModel.z.postValue(firstText);
                            }
                        }
                        // The lane comes from the holder's current timeline, not from the
                        // fragment's timeline field; with no timeline or lane the text is not
                        // replaced.
                        HVETimeLine currentTimeLine = EditorHolder.Holder.INSTANCE.getTimeline();
                        if (currentTimeLine != null) {
                            StickerLane wordLane = currentTimeLine.u(selectedWordAsset.f_3);
                            if (wordLane != null) {
                                int assetIndex = selectedWordAsset.e_3;
                                HVEWordAsset replacedAsset;
                                // WordTextCommand swaps the text at index e_3 of the lane; on
                                // success the asset at that same index is read again as the new
                                // one.
                                if (new WordTextCommand(wordLane, assetIndex, templateContent.e, templateContent.c).execute()) {
                                    replacedAsset = (HVEWordAsset) wordLane.i(assetIndex);
                                } else {
                                    replacedAsset = null;
                                }
                                // The new asset goes to the handler after 100 ms, but the menu and
                                // p calls use the fields of the asset selected before the swap.
                                if (replacedAsset != null) {
                                    Handler handler = handlerHolder.handler;
                                    Message message = handler.obtainMessage();
                                    message.obj = replacedAsset;
                                    handler.sendMessageDelayed(message, 100L);
                                    menu.w();
                                    menu.j(selectedAsset.l);
                                    editViewModel.p(selectedAsset.a_6, selectedAsset.b_4);
                                }
                            }
                        }
                    }
                }
                // This branch always reports success with code 0, whether or not a replacement
                // happened.
                MaterialDownloadEvent.reportDownload(templateContent, true, 0);
                return;
            default:
                // Default branch: the Double scale goes to b on each BaseTrackView found among the
                // track containers.
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment editPreviewFragment = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) this.owner;
                double scale = (Double) obj;
                ViewGroup viewGroup = editPreviewFragment.p;
                // In p only the first child is checked, and only if it is a TrackViewFrameLayout;
                // only its direct children are scaled.
                if (viewGroup != null && viewGroup.getChildCount() > 0 && (editPreviewFragment.p.getChildAt(0) instanceof TrackViewFrameLayout)) {
                    TrackViewFrameLayout trackViewFrameLayout = (TrackViewFrameLayout) editPreviewFragment.p.getChildAt(0);
                    for (int childIndex = 0; childIndex < trackViewFrameLayout.getChildCount(); childIndex++) {
                        if (trackViewFrameLayout.getChildAt(childIndex) instanceof BaseTrackView) {
                            ((BaseTrackView) trackViewFrameLayout.getChildAt(childIndex)).b(scale);
                        }
                    }
                }
                // Each row of q that is a TrackViewFrameLayout or a LineVideoLayout has its direct
                // BaseTrackView children scaled, and rows of any other type are skipped.
                if (editPreviewFragment.q != null) {
                    int rowIndex = 0;
                    // A null p skips the first block, and a null q ends the method without scaling
                    // any rows.
                    while (rowIndex < editPreviewFragment.q.getChildCount()) {
                        if (editPreviewFragment.q.getChildAt(rowIndex) instanceof TrackViewFrameLayout) {
                            TrackViewFrameLayout rowLayout = (TrackViewFrameLayout) editPreviewFragment.q.getChildAt(rowIndex);
                            for (int childIndex = 0; childIndex < rowLayout.getChildCount(); childIndex++) {
                                if (rowLayout.getChildAt(childIndex) instanceof BaseTrackView) {
                                    ((BaseTrackView) rowLayout.getChildAt(childIndex)).b(scale);
                                }
                            }
                        } else if (editPreviewFragment.q.getChildAt(rowIndex) instanceof LineVideoLayout) {
                            LineVideoLayout lineVideoLayout = (LineVideoLayout) editPreviewFragment.q.getChildAt(rowIndex);
                            for (int childIndex = 0; childIndex < lineVideoLayout.getChildCount(); childIndex++) {
                                if (lineVideoLayout.getChildAt(childIndex) instanceof BaseTrackView) {
                                    ((BaseTrackView) lineVideoLayout.getChildAt(childIndex)).b(scale);
                                }
                            }
                        }
                        rowIndex++;
                    }
                    return;
                }
                return;
        }
    }
}
