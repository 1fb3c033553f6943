/*
 * One class serves several listener interfaces, and mode chooses what target is cast to. a(int)
 * from the vertical seek bar updates the audio balance panel in mode 0 and the picture-in-picture
 * mix opacity in every other mode. a(boolean) from MySeekBar handles the speed panel in mode 2,
 * the sticker animation panel in mode 4 and the text shadow holder otherwise. get() and onProgress
 * ignore mode and cast target straight to a file request and to HomePageViewModel. A target that
 * does not match the expected type throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;
import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.view.AnimationBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.pip.PicInPicMixFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.fenvivik.clouddisktye.module.home_page.HomePageViewModel;

import java.util.List;

import action.ActionConfig;
import messaging.ToastUtils;
import app.media3.AssetSetterAction;
import functional.ValueSupplier;
import request.RequestResult;
import request.TaskResult;
import util.StringUtils2;

public final class ProgressDispatcher implements AudioVerticalSeekBar.a_2, ValueSupplier, MySeekBar.c, MySeekBar.a_2, AnimationBar.TouchListener, OSSProgressCallback<PutObjectRequest> {

    public final int mode;
    public final Object target;

    /**
     * obj must be the type that the method later called casts it to for mode i. Nothing is checked
     * here.
     */
    public ProgressDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar.a_2
    public final void a(int progress) {
        switch (mode) {
            case 0:
                AudioBalancePanelFragment balancePanel = (AudioBalancePanelFragment) target;
                int arrayDefaultCapacity = AudioBalancePanelFragment.Z;
                balancePanel.K();
                // K() runs first, and then the raw progress goes into field g.
                // SeekBarDispatcher.a(int) writes the same kind of value to field e instead.
                balancePanel.presetViewModel.g = progress;
                return;
            default:
                PicInPicMixFragment picInPicMixFragment = (PicInPicMixFragment) target;
                com.huawei.hms.videoeditor.ui.mediaeditor.pip.PicInPicHelper pipHelper = picInPicMixFragment.pipHelper;
                TimelineAsset asset = picInPicMixFragment.mixedAsset;
                pipHelper.getClass();
                // Without a mixed asset, the call does nothing.
                if (asset != null) {
                    // The value given to AssetSetterAction comes from
                    // StringUtils2.divide(progress, 100.0d), narrowed from double to float.
                    float opacity = (float) StringUtils2.divide(progress, 100.0d);
                    int actionMode = ActionConfig.mode;
                    new AssetSetterAction(asset, opacity).execute();
                    HuaweiVideoEditor huaweiVideoEditor = pipHelper.editor;
                    // The editor's t() is called with m().c_3 only when the editor and m() are
                    // both non-null. Otherwise the opacity action runs alone.
                    if (huaweiVideoEditor != null && huaweiVideoEditor.m() != null) {
                        HuaweiVideoEditor huaweiVideoEditor2 = pipHelper.editor;
                        huaweiVideoEditor2.t(huaweiVideoEditor2.m().c_3);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Object get() {
        com.huawei.hms.network.file.core.f.f fileRequest = (com.huawei.hms.network.file.core.f.f) target;
        RequestResult result;
        if (fileRequest.d_3 != null) {
            result = (RequestResult) fileRequest.d_3;
        } else {
            TaskResult taskResult = new TaskResult<>(Constants.ErrorCode.SUCCESS);
            taskResult.request = fileRequest;
            taskResult.response = null;
            fileRequest.d_3 = taskResult;
            result = taskResult;
        }
        return result;
    }

    @Override
    public final void onProgress(PutObjectRequest request, long j, long j2) {
        HomePageViewModel homePageFragment = (HomePageViewModel) target;
        // Percent is current over total size times 100 in float, truncated by the int cast. For
        // example, 512 of 2048 gives 25, and 1000 of 3000 gives 33.
        homePageFragment.getUploadPercent().postValue((int) ((((float) j) / ((float) j2)) * 100.0f));
        homePageFragment.getUploadProgressed().postValue(true);
    }

    @Override // com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar.c
    public final void a(boolean z) {
        Object obj = target;
        String str = "";
        switch (mode) {
            case 2:
                GeneralSpeedFragment generalSpeedFragment = (GeneralSpeedFragment) obj;
                // The speed is applied only on a call with z false. With z true, only the text
                // sent to P below changes.
                if (!z) {
                    float speed = generalSpeedFragment.speed;
                    generalSpeedFragment.clip = generalSpeedFragment.editorViewModel.h();
                    HVEAsset hVEAsset = generalSpeedFragment.clip;
                    // Falls back to EditorViewModel.getAssetAtTime() when q.h() yields no asset.
                    if (hVEAsset == null) {
                        generalSpeedFragment.editorViewModel.getClass();
                        generalSpeedFragment.clip = EditorViewModel.getAssetAtTime();
                    }
                    HVEAsset hVEAsset2 = generalSpeedFragment.clip;
                    if (hVEAsset2 != null && hVEAsset2.getType() == HVEAsset.HVEAssetType.VIDEO) {
                        generalSpeedFragment.editorViewModel.getClass();
                        if (EditorViewModel.getTimeLine() != null) {
                            generalSpeedFragment.editorViewModel.getClass();
                            List<Lane> lanes = EditorViewModel.getTimeLine().p();
                            if (!lanes.isEmpty()) {
                                // The clip's f_3 is used as the lane index, so it must be below
                                // lanes.size().
                                Lane lane = lanes.get(generalSpeedFragment.clip.f_3);
                                if (lane != null) {
                                    // When the speed is set, the track and preview refresh and
                                    // the clip plays from its start to its end. When it fails,
                                    // the set_seeped_fail toast is shown instead.
                                    if (lane.changeAssetSpeed(speed, generalSpeedFragment.clip.e_3)) {
                                        generalSpeedFragment.editorViewModel.refreshTrackData();
                                        generalSpeedFragment.editorViewModel.X();
                                        generalSpeedFragment.editor.s(generalSpeedFragment.clip.a_6, generalSpeedFragment.clip.b_4);
                                    } else {
                                        Context mContext = generalSpeedFragment.i;
                                        ToastUtils.makeText(mContext, mContext.getString(R.string.set_seeped_fail));
                                        ToastUtils.show();
                                    }
                                }
                            }
                        }
                    }
                }
                // P gets the speed as text while z is true and an empty string otherwise. For
                // example, speed 1.5 with z true gives "1.5".
                generalSpeedFragment.editorViewModel.P(z ? generalSpeedFragment.speed + str : str);
                return;
            case 4:
                StickerAnimationPanelFragment stickerAnimationPanelFragment = (StickerAnimationPanelFragment) obj;
                // Mode 4 sends seek bar q's progress as text while z is true, so 40 becomes "40".
                // Otherwise it sends an empty string.
                stickerAnimationPanelFragment.r.P(z ? stickerAnimationPanelFragment.q.getProgress() + str : str);
                return;
            default:
                EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder shadowColorHolder = (EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder) obj;
                // The default mode reads holder field d. SeekBarDispatcher's default mode reads c
                // of the same holder type.
                shadowColorHolder.this$1.this$0.editorViewModel.P(z ? shadowColorHolder.d.getProgress() + str : str);
                shadowColorHolder.j.setScrollEnabled(!z);
                return;
        }
    }
}
