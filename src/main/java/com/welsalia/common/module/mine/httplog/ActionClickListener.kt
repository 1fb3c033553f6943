/*
 * Runs one of sixteen click handlers, chosen by the actionId fixed when the listener is made; each
 * handler casts target to one screen type and works on that screen's members. The cast happens
 * inside onClick, so a target that does not match its id fails with a cast exception only when the
 * view is clicked, not when the listener is built. Only ids 0, 1 and 2 report the click to the
 * analytics helper, and they do so after their own work. Any id outside 0..14 falls to the else
 * branch, which expects an EditPreviewFragment.
 */
package com.welsalia.common.module.mine.httplog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.welsalia.kjzl.apis.module.dialog.SimpleDialogFragment
import com.welsalia.kjzl.lib_password_book.moudle.list.PwItemFragment
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioCopyPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioVolumePanelFragment
import com.huawei.hms.videoeditor.sdk.HVETimeLine
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageHomeFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorPickerFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter
import com.huawei.hms.videoeditor.ui.mediaeditor.speed.CustomCurveSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerItemFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.audio.command.VolumeCommand
import jc.EditorHolder
import app.log.LogUtils
import util.StringUtils2

/**
 * target is stored as Any?, but every branch casts it to a non-null type, so a null target throws
 * on click whatever the id.
 */
