/*
 * Routes LiveData emissions to one of many screen handlers, picking the handler by the integer
 * kind fixed at construction. Each branch casts target to the class that kind expects and casts
 * the emitted value to that branch's payload type, so a mismatched target or payload throws at the
 * cast. Most branches apply the payload to the target's views, adapters, lists or view models, and
 * several apply a download result only after checking it still matches the list slot it names. Any
 * kind outside 0 to 12 treats target as a one-argument function and passes the payload to it.
 */
package app.editor.observer

import android.view.Gravity
import android.view.View
import androidx.camera.core.ViewUpdateRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.analytics.MaterialDownloadEvent
import animation.CutInfo
import material.MaterialCutState
import jc.EditorHolder
import app.media2.ScreenUtils
import messaging.ToastUtils
import app.sync.AppUtil
import app.ui.listener.CallbackDispatcher
import app.ui.materials.ContentListEvent
import app.ui.popup.InflatedPopupWindow
import cache.DebugTrace
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset
import com.huawei.hms.videoeditor.sdk.asset.ImageAsset
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent as VideoMaterialsCutContent
import com.huawei.hms.videoeditor.ui.R as VideoR
import com.huawei.hms.videoeditor.ui.common.view.banner.indicator.HiCircleIndicator
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment.EffectPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.FootPrintingPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditMenuContentLayout
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerItemFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.TrailerFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplateItemFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.NormalLineView
import com.huawei.hms.videoeditor.ui.mediapick.fragment.MaterialItemFragment
import com.huawei.hms.videoeditor.ui.viewmodel.EffectViewModel
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel
import menu.listener.EditMenuItem
import kotlin.jvm.functions.Function1

/**
 * Single Observer type shared by all handlers; kind never changes after construction, so every
 * emission an instance receives takes the same branch, and target must be the class that branch
 * casts to.
 */
