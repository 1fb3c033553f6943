/*
 * Dispatches one View click to one of twelve screen-specific actions, chosen by the integer kind
 * fixed at construction, so a single listener class can serve many different views. Each branch
 * casts target to the type its kind expects, so a target of any other type throws
 * ClassCastException when the view is clicked, not when the listener is built. Only kind 0 and the
 * fallback branch also report the click to SensorsDataAutoTrackHelper after acting. Every kind
 * outside 0..10 falls to the CustomCameraView branch.
 */
package com.welsalia.common.module.base

import android.os.Handler
import android.os.Looper
import android.view.View
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectItemFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.VideoProportionFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment
import com.huawei.hms.videoeditor.ui.mediapick.fragment.GalleryFragment
import com.luck.lib.camerax.CustomCameraView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * target and kind must be paired: kind picks the branch, and target must be an instance of the
 * type that branch casts to.
 */
class ActionClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                target as AhzyListActivity
                target.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                target as AudioTextToSpeechPanelFragment
                target.stopAudition()
            }

            2 -> {
                target as RecordAudioEffectFragment2
                // When B is set, G is raised and T and x.a run; otherwise the panel is closed
                // through Q, a delayed post, v.X and the back press.
                if (target.B) {
                    target.G = true;
                    target.T()
                    target.x.a()
                } else {
                    target.Q()
                    // The posted callback runs on the main looper 30 ms later, so it runs only
                    // after this whole branch, including the back press, has finished.
                    Handler(Looper.getMainLooper()).postDelayed(androidx.core.widget.c(target, 3),30)
                    target.v.X()
                    target.i.onBackPressed()
                    // h() is read after X and the back press, so it sees v as those calls left it;
                    // a null result skips M.
                    val selectedAsset = target.v.h()
                    if (selectedAsset != null) {
                        target.v.M(selectedAsset.l)
                    }
                }
            }

            3 -> {
                target as SoundEffectItemFragment
                // Swaps which of r and o is visible before u.c runs with w and y.
                target.r.visibility = View.GONE
                target.o.visibility = View.VISIBLE
                target.u.c(target.w, target.y)
            }

            4 -> {
                target as CoverImageFragment
                target.Q(true)
            }

            5 -> {
                target as EffectItemFragment
                // The views are toggled only when y is 0; for any other y, only the page load
                // below runs.
                if (target.y == 0) {
                    target.q.visibility = View.GONE
                    target.s.visibility = View.VISIBLE
                    target.t.visibility = View.VISIBLE
                }
                //加载分页数据
                val materialsRepository = target.v.f
                // A null repository or a null w skips the load but keeps the view toggling done
                // above.
                if (materialsRepository != null && target.w != null) {
                    materialsRepository.loadContentPage(target.w, target.y)
                }
            }

            6 -> {
                target as CanvasBackgroundFragment
                // notifyHistoryChanged runs only when editor is non-null, and the back press happens either way.
                target.editor?.b_4?.notifyHistoryChanged()
                target.i.onBackPressed()
            }


            7 -> {
                target as VideoProportionFragment
                target.i.onBackPressed()
            }

            8 -> {
                target as StickerPanelFragment
                val selectedAsset = target.editorViewModel.h()
                if (selectedAsset != null) {
                    target.editorViewModel.M(selectedAsset.l)
                }
                target.i.onBackPressed()
            }

            9 -> {
                target as TextTemplatePanelFragment
                val selectedAsset = target.editorViewModel.h()
                if (selectedAsset != null) {
                    target.editorViewModel.M(selectedAsset.l)
                }
                target.i.onBackPressed()
            }

            10 -> {
                target as GalleryFragment
                // Clicking while tab 0 is already selected does nothing.
                if (target.selectedTab != 0) {
                    target.selectTab(0)
                    target.showSelectedTab()
                }
            }

            else -> {
                target as CustomCameraView
                // a cycles through 33, 34 and 35: from 35 the increment gives 36, which is reset
                // to 33, and n then runs with the new value. A start value below 33 climbs by one
                // per click without wrapping.
                target.a++
                if (target.a > 35) {
                    target.a = 33
                }
                target.n()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
