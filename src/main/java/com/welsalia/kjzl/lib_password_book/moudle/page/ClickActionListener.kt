/*
 * Routes every click through one listener whose integer clickType picks a handler, and whose
 * untyped target is cast to the screen that handler needs. The handlers cover saving a password
 * item to the account database, toggling loop replay on an audio clip, applying equalizer bands,
 * starting text-to-speech, resetting an image crop, saving a cover, seeking a preview, leaving or
 * cancelling an export, and handing picked media on. Each branch reads and writes only that
 * target's own fields and view models. Nothing is shared between branches, and no call order is
 * needed beyond creating the listener with a matching target and type.
 */
package com.welsalia.kjzl.lib_password_book.moudle.page

import app.analytics.VideoExportEvent
import android.app.Dialog
import android.content.Intent
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import com.welsalia.kjzl.lib_password_book.common.DatabaseHolder
import com.welsalia.kjzl.lib_password_book.db.entity.PwItemBean
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView
import com.huawei.hms.audioeditor.ui.editor.clip.PlayControlListener
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioFadeInOutPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.SoundEffectPanelFragment
import com.huawei.hms.videoeditor.ui.common.bean.MediaData
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageEditFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.timeline.command.EqualizerCommand
import config.ConfigManager
import app.audio.engine.EffectPresets
import app.log.BitmapUtils
import app.log.MathUtil
import app.media3.DownsamplingManager
import messaging.ToastUtils
import com.welsalia.base.arch.list.ListUtils

/**
 * The pairing of target and clickType is fixed when the listener is built. Each branch casts
 * target with a plain as, so a target of the wrong class for its type throws ClassCastException on
 * the first click, not at construction.
 */