class ObserverDispatcher(val target: Any, val kind: Int) :
    Observer<Any?> {

    /**
     * Nothing is returned; all work happens through side effects on target. An Int or Boolean
     * branch throws on a null payload, because a non-null cast of null fails.
     */
    override fun onChanged(receiveObj: Any?) {
        when (kind) {
            // Kind 0 takes an Int: 0 closes the text-to-audio popup and 1 opens it. Any other
            // value is ignored.
            0 -> with(target as AudioClipsActivity) {
                val type = receiveObj as Int
                if (type == 0) {
                    if (textToAudioPopup != null) {
                        // popupCloseAction is run and cleared before the popup is dismissed. This happens only
                        // while textToAudioPopup exists, so a repeated 0 does nothing.
                        popupCloseAction?.let {
                            it.a()
                            popupCloseAction = null
                        }
                        textToAudioPopup.dismiss()
                    }
                } else if (type == 1) {
                    // Throws if editTrackViewModel.modeEnabledLiveData has not been given a value yet.
                    val flag = editTrackViewModel.modeEnabledLiveData.value!!
                    // A new popup is built only when none exists or the existing one is not
                    // showing, so a 1 that arrives while the popup is visible changes nothing.
                    // flag has already been read above, so that read can still throw in this case.
                    if (textToAudioPopup == null || !textToAudioPopup.isShowing) {
                        val popupWindow = InflatedPopupWindow(
                            this,
                            R.layout.text_to_audio_pop_window,
                            androidx.camera.core.impl.e(this, 1)
                        )
                        textToAudioPopup = popupWindow
                        // The touch interceptor is added only when flag is false. When flag is
                        // true, the popup keeps its default touch handling.
                        if (!flag) {
                            popupWindow.setTouchInterceptor(TouchNoOpListener(0))
                        }
                        // The popup is pinned to the bottom of popupAnchor's window, shifted 20
                        // pixels on x and 0 on y.
                        textToAudioPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 20, 0)
                    }
                }
            }

            // Kind 1 takes the chosen preset index as an Int.
            1 -> with(target as AudioBalancePanelFragment) {
                val index = receiveObj as Int
                // a() runs before selectedPresetIndex is updated, so inside a() it still holds the previous index.
                a(index)
                selectedPresetIndex = index
            }

            2 -> with(target as AudioMaterialSearchPanelFragment) {
                // Kind 2 takes a MaterialCutState that carries two indices. position is checked
                // only to be non-negative and is later compared with adapter.downloadPosition.
                // dataPosition is checked against materials.size and is used to index materials.
                val materialCutState = receiveObj as MaterialCutState
                // The name is removed from adapter.downloadingIds before any check, so it is cleared even when the
                // result is discarded below.
                adapter.downloadingIds.remove(materialCutState.contentId)
                val index = materialCutState.position
                if (index >= 0 && materialCutState.dataPosition < materials.size) {
                    // The result is applied only when the entry at dataPosition still has the same
                    // id in field e. For example, if slot 3 was replaced while its download ran,
                    // the ids differ and the finished content is dropped.
                    if (materialCutState.contentId == (materials[materialCutState.dataPosition] as MaterialsCutContent).e) {
                        materials[materialCutState.dataPosition] = materialCutState.content
                        // The whole adapter is refreshed, not only the changed item.
                        adapter.notifyDataSetChanged()
                        // When panelHidden is set, stopPlaying() runs in place of play(). play() runs only for the entry at
                        // adapter.downloadPosition.
                        if (panelHidden) {
                            stopPlaying()
                        } else if (index == adapter.downloadPosition) {
                            play(materialCutState.dataPosition, materialCutState.content)
                        }
                    }
                }
            }

            // Kind 3 takes a Boolean and sets E's bottom margin to 133 dp when true and 70 dp when
            // false. ScreenUtils.dpToPx converts the margin to pixels first.
            3 -> with(target as VideoClipsActivity) {
                val isShow = receiveObj as Boolean
                val view = E
                if (view != null) {
                    val layoutParams: ConstraintLayout.LayoutParams =
                        view.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(if (isShow) 133f else 70f)
                    // Assigning layoutParams back is what makes the view re-layout with the
                    // changed margin. Editing the margin field alone would not trigger a layout
                    // pass.
                    E.layoutParams = layoutParams
                }
            }

            // Kind 4 takes a list of cut contents. l.a() runs first, then the list is appended to
            // r, and everything below reads r as it stands after the append.
            4 -> with(target as MusicLibraryFragment) {
                @Suppress("UNCHECKED_CAST")
                val cutInfoList = receiveObj as List<VideoMaterialsCutContent>
                l.a()
                r.addAll(cutInfoList)
                val contentListEvents: ArrayList<ContentListEvent>? = null
                val cutInfos: MutableList<Any?> = ArrayList()
                if (r == null) return
                // The item at index 0 of r goes to t.c with its field c and w. Items from index 1
                // on are collected for the banner pages.
                for (i in r.indices) {
                    if (i == 0) {
                        t.c((r[i] as VideoMaterialsCutContent).c, w)
                    } else {
                        cutInfos.add(r[i])
                    }
                }
                var contentListEvents1 = contentListEvents
                if (cutInfos.size != 0) {
                    contentListEvents1 = ArrayList()
                    val size = cutInfos.size
                    // Split the remaining items into pages of six
                    val num = (size + 6 - 1) / 6
                    for (i in 0 until num) {
                        // subList returns views into cutInfos, not copies, so each
                        // ContentListEvent shares storage with that list.
                        cutInfos.subList(
                            i * 6,
                            Math.min((i + 1) * 6, size)
                        ).let {
                            contentListEvents1.add(ContentListEvent(it))
                        }
                    }
                }
                // The banner is set up only when at least one page was built, which needs r to
                // hold two or more items.
                if (contentListEvents1 != null && contentListEvents1.size > 0) {
                    q.setHiIndicator(HiCircleIndicator(d_3))

                    q.adapter.setBannerData(VideoR.layout.music_library_banner_item, contentListEvents1)
                    // CallbackDispatcher(this, 0) is bound to the banner after its data is set.
                    q.setBindAdapter(CallbackDispatcher(this, 0))
                }
            }

            // Kind 5 takes a String. It shows y, hides z and puts the text into x.
            5 -> with(target as SoundEffectFragment) {
                val text = receiveObj as String

                y.visibility = View.VISIBLE
                z.visibility = View.GONE
                x.text = text
            }

            6 -> with(target as EffectPanelFragment) {
                // Kind 6 takes a Boolean. A false payload does nothing.
                val isClear = receiveObj as Boolean
                // The clear runs only for true and only when EffectViewModel.removeEffect accepts o.i(). appliedEffect and chosenContent are reset
                // after o.X().
                if (isClear) {
                    if (EffectViewModel.removeEffect(o.i())) {
                        o.X()
                        appliedEffect = null
                        chosenContent = null
                    }
                }
            }

            7 -> with(target as FootPrintingPanelFragment) {
                // Kind 7 takes an Int position.
                val position = receiveObj as Int
                // The scroll offset comes from timeLineWidth * x, not from position. Position is
                // only stored afterwards, and only when trackView exists.
                scrollView.smoothScrollTo(
                    (rulerView.timeLineWidth * x).toInt(),
                    0
                )
                trackView?.m = position
            }

            8 -> with(target as MenuFragment) {
                // Kind 8 takes a String. The branch then checks p.h() for a selected asset and
                // p.i() for an effect. With neither present it runs the clear path below.
                // Otherwise it works out a menu type code for the selection and may rebuild the
                // edit menu.
                val content = receiveObj as String

                val asset: HVEAsset? = p.h()
                // log supplies the timeline, which the code below reads through getTimeline().
                val log = EditorHolder.Holder.INSTANCE

                if (asset == null && p.i() == null) {
                    // The early-exit checks, z() and the post of true to o.c run only when f is
                    // not -1. q.clearFrames() runs whichever value f has.
                    if (f != -1) {
                        // If any of these flags is set, the method returns after g.a(), without
                        // q.clearFrames() or the seek below.
                        if (p.W || p.textPanelKeyboardUp || p.templatePanelKeyboardUp || p.otherPanelKeyboardUp || p.trailerKeyboardUp) {
                            g.a()
                            return
                        }
                        z()
                        g.a()
                        // postValue delivers true to o.c observers later on the main thread, not
                        // during this call.
                        o.c.postValue(true)
                    }

                    q.clearFrames()
                    // Only when f is 104 and a timeline exists does the editor's t receive the
                    // timeline's c_3.
                    if (f == 104) {
                        if (log.getTimeline() != null) {
                            EditorViewModel.getEditor().t(log.getTimeline().c_3)
                        }
                    }
                } else {
                    // false is posted to o.c before any of the selection-handling work.
                    o.c.postValue(false)
                    val asset = p.h()
                    // Without a timeline, the whole selection path is skipped, including framing
                    // and the menu rebuild.
                    if (log.getTimeline() != null) {
                        val titles: MutableList<Int> =
                            ArrayList()
                        val menuItems: MutableList<Any?> =
                            ArrayList()
                        // A type of 0 means no menu rebuild. Each asset or effect case below sets
                        // its own code.
                        var type: Int = 0
                        if (asset != null) {
                            if (asset.type == HVEAsset.HVEAssetType.WORD) {
                                // Word assets start with code 205. The template case changes it to
                                // 206.
                                type = 205
                                if (asset is HVEWordAsset) {
                                    // A tail word opens TrailerFragment under panel id 104206 and
                                    // is framed as WORD_TAIL. It then returns, so no menu rebuild
                                    // follows.
                                    if (asset.isTail) {
                                        val trailerFragment =
                                            TrailerFragment()
                                        MenuRouter.Holder.INSTANCE.showPanel(
                                            104206,
                                            trailerFragment
                                        )
                                        q.frameMaterial(
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                                asset as TimelineAsset,
                                                com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.WORD_TAIL
                                            )
                                        )
                                        return
                                    } else if (asset.P == HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE) {
                                        type = 206
                                        // If the top fragment on the stack is not the template
                                        // panel, back is pressed to pop it. With an empty stack,
                                        // e.P(false) runs only when p.templatePanelKeyboardUp is set.
                                        if (MenuFragment.openPanels() != null && !MenuFragment.openPanels().isEmpty()) {
                                            val entry =
                                                MenuFragment.openPanels().lastElement() as com.huawei.hms.videoeditor.ui.mediaeditor.menu.PanelStack.Entry
                                            if (entry.fragment !is TextTemplatePanelFragment) {
                                                e.onBackPressed()
                                            }
                                        } else if (p.templatePanelKeyboardUp) {
                                            e.P(false)
                                        }
                                        q.frameMaterial(
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                                asset as TimelineAsset,
                                                com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.WORD_TEMPLATE
                                            )
                                        )
                                    } else {
                                        // For plain word assets, the panel stack decides the
                                        // action. With the edit panel on top, see below. If the
                                        // template keyboard is not up, back is pressed unless p.W
                                        // is set. If it is up, e.P(false) runs instead of a back
                                        // press.
                                        if (MenuFragment.openPanels() != null && !MenuFragment.openPanels().isEmpty()) {
                                            val entry =
                                                MenuFragment.openPanels().lastElement() as com.huawei.hms.videoeditor.ui.mediaeditor.menu.PanelStack.Entry
                                            // With the edit panel already on top, the new text is
                                            // posted to p.selectedTextWords and nothing is popped.
                                            if (entry.fragment is EditPanelFragment) {
                                                p.selectedTextWords.postValue(asset.text)
                                            } else if (!p.templatePanelKeyboardUp) {
                                                if (!p.W) {
                                                    e.onBackPressed()
                                                }
                                            } else {
                                                e.P(false)
                                            }
                                        } else if (p.templatePanelKeyboardUp) {
                                            e.P(false)
                                        }
                                        q.frameMaterial(
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                                asset as TimelineAsset,
                                                com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.WORD
                                            )
                                        )
                                    }
                                }
                            } else if (asset.type == HVEAsset.HVEAssetType.STICKER) {
                                // Sticker assets get code 204, or 211 when the clip's H flag is
                                // set.
                                type = 204
                                if (asset is ClipAsset) {
                                    val clipAsset: TimelineAsset =
                                        asset
                                    if (clipAsset.H) {
                                        type = 211
                                    }
                                    // This follows the same pop rule as the template case, with
                                    // StickerPanelFragment as the panel that is kept.
                                    if (MenuFragment.openPanels() != null && !MenuFragment.openPanels().isEmpty()) {
                                        val entry =
                                            MenuFragment.openPanels().lastElement() as com.huawei.hms.videoeditor.ui.mediaeditor.menu.PanelStack.Entry
                                        if (entry.fragment !is StickerPanelFragment) {
                                            e.onBackPressed()
                                        }
                                    } else if (p.templatePanelKeyboardUp) {
                                        e.P(false)
                                    }
                                    q.frameMaterial(
                                        com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                            clipAsset,
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.STICKER
                                        )
                                    )
                                }
                            } else if (asset.type == HVEAsset.HVEAssetType.AUDIO) {
                                // Audio assets get code 202. titles gains 202108 and 202109 unless
                                // C is 101. When C is 102, the extra items from
                                // MenuRouter.extraMenuItems(1) are also added.
                                type = 202
                                if (asset is AudioAsset) {
                                    val oldAudioAsset =
                                        asset
                                    if (oldAudioAsset.C != 101) {
                                        titles.add(202108)
                                        titles.add(202109)
                                    }
                                    if (oldAudioAsset.C == 102) {
                                        menuItems.addAll(MenuRouter.extraMenuItems(1))
                                    }
                                }
                            } else {
                                // All other asset types split on f_3. A value of 0 means the main
                                // lane with code 201, and any other value means the PIP lane with
                                // code 207. Image assets add extra menu items, group 2 on the main
                                // lane and group 4 on the PIP lane.
                                if (asset.f_3 == 0) {
                                    val timelineAsset =
                                        asset
                                    if (timelineAsset is ImageAsset) {
                                        menuItems.addAll(MenuRouter.extraMenuItems(2))
                                    }
                                    // With o set, the main-lane asset is not selected; q.clearFrames() runs
                                    // instead.
                                    if (asset.isTail) {
                                        // A tail asset on the main lane adds extra item group 3.
                                        menuItems.addAll(MenuRouter.extraMenuItems(3))
                                        q.clearFrames()
                                    } else {
                                        q.frameMaterial(
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                                asset as TimelineAsset,
                                                com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.MAIN_LANE
                                            )
                                        )
                                    }
                                    type = 201
                                } else {
                                    val timelineAsset =
                                        asset
                                    if (timelineAsset is ImageAsset) {
                                        menuItems.addAll(MenuRouter.extraMenuItems(4))
                                    }
                                    q.frameMaterial(
                                        com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData(
                                            asset as TimelineAsset,
                                            com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData.MaterialType.PIP_LANE
                                        )
                                    )
                                    type = 207
                                }
                                if (log.getTimeline() == null) return
                                val time = log.getTimeline().c_3
                                // The range check is inclusive at both ends. For example, with a_6
                                // = 1000 and b_4 = 5000, a time of 5000 selects the asset and 5001
                                // does not.
                                if (time >= asset.a_6 && time <= asset.b_4) {
                                    n.selectedAsset.setValue(asset)
                                }
                            }
                        } else {
                            // With no asset, the effect sets the code: NORMAL gives 208, FILTER
                            // 209, ADJUST 210 and MASK 8000. Any other effect type gives 0, which
                            // skips the menu rebuild.
                            val effect =
                                p.i()
                            if (effect != null) {
                                val hveEffect = effect
                                type = if (hveEffect.g == HVEEffect.HVEEffectType.NORMAL) {
                                    208
                                } else if (hveEffect.g == HVEEffect.HVEEffectType.FILTER) {
                                    209
                                } else if (hveEffect.g == HVEEffect.HVEEffectType.ADJUST) {
                                    210
                                } else if (hveEffect.g == HVEEffect.HVEEffectType.MASK) {
                                    8000
                                } else {
                                    0
                                }
                            }
                        }
                        if (type != 0) {
                            val menuContent: EditMenuContentLayout? = g
                            // The menu is rebuilt only when g exists and p.W is not set.
                            if (menuContent != null && !p.W) {
                                val itemList: List<EditMenuItem>? =
                                    if (AppUtil.editMenuConfig != null) null else ArrayList()
                                val shownItems = menuContent.f
                                // The shown items are cleared before the loop and before the
                                // adapter refresh, so stale entries never stay visible.
                                shownItems.clear()
                                for (item in itemList.orEmpty()) {
                                    if (type == 0) {
                                        ArrayList<Any>()
                                        throw NullPointerException()
                                    }
                                }
                                menuContent.i.notifyDataSetChanged()
                                // Panels a and b are hidden, c is shown and j is set only when the
                                // list ends up non-empty.
                                if (shownItems.size != 0) {
                                    menuContent.a.visibility = View.GONE
                                    menuContent.b.visibility = View.GONE
                                    menuContent.c.visibility = View.VISIBLE
                                    menuContent.j = true
                                }
                            }
                        }
                    }
                }
            }

            9 -> with(target as StickerItemFragment) {
                // Kind 9 takes a CutInfo whose count picks the action. 2 applies a result, 3
                // applies a result and reports failure, and 4 only builds a trace string. Any
                // other count is ignored.
                val cutInfo = receiveObj as CutInfo

                when (cutInfo.count) {
                    2 -> {
                        // The name leaves p.downloadingMap before the bounds and name checks, so
                        // it is cleared even if the result is dropped.
                        p.downloadingMap.remove(cutInfo.name)
                        val endOffset: Int = cutInfo.endOffset
                        if (endOffset >= 0 && endOffset < x.size) {
                            // The result is applied only when the entry at endOffset still has
                            // this name in field c.
                            if (cutInfo.name == (x[endOffset] as VideoMaterialsCutContent).c) {
                                val position: Int = cutInfo.selectedIndex
                                // The item at the previous selectedIndex is refreshed first,
                                // unless that index is -1, and then the replaced entry at
                                // endOffset is refreshed.
                                if (position != -1) {
                                    p.notifyItemChanged(position)
                                }
                                x[endOffset] = cutInfo.content
                                p.notifyItemChanged(endOffset)
                                if (endOffset == p.selectedIndex) {
                                    // The new content goes to u.selectedSticker only when its slot
                                    // is the adapter's current selection.
                                    u.selectedSticker.postValue(x[endOffset] as VideoMaterialsCutContent)
                                }
                            }
                        }
                    }
                    3 -> {
                        p.downloadingMap.remove(cutInfo.name)
                        val startOffset: Int = cutInfo.startOffset
                        val endOffset: Int = cutInfo.endOffset
                        if (endOffset >= 0 && endOffset < x.size) {
                            // The name is matched and the content is stored at endOffset.
                            if (cutInfo.name == (x[endOffset] as VideoMaterialsCutContent).c) {
                                x[endOffset] = cutInfo.content
                                p.notifyItemChanged(endOffset)
                            }
                        }
                        // The toast and the failure report run whether or not the slot check above
                        // passed. The report passes false, while kinds 10 and 12 pass true.
                        ToastUtils.show(i, getString(VideoR.string.result_illegal))
                        ToastUtils.cancel()
                        MaterialDownloadEvent.reportDownload(cutInfo.content, false, 0)
                    }
                    4 ->
                        DebugTrace.newStringBuilder("progress:").append(cutInfo.mode)
                }
            }

            10 -> with(target as TextTemplateItemFragment) {
                // Kind 10 takes a CutInfo. The download is reported with true before any check, so
                // it is reported even when the result is dropped.
                val cutInfo = receiveObj as CutInfo

                MaterialDownloadEvent.reportDownload(cutInfo.content, true, 0)
                adapter.downloadingMap.remove(cutInfo.name)
                val endOffset: Int = cutInfo.endOffset
                if (endOffset >= 0 && endOffset < templates.size) {
                    // As in kind 9, the slot at endOffset must be in range and still hold this
                    // name in field c before it is replaced.
                    if (cutInfo.name == (templates[endOffset] as VideoMaterialsCutContent).c) {
                        templates[endOffset] = cutInfo.content
                        adapter.notifyDataSetChanged()
                        if (endOffset == adapter.currentPosition) {
                            // The template is posted onward only when its slot equals
                            // adapter.currentPosition.
                            templateViewModel.selectedTemplate.postValue(templates[endOffset] as VideoMaterialsCutContent)
                        }
                    }
                }
            }

            11 -> with(target as NormalLineView) {
                // Kind 11 takes the new timeline length as an Int.
                val timelineLength = receiveObj as Int

                // The length is set before posting, so the posted runnable reads the new length after the
                // current message has been handled.
                this.timelineLength = timelineLength
                this.post(ViewUpdateRunnable(this, 7))
            }

            12 -> with(target as MaterialItemFragment) {
                // Kind 12 takes a CutInfo. It writes a trace string, then reports the download
                // with true before any check, and removes the name from
                // adapter.downloadingContents.
                val cutInfo = receiveObj as CutInfo

                DebugTrace.newStringBuilder("success:").append(cutInfo.content.e)
                MaterialDownloadEvent.reportDownload(cutInfo.content, true, 0)
                adapter.downloadingContents.remove(cutInfo.name)
                val endOffset: Int = cutInfo.endOffset
                if (endOffset >= 0 && endOffset < materials.size) {
                    // The slot at endOffset must be in range and still hold this name in field c.
                    // If not, materials and the adapter are left unchanged.
                    if (cutInfo.name == (materials[endOffset] as VideoMaterialsCutContent).c) {
                        materials[endOffset] = cutInfo.content
                        adapter.notifyDataSetChanged()
                        // Only the item at adapter.tappedPosition is posted onward.
                        if (endOffset == adapter.tappedPosition) {
                            folderViewModel.c.postValue(materials[endOffset] as VideoMaterialsCutContent)
                        }
                    }
                }
            }

            else -> {
                // For any kind other than 0 to 12, target must be a one-argument function. The
                // generic cast is unchecked, so a wrong parameter type surfaces only inside the
                // call.
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Unit>).invoke(receiveObj)
            }
        }
    }
}