class ActionClickListener(private val target: Any?, private val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                with(target as HttpLogActivity) {
                    // The directory is deleted before loadData is called, so the reload runs after
                    // the deletion; the Boolean result of deleteRecursively is ignored, and the
                    // reload happens even if only part of the directory was removed.
                    LogUtils.logDir.deleteRecursively()
                    loadData()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                with(target as SimpleDialogFragment) {
                    // The callback runs before dismiss; a null onCancel skips straight to dismiss.
                    if (onCancel != null) onCancel!!()
                    dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                with(target as PwItemFragment) {
                    fragmentBackToHome()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                with(target as AudioCopyPanelFragment) {
                    navController.navigate(R.id.audioEditMenuFragment)
                }
            }
            4 -> {
                with(target as AudioMaterialSearchPanelFragment) {
                    // Paging goes back to 0 and the list is emptied before the text is cleared and
                    // the empty layout is hidden, so the adapter is notified last, once all of its
                    // backing data is reset.
                    page = 0
                    materials.clear()
                    searchEdit.setText("")
                    emptyLayout.setVisibility(View.GONE)
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                with(target as AudioVolumePanelFragment) {
                    // volumeProgress above 100 is divided by 20, otherwise scaled by 0.01: 50 gives 0.5,
                    // 100 gives 1.0, 200 gives 10.0.
                    var volumeF = volumeProgress.toFloat()
                    volumeF =
                        if (volumeProgress > 100) volumeF / 20
                        else volumeF * 0.01f
                    if (isGlobal) {
                        // This path passes the raw volumeProgress, not the scaled volumeF.
                        audioManager.setStreamVolume(3, volumeProgress, 12)
                    } else {
                        // Only a non-null AudioAsset of type AUDIO gets the volume; for any other
                        // asset, both the command and the title post are skipped.
                        val selectedAsset = editTrackViewModel.getSelectedAsset()
                        if (selectedAsset != null && selectedAsset.type == HAEAsset.HAEAssetType.AUDIO && selectedAsset is AudioAsset) {
                            // The command runs only for 0..10 inclusive, so volumeProgress 300 (15.0) leaves
                            // the asset unchanged, but the value is still posted below.
                            if (!(volumeF < 0f) && !(volumeF > 10f)) {
                                VolumeCommand(selectedAsset, volumeF).execute()
                            }
                            editTrackViewModel.titleLiveData.postValue(selectedAsset.l)
                        }
                    }
                    // Seeking follows both the global and the per-asset path, but only when
                    // audioEditor and editorViewModel are both set; navigation back to the menu
                    // happens in every case.
                    if (audioEditor != null && editorViewModel != null) {
                        seekToSegment(editTrackViewModel)
                    }
                    navController.navigate(R.id.audioEditMenuFragment)
                }
            }
            6 -> {
                with(target as AudioExtractActivity){
                    finish()
                }
            }
            7 -> {
                with(target as MusicLibraryListActivity){
                    finish()
                }
            }
            8 -> {
                with(target as SoundEffectFragment){
                    i.onBackPressed()
                }
            }
            9 -> {
                with(target as CoverImageHomeFragment){
                    // The host is finished only when s is set and its current destination id is
                    // coverImageHomeFragment; otherwise the click has no effect.
                    if (s!=null && s!!.currentDestination!=null && s!!.currentDestination!!.id==com.huawei.hms.videoeditor.ui.R.id.coverImageHomeFragment) {
                        i.finish()
                    }
                }
            }
            10 -> {
                with(target as ColorPickerFragment){
                    dismiss()
                }
            }
            11 -> {
                with(target as GeneralSpeedFragment){
                    S()
                }
            }
            12 -> {
                with(target as CustomCurveSpeedFragment){
                    // Both safe calls let a null editor or a null b_4 skip endBatch, and the back
                    // press still runs.
                    EditorViewModel.getEditor()?.b_4?.endBatch()
                    i.onBackPressed()
                }
            }
            13 -> {
                with(target as StickerItemFragment){
                    // The three views are toggled only when y is 0, while the content load happens
                    // for any y, provided both this.v.f and w are non-null.
                    if (y == 0) {
                        q.visibility = View.GONE
                        s.visibility = View.VISIBLE
                        t.visibility = View.VISIBLE
                    }
                    val f = this.v.f
                    if (f != null && w != null) {
                        f.loadContentPage(w, y)
                    }
                }
            }
            14 -> {
                with(target as EditPanelFragment){
                    // t.h() is tried first, and r.e() is used as a fallback only when that is null
                    // and t.Y is true.
                    var selectAssetId = t.h()
                    if (selectAssetId == null && t.Y) {
                        selectAssetId = r.e()
                    }
                    // Cleanup happens only for empty input; with non-empty text, control goes
                    // straight to the back press below.
                    if (TextUtils.isEmpty(textInput.text) || textInput.text.toString().isEmpty()) {
                        if (selectAssetId != null) {
                            Q(selectAssetId.e_3, selectAssetId.f_3)
                            r.c()
                        }
                        // This runs only when no asset was found at all, so it and the branch
                        // above never both run for one click.
                        if (selectAssetId == null && z) {
                            val clearAssetId = r.e()
                            if (clearAssetId != null) {
                                EditorViewModel.getTimeLine()?.i?.p(clearAssetId.e_3)
                                t.d()
                            }
                        }
                    }
                    // The back press runs whether the text was empty or not.
                    if (i != null) {
                        i!!.onBackPressed()
                    }
                }
            }
            else -> {
                with(target as EditPreviewFragment){
                    // When i is null or the holder has no timeline, the method returns with no
                    // effect and no panel is shown.
                    if (i == null) {
                        return
                    }
                    val videoClipsActivity = i as VideoClipsActivity
                    val holder = EditorHolder.InstanceHolder.instance
                    if (holder.getTimeline() == null) {
                        return
                    }
                    val hveTimeLine = holder.getTimeline()
                    var deviceSize = ""
                    var isNoCover = false
                    var isVideoSelect = false
                    var initTime: Long = 0
                    val hveLane = hveTimeLine.h
                    var currentAsset: List<*>? = null
                    if (hveLane != null) {
                        currentAsset = hveLane.e_3
                    }
                    // The cover fields are read only when lane h holds at least one asset;
                    // otherwise deviceSize stays empty, and the line below then forces isNoCover
                    // to true.
                    if (hveLane != null && currentAsset != null && currentAsset.size > 0) {
                        isNoCover = hveTimeLine.l == HVETimeLine.HVECoverType.NO_COVER
                        isVideoSelect = hveTimeLine.l == HVETimeLine.HVECoverType.FROM_VIDEO
                        deviceSize = (hveTimeLine.h.e_3[0] as HVEAsset).h
                        initTime = hveTimeLine.m
                    }
                    val tempId = deviceSize
                    // An empty path always counts as no cover, even when the timeline type was
                    // FROM_VIDEO; isVideoSelect is not cleared, so both flags can be true
                    // together.
                    isNoCover = StringUtils2.isEmpty(tempId) || isNoCover
                    videoClipsActivity.p.M("")
                    videoClipsActivity.o.c()
                    val projectId = videoClipsActivity.D
                    val hveLaneAsset = hveTimeLine.v(0)
                    // For example, a b_4 of 5000 and an a of 1000 give a durationTime of 4000.
                    val durationTime = (hveLaneAsset!!.b_4 - hveLaneAsset.a)

                    val bundle = Bundle()
                    bundle.putString("projectId", projectId)
                    bundle.putBoolean("isNoCover", isNoCover)
                    bundle.putBoolean("videoSelect", isVideoSelect)
                    // initPath carries the same value as deviceSize: either the first asset's h,
                    // or an empty string when the lane was empty.
                    bundle.putString("initPath", tempId)
                    bundle.putLong("initTime", initTime)
                    bundle.putLong("durationTime", durationTime)
                    val fragment = CoverImageFragment() // 创建 CoverImageFragment 的实例
                    fragment.arguments = bundle
                    MenuRouter.Holder.INSTANCE.showPanel(1200, fragment)
                    videoClipsActivity.p.W = true
                    // z takes w's value only after showPanel has returned.
                    videoClipsActivity.z = videoClipsActivity.w
                }
            }
        }
    }
}