class ClickActionListener(val target: Any, val clickType: Int) :
    View.OnClickListener {

    /**
     * Any clickType from 0 to 10 has its own branch. Every other value falls to the dialog branch
     * at the end.
     */
    override fun onClick(v: View) {

        // Only types 0 and the fallback call SensorsDataAutoTrackHelper.trackViewOnClick. Type 0
        // reaches it even when the early checks stop the save.
        when (clickType) {
            0 -> {
                val target = target as PwAddFragment

                // Without a selected category nothing is validated or saved, and the click is
                // still tracked.
                if (target.selectedCategory != null) {
                    // Name, account and password are checked in that order. The first empty or
                    // null one shows its own toast and stops the save, so a form missing all three
                    // only reports the name.
                    val categoryName = target.viewModel.mName.value
                    if (categoryName.isNullOrEmpty()) {
                        ToastUtils.showToast(target, "请输入名称")
                    } else {
                        val accountName = target.viewModel.mAccount.value
                        if (accountName.isNullOrEmpty()) {
                            ToastUtils.showToast(target, "请输入账号")
                        } else {
                            val password = target.viewModel.mPassWord.value
                            if (!password.isNullOrEmpty()) {
                                // Despite its name this is a Boolean that is true when the index
                                // string is empty. An index of "2" gives false, and an empty index
                                // always leads to the insert path.
                                val editingIndex = target.viewModel.editingIndex == ""
                                val isEditing = target.viewModel.isEditing.get()

                                val itemDao = DatabaseHolder.getInstance().accountDao
                                // A non-empty index with the editing flag set updates the item in
                                // place. The index is turned into a position in the category's
                                // item list, so a non-numeric index makes toInt throw, and a
                                // position past the list end throws on the list lookup.
                                if (!editingIndex && isEditing) {
                                    val itemBean =
                                        itemDao.getByCategoryId(target.viewModel.categoryId)[target.viewModel.editingIndex.toInt()]
                                    // The stored item keeps its id and category id, and only its
                                    // account, name and password text are overwritten from the
                                    // form.
                                    itemBean.itemAccount = target.viewModel.mAccount.value.toString()
                                    itemBean.itemCategory = target.viewModel.mName.value.toString()
                                    itemBean.itemPassword = target.viewModel.mPassWord.value.toString()
                                    itemDao.update(itemBean)
                                } else {
                                    // New items are filed under the selected category's id, while
                                    // lookups in this branch use viewModel.categoryId.
                                    val bean = PwItemBean(
                                        pwCategoryId = target.selectedCategory!!.id,
                                        itemCategory = target.viewModel.mName.value.toString(),
                                        itemAccount = target.viewModel.mAccount.value.toString(),
                                        itemPassword = target.viewModel.mPassWord.value.toString(),
                                    )
                                    itemDao.insert(bean)
                                    // With an index present but the editing flag off, the insert
                                    // is followed by deleting the item at that position. The
                                    // lookup runs after the insert, so it reads the category's
                                    // list as it stands with the new item already added.
                                    if (!editingIndex && !isEditing) {
                                        val itemBean =
                                            itemDao.getByCategoryId(target.viewModel.categoryId)[target.viewModel.editingIndex.toInt()]
                                        itemDao.delete(itemBean)
                                    }
                                }
                                // The page closes only after a save path has run, and never when a
                                // field was missing.
                                target.closePage()
                            } else {
                                ToastUtils.showToast(target, "请输入密码")
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val defaultBands1 = target as DefaultPlayControlView
                // Returns before any state changes while seeking is disabled.
                if (!defaultBands1.seekEnabled) {
                    return
                }
                // dispatchAction runs before the callback check, so it still fires when no
                // callback is set and the replay state is left unchanged.
                defaultBands1.dispatchAction()
                if (defaultBands1.callback != null) {
                    // The replay flag is flipped on the view, and the button's selected state
                    // mirrors it. Pressing twice returns both to their first state.
                    val replaySelected = !defaultBands1.replaySelected
                    defaultBands1.replaySelected = replaySelected
                    defaultBands1.replayButton.setSelected(replaySelected)
                    // Turning replay on also deselects play and passes false to the listener, so only
                    // one of the two modes stays selected.
                    if (defaultBands1.replaySelected) {
                        defaultBands1.playButton.setSelected(false)
                        (defaultBands1.callback as PlayControlListener).setPlaying(false)
                    }

                    val listener = defaultBands1.callback as PlayControlListener
                    val replay = defaultBands1.replaySelected
                    val clip = listener.controller
                    if (clip.editor != null) {
                        // Playing and looping both follow the new replay value. Turning replay on
                        // therefore starts looped playback from the controller's side, while the
                        // play button itself was just deselected.
                        clip.playing = replay
                        clip.loopEnabled = replay
                        // Take the range of the asset whose id matches the selected one
                        var index = 0
                        // The first asset whose id equals the selected one sets the range end and
                        // raises the range start to at least the asset start. If no asset matches,
                        // both stay as they were.
                        while (index < clip.viewModel.getAssetList().size) {
                            val asset = clip.viewModel.getAssetList()[index] as AudioAsset
                            if (asset.l != clip.viewModel.assetIdLiveData.value) {
                                index++
                                continue
                            }
                            clip.c = asset.endTime
                            clip.loopStart = asset.startTime
                            clip.loopEnd = asset.endTime
                            if (clip.rangeStart < asset.startTime) {
                                clip.rangeStart = asset.startTime
                            }
                            break
                        }
                        // With no selected value, the loop bounds come from the editor's timeline
                        // instead of from an asset.
                        if (clip.viewModel.assetIdLiveData.value == null || ListUtils.isBlank(clip.viewModel.assetIdLiveData.value)) {
                            clip.loopStart = clip.editor.e_3.startTime
                            clip.loopEnd = clip.editor.e_3.endTime
                        }
                        if (clip.loopEnabled) {
                            // A start less than 40 from the end is reset and then clamped to the
                            // timeline start. For example, with an end of 1000 and a start of 980
                            // the gap is 20, so the start falls back before d(start, end) runs.
                            if (clip.c - clip.rangeStart < 40L) {
                                clip.rangeStart = 0L
                            }
                            if (clip.rangeStart < clip.editor.e_3.startTime) {
                                clip.rangeStart = clip.editor.e_3.startTime
                                clip.editor.g(clip.rangeStart)
                            }
                            clip.editor.d(clip.rangeStart, clip.c)
                        } else {
                            // Turning replay off calls c() instead of d(start, end).
                            clip.editor.c()
                        }
                        // The new replay value is posted, not set, so observers see it on a later
                        // main-thread pass.
                        clip.clipViewModel.replayData.postValue(replay)
                    }
                }
            }
            2 -> {
                val defaultBands = target as AudioBalancePanelFragment

                // The bands are read twice from the same call. Each copy is later cut or
                // zero-padded to exactly 10 values by copyOf(10).
                val bands = defaultBands.presetViewModel.d()
                val bands2 = defaultBands.presetViewModel.d()
                val currentAsset = defaultBands.presetViewModel.editViewModel.getSelectedAsset()
                // Only an audio asset on the selected lane gets the command, and only when its
                // index lies inside that lane's list, so out-of-range selections are skipped
                // without error.
                if (currentAsset != null && currentAsset.type == HAEAsset.HAEAssetType.AUDIO) {
                    defaultBands.presetViewModel.editViewModel.getSelectedLane()?.let { lane ->
                        val laneIndex = currentAsset.e
                        if (laneIndex in 0 until lane.e.size) {
                            val n = EffectPresets.VALUE_COUNT
                            // The command is built only when EffectPresets.VALUE_COUNT equals 10.
                            // With any other count the equalizer is left unchanged, but the
                            // navigation below still runs.
                            if (10 == n && 10 == n) {
                                val requestParas = RequestParas()
                                    // The mode is 0 only when both band arrays equal the default
                                    // bands, and 1 otherwise. For example, one band raised by 2 in
                                    // either array gives 1.
                                    requestParas.a =
                                        0.takeIf { bands.contentEquals(EffectPresets.defaultBands) }
                                        ?.takeIf { bands2.contentEquals(EffectPresets.defaultBands) }
                                            ?: 1
                                requestParas.f = bands.copyOf(10)
                                    requestParas.g = bands2.copyOf(10)
                                val equalizerCommand =
                                    EqualizerCommand(lane, laneIndex, requestParas)
                                // execute runs the equalizer command directly here, on the click.
                                equalizerCommand.execute()
                            }
                        }
                    }
                }

                // A selection that no longer matches an asset is cleared before the tracks are
                // rebuilt, so the refresh does not point at a missing asset.
                if (defaultBands.assetViewModel.isSelectedAssetMissing()) {
                    defaultBands.assetViewModel.setSelectedAssetId("")
                }
                defaultBands.assetViewModel.refreshTracks()
                defaultBands.navController.navigate(R.id.audioEditMenuFragment)
                // The seek follows navigation and refresh, so it reads the asset view model as
                // just refreshed.
                defaultBands.seekToSegment(defaultBands.assetViewModel)
            }
            3 -> {
                val defaultBands4 = target as AudioFadeInOutPanelFragment
                // This handler only returns to the audio edit menu. Fade settings are not applied
                // here.
                defaultBands4.navController.navigate(R.id.audioEditMenuFragment)
            }
            4 -> {
                val defaultBands5 = target as AudioTextToSpeechPanelFragment
                // A speaker code of -1 means no voice style has been chosen. The toast then asks
                // for one, and nothing is stopped or spoken.
                if (defaultBands5.speakerCode == -1) {
                    ToastUtils.makeText(
                        defaultBands5.requireActivity(),
                        defaultBands5.getResources().getString(R.string.select_ai_style)
                    ).show()
                } else {
                    val synthesizer = defaultBands5.ttsController
                    if (synthesizer != null) {
                        // Any speech still running is stopped before the engine is set up again,
                        // so two syntheses do not overlap.
                        synthesizer.stop()
                    }

                    // These flags and the config are applied even when the text turns out to be empty
                    // below.
                    defaultBands5.addToTrack = true
                    defaultBands5.t = true
                    defaultBands5.setupEngine(defaultBands5.buildParams())
                    val text = defaultBands5.inputText.getText().toString()
                    if (!TextUtils.isEmpty(text)) {
                        ConfigManager.getInstance()
                        // The config flag is set to true only for non-empty text, right before
                        // speak is called.
                        ConfigManager.setFlag(defaultBands5.getContext(), true)
                        // The key returned by speak is mapped to its text in the cache, so the result can
                        // later be matched to the input.
                        val key = defaultBands5.ttsController
                            .speak(defaultBands5.engineFlag, text)
                        defaultBands5.spokenTexts.put(key, text)
                        defaultBands5.navController
                            .navigate(R.id.audioEditMenuFragment)
                        // The input box is cleared and the mode state reset only after the request
                        // has been queued, so an empty-text toast leaves the box as it was.
                        defaultBands5.inputText.setText("")
                        defaultBands5.viewModel.setModeState(1, false)
                    } else {
                        ToastUtils.makeText(
                            defaultBands5.requireContext(),
                            defaultBands5.requireContext().getResources()
                                .getString(R.string.text_to_speech_toast_1)
                        )
                            .show()
                    }
                }
            }
            5 -> {
                val defaultBands2 = target as SoundEffectPanelFragment
                // Like the fade panel, this only navigates back to the audio edit menu.
                defaultBands2.navController.navigate(R.id.audioEditMenuFragment)
            }
            6 -> {
                val defaultBands3 = target as MediaCropImageFragment
                defaultBands3.asset?.let { asset ->
                    asset.x = false
                    asset.y = false
                    defaultBands3.mirroredHorizontally = false
                    defaultBands3.mirroredVertically = false
                    defaultBands3.rotateMedia(0)
                    // The rotation is read back after rotateMedia(0) and not assumed to be 0, so
                    // the chosen branch follows whatever value the fragment holds.
                    val rotation = defaultBands3.rotation
                    val w: Float
                    val h: Float
                    // At 90 or 270 degrees the fitted size is used as the target size, otherwise
                    // the source size. Both are fitted against the source box.
                    if (rotation == 90 || rotation == 270) {
                        w = defaultBands3.fitWidth
                        h = defaultBands3.fitHeight
                    } else {
                        w = defaultBands3.imageWidth
                        h = defaultBands3.imageHeight
                    }
                    val fitSize: FloatArray =
                        BitmapUtils.correctAspectSize(defaultBands3.imageWidth, defaultBands3.imageHeight, w, h)
                    val fitWidth = fitSize[0]
                    val fitHeight = fitSize[1]

                    // The fitted box is centred in the image by splitting the leftover space
                    // evenly on each side. With a 1000 by 800 image, a fitted size of 600 by 800
                    // and divide(x, 2.0f) as the half, l is 200, t is 0, r is 800 and b is 800.
                    val l = MathUtil.divide(defaultBands3.imageWidth - fitWidth, 2.0f)
                    val t = MathUtil.divide(defaultBands3.imageHeight - fitHeight, 2.0f)
                    val r = defaultBands3.imageWidth - l
                    val b = defaultBands3.imageHeight - t

                    val defaultCropRect = RectF(l, t, r, b)
                    // The crop view gets the centred rectangle together with the image bounds and
                    // the current rotation.
                    defaultBands3.cropView.setCrop(defaultCropRect, defaultBands3.imageBounds, defaultBands3.rotation)
                    // Only in busType 1 (the template crop) is the asset re-placed and the timeline reset to its
                    // current time. The seek reads the time before the two placement calls.
                    if (defaultBands3.busType == 1) {
                        // With no editor or no timeline from m(), the asset is not re-placed and
                        // the timeline is not reset. The crop view change above still stands.
                        defaultBands3.editor?.let { editor ->
                            editor.m()?.let { timeline ->
                                val currentTime = timeline.c_3
                                defaultBands3.asset.A0(defaultBands3.surfaceWidth, defaultBands3.surfaceHeight, 0, 0)
                                defaultBands3.asset.y0(defaultBands3.resetX, defaultBands3.resetY, defaultBands3.surfaceWidth, defaultBands3.surfaceHeight)
                                defaultBands3.editor.t(currentTime)
                            }
                        }
                    }
                }
            }
            7 -> {
                val defaultBands6 = target as CoverImageEditFragment
                // Saving runs on its own thread started with the fragment, so the click returns
                // before the cover is written.
                com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverSaveThread(defaultBands6).start()
            }
            8 -> {
                val defaultBands7 = target as EditPreviewFragment
                // The timeline is read twice from the static getter. The second read is the one
                // whose end time is passed to E.
                if (null != EditorViewModel.getTimeLine()) {
                    val viewModel = defaultBands7.g
                    viewModel.E(EditorViewModel.getTimeLine().endTime)
                }
            }
            9 -> {
                val defaultBands8 = target as VideoExportActivity
                // The same button cancels a running export and otherwise leaves the screen, so a
                // first press during export never leaves directly.
                if (defaultBands8.exporting) {
                    defaultBands8.cancelExport()
                } else {
                    defaultBands8.leave()
                }
            }
            10 -> {
                val defaultBands9 = target as MediaPickActivity
                val intent = Intent()
                // The result intent carries the selected list under "select_result", both for a
                // caller's result and for starting the clips screen.
                intent.putParcelableArrayListExtra("select_result", defaultBands9.selectedItems)
                for (mediaData in defaultBands9.selectedItems) {
                    // Export stats are filled for each selected item keyed by its path, before it
                    // is known which route the selection takes.
                    val event = VideoExportEvent.getOrCreate(mediaData.e)
                    // getOrCreate gives null for an empty path. Such items are skipped without
                    // error.
                    if (event != null) {
                        event.startTime = System.currentTimeMillis()
                        event.audioFormat = mediaData.L
                        event.videoFormat = mediaData.F
                        // The resolution is stored as width*height, for example "1920*1080".
                        event.resolution = "${mediaData.width}*${mediaData.height}"
                        event.duration = mediaData.l
                        event.frameRate = mediaData.G
                        event.bitRate = mediaData.H
                        event.channelCount = mediaData.J
                        event.sampleRate = mediaData.I
                        event.bitDepth = mediaData.K
                    }
                }
                // When everything is prepared and a caller exists, result code 200 is returned to
                // it. When everything is prepared with no caller, the clips screen opens in mode
                // 1. A caller with items not yet prepared falls through to the copy step below.
                if (null != defaultBands9.caller) {
                    if (defaultBands9.allPrepared) {
                        defaultBands9.setResult(200, intent)
                        defaultBands9.finish()
                        return
                    }
                } else if (defaultBands9.allPrepared) {
                    intent.setClass(defaultBands9, VideoClipsActivity::class.java)
                    intent.putExtra("clipsViewType", 1)
                    intent.putExtra("extra_from_self_mode", true)
                    defaultBands9.startActivity(intent)
                    defaultBands9.finish()
                    return
                }
                // The handed list is replaced on each click, so items from an earlier click are
                // not kept.
                defaultBands9.handedItems = ArrayList()
                val pendingList = ArrayList<MediaData>()
                if (defaultBands9.selectedItems != null) {
                    for (index in defaultBands9.selectedItems.indices) {
                        // Each item is copied into a new MediaData field by field, and the
                        // original path goes into d on every copy.
                        val copy = MediaData()
                        val path = defaultBands9.selectedItems.get(index).e
                        copy.d = path
                        copy.l = defaultBands9.selectedItems.get(index).l
                        copy.C = defaultBands9.selectedItems.get(index).C
                        copy.D = defaultBands9.selectedItems.get(index).D
                        copy.v = defaultBands9.selectedItems.get(index).v
                        copy.width = defaultBands9.selectedItems.get(index).width
                        copy.height = defaultBands9.selectedItems.get(index).height
                        copy.p = defaultBands9.selectedItems.get(index).p
                        copy.q = defaultBands9.selectedItems.get(index).q
                        copy.r = defaultBands9.selectedItems.get(index).r
                        copy.s = defaultBands9.selectedItems.get(index).s
                        copy.t = defaultBands9.selectedItems.get(index).t
                        copy.u = defaultBands9.selectedItems.get(index).u
                        copy.z = defaultBands9.selectedItems.get(index).z
                        copy.A = defaultBands9.selectedItems.get(index).A
                        copy.B = defaultBands9.selectedItems.get(index).B
                        copy.E = defaultBands9.selectedItems.get(index).E
                        copy.y = defaultBands9.selectedItems.get(index).y
                        val pickType = defaultBands9.selectedItems.get(index).x
                        // The pick type sorts each copy. Types -1 and 1 are handed on at once with
                        // the original path, type 2 is handed on with the downsampled file path,
                        // and type 0 waits in the pending list. Any other type is dropped.
                        if (pickType == -1) {
                            copy.e = path
                            defaultBands9.handedItems.add(copy)
                        }

                        if (pickType == 1) {
                            copy.e = path
                            defaultBands9.handedItems.add(copy)
                        }

                        if (pickType == 2) {
                            copy.e =
                                DownsamplingManager.Holder.INSTANCE.getDownSamplingFile(path)
                            defaultBands9.handedItems.add(copy)
                        }

                        if (pickType == 0) {
                            copy.e = path
                            pendingList.add(copy)
                        }
                    }
                    // The preparing dialog is shown only when something is pending and the dialog
                    // exists.
                    if (pendingList.size > 0) {
                        val dialog = defaultBands9.preparingDialog
                        if (null != dialog) {
                            dialog.show()
                        }
                    }
                    // handOn is called even when the pending list is empty, so the hand-off step
                    // always runs once selectedItems is non-null.
                    defaultBands9.handOn(pendingList)
                }
            }
            else -> {
                // The fallback reads target as a nullable Dialog, so a null target only skips the
                // dismiss, while any other non-dialog target throws on the cast.
                val dialog = target as Dialog?
                if (dialog != null) {
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
