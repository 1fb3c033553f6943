/*
 * Routes LiveData updates from many editor screens through one Observer class. The constructor
 * stores a target object and an integer kind, and onChanged switches on kind to cast both the
 * target and the incoming value to the types that branch expects, then updates that target's
 * fields and views. Kinds 0 to 14 each have their own branch. Any other kind falls to the default
 * branch, which treats the target as a PickPictureFragment and the value as a TextStyleConfig.
 * Both fields are final, so a mismatch between kind and target type shows up only as a
 * ClassCastException when onChanged runs. Several branches also call
 * MaterialCacheEvent.reportCache, each with its own cache type number.
 */
package app.observer;

import app.common.AppUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseEditFragment;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuModel;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation.AnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextAnimateFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextFlowerFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.adapter.ImageTrackRecyclerViewAdapter;
import com.huawei.hms.videoeditor.ui.mediapick.fragment.PickPictureFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

import app.log.LogUtils;

import app.analytics.MaterialCacheEvent;

import java.util.HashMap;
import java.util.List;

import animation.CutInfo;

import analytics.UploadSettings;

import app.geometry2.CanvasColor;

import app.ui.materials.TextStyleConfig;

/**
 * Shared LiveData observer; {@code kind} selects which target type is updated with the new value.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Selects the switch branch in onChanged: values 0 to 14 pick a branch each, and every other
     * value, negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and updates, so it must be of the type that branch
     * expects for kind.
     */
    public final Object target;

    /**
     * Runs on each LiveData change. Each branch casts value to its own type, and only some
     * branches check it for null or emptiness before using it.
     */
    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                BaseEditFragment obj = (BaseEditFragment) target;
                int i1 = BaseEditFragment.h;
                obj.getClass();
                // Stores the value as the position with no other side effect, and a value that is
                // not a Long throws on the cast.
                obj.position = (Long) value;
                break;
            }
            case 1: {
                AudioClipsActivity audioClipsAct = (AudioClipsActivity) target;
                int i = AudioClipsActivity.F;
                audioClipsAct.getClass();
                Long curTime = (Long) value;
                // -1 is a sentinel that resets the time to 0 and never triggers the scrollToTime call. Any
                // other time is stored, and is passed on only while followsPlayPosition is true. A null value fails
                // on unboxing.
                if (curTime == -1) {
                    audioClipsAct.playPosition = 0L;
                } else {
                    audioClipsAct.playPosition = curTime;
                    if (audioClipsAct.followsPlayPosition) {
                        audioClipsAct.previewFragment.scrollToTime(audioClipsAct.playPosition);
                    }
                }
                break;
            }
            case 2: {
                AudioEditMenuFragment audioMenuFrag = (AudioEditMenuFragment) target;
                int i3 = AudioEditMenuFragment.v;
                audioMenuFrag.getClass();
                AudioEditMenuModel.MenuLevel resourceType = (AudioEditMenuModel.MenuLevel) value;
                // At the top menu level the back view is hidden and the navigation stack is left
                // alone. At any other level the back view shows, and one entry is popped unless
                // the current destination is already the audio edit menu.
                if (resourceType == AudioEditMenuModel.MenuLevel.FIRST_MAIN) {
                    audioMenuFrag.backView.setVisibility(View.GONE);
                } else {
                    audioMenuFrag.backView.setVisibility(View.VISIBLE);
                    // Checks the current destination for null before reading its id, so an empty
                    // navigation state skips the pop instead of throwing.
                    if (audioMenuFrag.navController.getCurrentDestination() != null && audioMenuFrag.navController.getCurrentDestination().getId() != R.id.audioEditMenuFragment) {
                        audioMenuFrag.navController.popBackStack();
                    }
                }
                // Runs after the view changes in both branches, so the model always ends up
                // holding the received level.
                audioMenuFrag.menuModel.setLevel(resourceType);
                break;
            }
            case 3: {
                AudioMaterialPanelFragment audioMaterialPanel = (AudioMaterialPanelFragment) target;
                String keyWords = (String) value;
                // Any string switches the panel to its error state and becomes the error text. No
                // emptiness check is made, so an empty string still shows the error layout.
                audioMaterialPanel.errorLayout.setVisibility(View.VISIBLE);
                audioMaterialPanel.loadingLayout.setVisibility(View.GONE);
                audioMaterialPanel.loadingView.a();
                audioMaterialPanel.errorText.setText(keyWords);
                break;
            }
            case 4: {
                EditPreviewFragment editFrag = (EditPreviewFragment) target;
                String trackId = (String) value;
                // Visits each direct child of laneList that is a TrackViewFrameLayout and passes
                // the same id to every BaseTrackView inside it, skipping other child types.
                if (editFrag.laneList != null) {
                    for (int i4 = 0; i4 < editFrag.laneList.getChildCount(); i4++) {
                        ViewGroup trackViewFrl = editFrag.laneList.getChildAt(i4) instanceof TrackViewFrameLayout ? (TrackViewFrameLayout) editFrag.laneList.getChildAt(i4) : null;
                        if (trackViewFrl != null) {
                            for (int j = 0; j < trackViewFrl.getChildCount(); j++) {
                                if (trackViewFrl.getChildAt(j) instanceof BaseTrackView) {
                                    BaseTrackView trackView = (BaseTrackView) trackViewFrl.getChildAt(j);
                                    trackView.setSelectedId(trackId);
                                }
                            }
                        }
                    }
                }
                // The id is stored even when laneList is null, so the fragment keeps the selection
                // regardless of the loop.
                editFrag.soloAssetId = trackId;
                // A blank id calls notifyAssets only when h holds null or false. A non-blank id
                // instead looks up the selected asset's lane by its lane index and passes it to
                // addLaneAssets with false, doing nothing if no asset is selected.
                if (AppUtils.isBlank(trackId)) {
                    if (editFrag.editTrackViewModel.h.getValue() == null || !editFrag.editTrackViewModel.h.getValue()) {
                        editFrag.editTrackViewModel.notifyAssets();
                    }
                } else {
                    HAEAsset asset = editFrag.editTrackViewModel.getSelectedAsset();
                    if (asset != null) {
                        com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane audioLane = editFrag.editTrackViewModel.timeline.getLane(asset.getLaneIndex());
                        editFrag.editTrackViewModel.addLaneAssets(audioLane, false);
                    }
                }
                // Both views are refreshed after either branch, including when neither branch
                // changed anything.
                editFrag.q.invalidateItemDecorations();
                editFrag.laneHeadAdapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                MainRecyclerView mainRecyclerView = (MainRecyclerView) target;
                mainRecyclerView.getClass();
                Integer shouldScroll = (Integer) value;
                // Stores the Integer as it is, and null passes through because nothing is unboxed
                // here.
                mainRecyclerView.e = shouldScroll;
                break;
            }
            case 6: {
                AnimationPanelFragment animationPanel = (AnimationPanelFragment) target;
                int i2 = AnimationPanelFragment.U;
                animationPanel.getClass();
                CutInfo cutInfo = (CutInfo) value;
                // A null CutInfo only sets the adapter's h to true and leaves the rest of the
                // panel untouched.
                if (cutInfo == null) {
                    animationPanel.animationAdapter.h = true;
                } else {
                    animationPanel.animationAdapter.a(cutInfo.name);
                    // endOffset is written to both the adapter's f and selectedPosition. Only a
                    // positive value goes on to refresh the list and clear animations, and for 0
                    // or below the name is still passed to a().
                    int duration = cutInfo.endOffset;
                    animationPanel.animationAdapter.f = duration;
                    animationPanel.selectedPosition = duration;
                    if (duration > 0) {
                        animationPanel.animationAdapter.notifyDataSetChanged();
                        if (duration == animationPanel.animationAdapter.f) {
                            HashMap map = animationPanel.animations;
                            EditorViewModel editviewmodel = animationPanel.editorViewModel;
                            // x is called with the view model's own M field before any clearing.
                            editviewmodel.x(editviewmodel.M);
                            // Clears through map key 0 only when tab 0 is selected and that entry
                            // exists, otherwise through key 1 under the same rule. With neither
                            // match no clearing happens, but Q still runs with the cut content.
                            if (map.get(0) != null && animationPanel.selectedTab == 0) {
                                MaterialsViewModel2 mtViewModel = animationPanel.v;
                                EditorViewModel editviewmodel2 = animationPanel.editorViewModel;
                                HVEAsset hveasset = animationPanel.F;
                                mtViewModel.getClass();
                                MaterialsViewModel2.clearAnimation(editviewmodel2, hveasset, map, 0);
                            } else if (map.get(1) != null && animationPanel.selectedTab == 1) {
                                MaterialsViewModel2 mtViewModel4 = animationPanel.v;
                                EditorViewModel editviewmodel3 = animationPanel.editorViewModel;
                                HVEAsset hveasset2 = animationPanel.F;
                                mtViewModel4.getClass();
                                MaterialsViewModel2.clearAnimation(editviewmodel3, hveasset2, map, 1);
                            }
                            animationPanel.Q(cutInfo.content);
                        }
                    }
                }
                break;
            }
            case 7: {
                FilterPanelFragment filterPanel = (FilterPanelFragment) target;
                int i6 = FilterPanelFragment.X;
                filterPanel.getClass();
                Boolean isClick = (Boolean) value;
                // Back navigation happens only for a true value while e_3 is false, and false
                // leaves the panel as it is.
                if (isClick && !filterPanel.e_3) {
                    filterPanel.i.onBackPressed();
                }
                break;
            }
            case 8: {
                CanvasBackgroundFragment bkgFrag = (CanvasBackgroundFragment) target;
                CanvasColor H = CanvasBackgroundFragment.chosenColor;
                bkgFrag.getClass();
                List cutLst = (List) value;
                // An empty list does nothing: no materials are added and no report is sent.
                if (cutLst.size() > 0) {
                    bkgFrag.styleMaterials.addAll(cutLst);
                    bkgFrag.loadingView.setVisibility(View.VISIBLE);
                    // Only the first element is cast to MaterialsCutContent and used for the view
                    // model call. The rest are only appended to styleMaterials.
                    MaterialsCutContent lstItem = (MaterialsCutContent) cutLst.get(0);
                    // The shared UploadSettings instance gets both time fields set to the current
                    // moment and its name taken from the first item, all before c is called.
                    UploadSettings.InstanceHolder.instance.lastReportTime = System.currentTimeMillis();
                    UploadSettings.InstanceHolder.instance.reportInterval = System.currentTimeMillis();
                    UploadSettings.InstanceHolder.instance.name = lstItem.c;
                    bkgFrag.canvasViewModel.c(lstItem, bkgFrag.page);
                    long uploadTime = System.currentTimeMillis();
                    // Passes requestTime and the current time, for example 1000 and 1250, with
                    // type 10 and true. The other reporting branches pass false.
                    int cacheType = 10;
                    MaterialCacheEvent.reportCache(bkgFrag.requestTime, uploadTime, cacheType, true);
                }
                break;
            }
            case 9: {
                GeneralSpeedFragment generalSpFrag = (GeneralSpeedFragment) target;
                int i7 = GeneralSpeedFragment.O;
                generalSpFrag.getClass();
                String fontType = (String) value;
                // Only a non-empty string arriving while curves is empty resets selectedPosition
                // to -1 and refreshes the adapter.
                if (!TextUtils.isEmpty(fontType) && generalSpFrag.curves.size() == 0) {
                    generalSpFrag.curveAdapter.selectedPosition = -1;
                    generalSpFrag.curves.clear();
                    generalSpFrag.curveAdapter.notifyDataSetChanged();
                }
                // The report is sent on every change, empty or null strings included, with K as
                // the start time and type 21.
                long uploadTime = System.currentTimeMillis();
                MaterialCacheEvent.reportCache(generalSpFrag.K, uploadTime, 21, false);
                break;
            }
            case 10: {
                MaskEffectFragment maskFrag = (MaskEffectFragment) target;
                int i8 = MaskEffectFragment.L;
                maskFrag.getClass();
                String category = (String) value;
                // Takes effect only for a non-empty value while masks is empty. This case sends no
                // cache report.
                if (!TextUtils.isEmpty(category) && maskFrag.masks.size() == 0) {
                    // The error state hides the loading indicator, the mask list and v, then
                    // resets downloadedPosition to -1 before the adapter refresh.
                    maskFrag.loadingIndicator.setVisibility(View.GONE);
                    maskFrag.loadingIndicator.a();
                    maskFrag.errorText.setText(category);
                    maskFrag.errorLayout.setVisibility(View.VISIBLE);
                    maskFrag.maskList.setVisibility(View.INVISIBLE);
                    maskFrag.v.setVisibility(View.INVISIBLE);
                    maskFrag.maskAdapter.downloadedPosition = -1;
                    maskFrag.masks.clear();
                    maskFrag.maskAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 11: {
                TransitionPanelFragment transitionPanel = (TransitionPanelFragment) target;
                // a() is called before value is read, so it runs on every change whatever the
                // value.
                transitionPanel.loadingIndicator.a();
                Boolean isShown = (Boolean) value;
                transitionPanel.listShown = isShown;
                break;
            }
            case 12: {
                EditTextAnimateFragment txtAnimateFrg = (EditTextAnimateFragment) target;
                int i16 = EditTextAnimateFragment.S;
                txtAnimateFrg.getClass();
                String description = (String) value;
                // The text is shown only for a non-empty value while shownContents is empty. The report below
                // runs regardless.
                if (!TextUtils.isEmpty(description) && txtAnimateFrg.shownContents.size() == 0) {
                    txtAnimateFrg.errorText.setText(description);
                    txtAnimateFrg.loadingIndicator.a();
                    txtAnimateFrg.errorLayout.setVisibility(View.VISIBLE);
                }
                long uploadTime = System.currentTimeMillis();
                // Type 9 identifies this branch in the report, which is sent with false on every
                // change.
                int cacheType = 9;
                MaterialCacheEvent.reportCache(txtAnimateFrg.requestTime, uploadTime, cacheType, false);
                break;
            }
            case 13: {
                EditTextFlowerFragment editTextFlowerFragment = (EditTextFlowerFragment) target;
                int i18 = EditTextFlowerFragment.H;
                editTextFlowerFragment.getClass();
                String path = (String) value;
                // The loading layout is hidden and the error shown only for a non-empty value
                // while materials is empty, following the same rule as the text animation branch.
                if (!TextUtils.isEmpty(path) && editTextFlowerFragment.materials.size() == 0) {
                    editTextFlowerFragment.loadingLayout.setVisibility(View.GONE);
                    editTextFlowerFragment.loadingIndicator.a();
                    editTextFlowerFragment.errorText.setText(path);
                    editTextFlowerFragment.errorLayout.setVisibility(View.VISIBLE);
                }
                // Reported on every change with type 7, whether or not the error was shown.
                long uploadTime = System.currentTimeMillis();
                int cacheType = 7;
                MaterialCacheEvent.reportCache(editTextFlowerFragment.requestTime, uploadTime, cacheType, false);
                break;
            }
            case 14: {
                com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment editPreviewFragment2 = (com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment) target;
                List assetList = (List) value;
                ImageTrackRecyclerViewAdapter imageTrackAdapter = editPreviewFragment2.v;
                // The adapter list e is emptied first, so the new list replaces the old contents
                // instead of being appended to them.
                imageTrackAdapter.e.clear();
                // A flagged last asset is kept apart from the regular track items
                if (assetList.size() > 1 && ((HVEAsset) assetList.get(assetList.size() - 1)).isTail) {
                    // Example: four assets with the last one flagged as isTail give f that last
                    // asset, cast to ImageAsset, and give e the first three. A one-element list
                    // never takes this path even if flagged, so f becomes null and e holds that
                    // asset.
                    imageTrackAdapter.f = (com.huawei.hms.videoeditor.sdk.asset.ImageAsset) assetList.get(assetList.size() - 1);
                    imageTrackAdapter.e.addAll(assetList);
                    // The tail is removed by index after addAll, which keeps the remaining items
                    // in their original order.
                    imageTrackAdapter.e.remove(imageTrackAdapter.e.size() - 1);
                } else {
                    imageTrackAdapter.f = null;
                    imageTrackAdapter.e.addAll(assetList);
                }
                imageTrackAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                PickPictureFragment pictureFrag = (PickPictureFragment) target;
                TextStyleConfig fontCfg = (TextStyleConfig) value;
                // Nothing happens unless the font name changes. fontName must not be null here, or equals
                // throws.
                if (!pictureFrag.fontName.equals(fontCfg.fontName)) {
                    pictureFrag.fontName = fontCfg.fontName;
                    // The preview is updated and redrawn only when this state value is false and
                    // not null. A true or null value leaves only the new fontName stored on the
                    // fragment.
                    Boolean isShow = pictureFrag.previewState.a.getValue();
                    if (isShow != null && !isShow) {
                        pictureFrag.preview.fontName = pictureFrag.fontName;
                        LogUtils.logInfo("dirPathName:" + pictureFrag.fontName);
                        pictureFrag.preview.view.invalidate();
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores both arguments as they are. The target comes first and kind second, the reverse of
     * the field order.
     */
    public DispatchingObserver(Object view, int index) {
        this.kind = index;
        this.target = view;
    }
}
