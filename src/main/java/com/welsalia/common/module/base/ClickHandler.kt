/*
 * Routes every click from many editor screens through one View.OnClickListener: the constructor's
 * kind picks a branch, and that branch casts target to the type it expects and acts on it. Kinds 0
 * to 2 close or dismiss UI, and kind 3 runs the audio edit menu by item id. Kinds 4 to 6 drive
 * recording, speaker lists and crop results, later kinds reload panels or go back, and any other
 * kind opens the crop screen from a media preview. target and kind must be paired by whoever
 * builds the listener, because the cast happens only at click time. Nothing is shared between
 * instances apart from static or singleton state the branches touch.
 */
package com.welsalia.common.module.base

import android.app.Application
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.RectF
import android.media.AudioRecord
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.welsalia.common.widget.DragFrameLayout
import com.huawei.hms.audioeditor.common.network.NetworkUtil
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset
import com.huawei.hms.audioeditor.sdk.util.FileUtil
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuAdapter
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment
import com.huawei.hms.videoeditor.ui.R as VideoR
import com.huawei.hms.videoeditor.ui.mediacrop.MediaCropActivity
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropImageFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.AudioSpeedFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.MaskEffectFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.VideoClipsPlayFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.pip.PicInPicMixFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.jvm.internal.Ref

import app.audio4.AudioUtils
import app.timeline.command.LaneInsertAssetCommand
import app.timeline.command.SplitAssetCommand
import app.audio4.AudioUtils as ServerConfig
import app.config3.TaskDispatcher
import app.audio.engine.AudioFlags
import event.EditCommand
import env.CacheEnv as AppContextHolder
import app.log.BitmapUtils
import app.tts2.VoiceListCallback as SpeakerInfoCallback
import app.tts2.SpeakerInfoStore as SpeakerInfoLoader
import app.download3.MaterialsManager
import app.editor.SoundSeparationTipsListener as SeparationTipsListener
import app.sound.VoiceConfig as SpeakerItem
import app.dispatch.RecorderRefreshTask
import app.report.event.Event10006Info
import column.ColumnListEvent
import column.ColumnListRequest
import app.download3.ColumnListCallback
import app.common.AppUtils
import template.TemplateListCallback
import app.sound.SeparationController as ReminderSettings
import app.audioui.SnackbarBuilder
import messaging.ToastUtils
import app.event.EventTracker
import tts.SpeakerListCallback
import tts.TtsNetwork
import util.log.LogUtil

/**
 * Holds the object a click acts on and the branch number; kind values outside 0..13 all reach the
 * final else branch, which casts target to MediaPreviewActivity.
 */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Does all its work through side effects on target and returns nothing; a target that does not
     * match its kind fails with ClassCastException when the click arrives, not when the listener
     * is built.
     */
    override fun onClick(view: View) {
        when (kind) {
            // AhzyFragment -> handleClick()
            0 -> {
                (target as AhzyFragment<*, *>).handleClick()
                // Only kinds 0, 1 and 2 report the click to SensorsDataAutoTrackHelper; the other
                // branches do not call it.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Dialog -> dismiss() + cancel()
            1 -> {
                // The nullable cast lets a null target pass, and the safe calls then do nothing; a
                // non-Dialog target still throws.
                val dialog = target as Dialog?
                dialog?.dismiss()
                // cancel() runs after dismiss() on the same dialog, so any cancel handling
                // registered on it still gets a call.
                dialog?.cancel()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // DragFrameLayout -> remove it from its parent
            2 -> {
                // The view is reached through a Ref.ObjectRef, so element is read at click time; a
                // null element or a parent that is not a ViewGroup leaves the hierarchy unchanged.
                val ref = target as Ref.ObjectRef<*>
                val element = ref.element as DragFrameLayout?
                val parent = element?.parent
                (parent as? ViewGroup)?.removeView(ref.element as View?)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // menu item click: navigate by id / start dialogs
            3 -> {
                // this$0 is the adapter that owns the holder, which gives access to its
                // menuFragment and items.
                val vh = target as AudioEditMenuAdapter.AudioEditMenuViewHolder
                val listener = vh.`this$0`.menuFragment
                if (listener != null) {
                    // adapterPosition is -1 when the holder is no longer bound, and this guard
                    // keeps items.get from receiving it.
                    val pos = vh.adapterPosition
                    if (pos >= 0) {
                        val item = vh.`this$0`.items.get(pos)
                        val fragment = listener as AudioEditMenuFragment
                        // pause() runs before the id is examined, so it happens even for ids that
                        // then return without doing anything.
                        fragment.clipsActivity.pause()
                        // navId and reminderKey are assigned only by ids 103, 209 and 210; every
                        // other branch returns, so the shared network and reminder code after the
                        // when sees only those three.
                        val navId: Int
                        val reminderKey: String
                        when (item.a()) {
                            100 -> {
                                // Each insertion-type item checks isAssetLimitReached() first and
                                // does nothing once the limit is hit.
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                val activity = fragment.activity
                                if (activity is AudioClipsActivity) {
                                    try {
                                        val intent = Intent()
                                        // The implicit action is limited to this app's package,
                                        // and request code 1002 identifies the result in the
                                        // activity's onActivityResult.
                                        intent.setAction("com.huawei.hms.audioeditor.chooseaudio")
                                        intent.setPackage(activity.packageName)
                                        activity.startActivityForResult(intent, 1002)
                                    } catch (e: ActivityNotFoundException) {
                                        LogUtil.error("can't find the choose audio activity")
                                    }
                                }
                                return
                            }
                            101 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                // A result other than 0 (PERMISSION_GRANTED) requests RECORD_AUDIO
                                // with request code 100 and returns, so the recorder panel opens
                                // only on a later click once the permission is held.
                                if (ContextCompat.checkSelfPermission(fragment.activity!!,
                                        "android.permission.RECORD_AUDIO") != 0) {
                                    fragment.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 100)
                                    return
                                }
                                fragment.navController.navigate(R.id.audioRecorderPanelFragment)
                                return
                            }
                            102 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                fragment.navController.navigate(R.id.soundEffectPanelFragment)
                                return
                            }
                            103 -> {
                                // For 103 the NetworkUtil.b() check comes before the asset-limit
                                // check, and a false result shows text_to_audio_error_2 and stops.
                                if (!NetworkUtil.b()) {
                                    SnackbarBuilder.makeText(fragment.context,
                                        fragment.context!!.resources.getString(R.string.text_to_audio_error_2)).show()
                                    return
                                }
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                navId = R.id.audioTextToSpeechPanelFragment
                                reminderKey = "text_to_audio"
                            }
                            104 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                fragment.navController.navigate(R.id.audioMaterialPanelFragment)
                                return
                            }
                            // split the selected audio asset at the play position
                            200 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                val asset = fragment.editTrackViewModel.getSelectedAsset()
                                val playTime = fragment.editTrackViewModel.seekTime
                                if (asset == null) return
                                // The first gate uses seekTime. With a = 1000, b = 5000 and
                                // playTime = 1050, 1050 - 1000 is 50, which is below 100, so the
                                // code skips to the no_split message at the end of this branch.
                                if (playTime - asset.a >= 100L && asset.b - playTime >= 100L) {
                                    // The actual split re-reads the selection through menuModel
                                    // and measures against timeline.currentTime rather than
                                    // seekTime, so both positions must clear the 100 margin.
                                    val viewModel = fragment.menuModel
                                    val selected = viewModel.editTrackViewModel.getSelectedAsset()
                                    if (viewModel.timeline != null && selected != null
                                        && selected.type == HAEAsset.HAEAssetType.AUDIO
                                        && selected.a != viewModel.timeline.currentTime && selected.b != viewModel.timeline.currentTime) {
                                        if (viewModel.timeline.currentTime - selected.a >= 100L && selected.b - viewModel.timeline.currentTime >= 100L) {
                                            // splitPoint is an offset from a. With a = 2000 and
                                            // currentTime = 3500 it is 1500; a currentTime outside
                                            // (a, b) yields 0, and the split is then abandoned.
                                            val splitPoint = if (viewModel.timeline.currentTime > selected.a && viewModel.timeline.currentTime < selected.b) {
                                                viewModel.timeline.currentTime - selected.a
                                            } else {
                                                0L
                                            }
                                            if (splitPoint == 0L) return
                                            // The lane is looked up by f and the asset by its
                                            // index e within lane.e, and the asset there is cast
                                            // to the SDK AudioAsset type.
                                            val lane = viewModel.timeline.getLane(selected.f)
                                            val index = selected.e
                                            val assets = lane.e
                                            var success = true
                                            // An index outside lane.e is logged and counted as
                                            // failure rather than letting get() throw.
                                            if (index < assets.size && index >= 0) {
                                                LogUtil.info("splitAsset index: $index point: $splitPoint")
                                                val laneAsset = assets.get(index) as com.huawei.hms.audioeditor.sdk.asset.AudioAsset
                                                if (!SplitAssetCommand(lane, laneAsset, splitPoint).execute()) {
                                                    success = false
                                                }
                                            } else {
                                                LogUtil.warn("splitAsset invalid param: $index")
                                                success = false
                                            }
                                            // notifyAssets() runs only when the index was valid
                                            // and SplitAssetCommand.execute() returned true.
                                            if (success) {
                                                viewModel.editTrackViewModel.notifyAssets()
                                            }
                                            return
                                        }
                                        // This message is reached only when timeline.currentTime
                                        // lies within 100 of a or b even though seekTime passed
                                        // the first gate.
                                        SnackbarBuilder.makeWithDuration(viewModel.getApplication<Application>(), 0,
                                            viewModel.getApplication<Application>().getString(R.string.no_split)).show()
                                    }
                                    // A null timeline or selection, a non-AUDIO asset, or a
                                    // currentTime equal to a or b ends silently with no message.
                                    return
                                }
                                // This message is reached when seekTime itself sits within 100 of
                                // either end of the asset.
                                val u = fragment.clipsActivity
                                SnackbarBuilder.makeWithDuration(u, 0, u.getString(R.string.no_split)).show()
                                return
                            }
                            // delete the selected audio asset
                            201 -> {
                                val trackViewModel = fragment.editTrackViewModel
                                val asset = trackViewModel.getSelectedAsset()
                                // Only a selected AUDIO asset on a non-null timeline is handled;
                                // otherwise the click does nothing.
                                if (trackViewModel.timeline != null && asset != null
                                    && asset.type == HAEAsset.HAEAssetType.AUDIO) {
                                    val lane = trackViewModel.timeline.getLane(asset.f)
                                    val index = asset.e
                                    val engine = trackViewModel.timeline
                                    // The command runs only for an index inside lane.e, but the
                                    // empty-lane check and the selection reset below run either
                                    // way.
                                    if (index < lane.e.size && index >= 0) {
                                        LaneInsertAssetCommand(lane, index, engine).execute()
                                    }
                                    // When the lane holds no assets afterwards, the lane at its
                                    // d_3 position is fetched again from the engine's lane list.
                                    if (lane.e.size == 0) {
                                        val engine1 = trackViewModel.timeline
                                        val laneIndex = lane.d_3
                                        val emptyLane = engine1.getLanes().get(laneIndex) as com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane
                                        // h is read before t(0) is called, so refreshLaneStates()
                                        // depends on the value h held before that call.
                                        val laneType = emptyLane.h
                                        emptyLane.t(0)
                                        if (laneType == 3) {
                                            engine1.refreshLaneStates()
                                        }
                                    }
                                    // Clearing the selected id before refreshTracks() means the
                                    // rebuilt tracks show nothing as selected.
                                    trackViewModel.setSelectedAssetId("")
                                    trackViewModel.refreshTracks()
                                }
                                return
                            }
                            202 -> {
                                val bundle = Bundle()
                                // isGlobal false is passed as a navigation argument to the volume
                                // panel.
                                bundle.putBoolean("isGlobal", false)
                                fragment.navController.navigate(R.id.audioVolumePanelFragment, bundle)
                                return
                            }
                            203 -> {
                                fragment.navController.navigate(R.id.audioVolumeSpeedPanelFragment)
                                return
                            }
                            204 -> {
                                fragment.navController.navigate(R.id.audioBalancePanelFragment)
                                return
                            }
                            205 -> {
                                fragment.navController.navigate(R.id.audioFadeInOutPanelFragment)
                                return
                            }
                            206 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                fragment.navController.navigate(R.id.audioCopyPanelFragment)
                                return
                            }
                            207 -> {
                                fragment.navController.navigate(R.id.audioVoiceChangeFragment)
                                return
                            }
                            208 -> {
                                fragment.navController.navigate(R.id.audioSpaceRenderPanelFragment)
                                return
                            }
                            209 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                navId = R.id.audioSoundSeparationPanelFragment
                                reminderKey = "SEPARATION_REMINDER"
                            }
                            210 -> {
                                if (fragment.editTrackViewModel.isAssetLimitReached()) return
                                navId = R.id.audioAccompanimentSeparation
                                reminderKey = "SEPARATION_ACCOMPANIMENT_REMINDER"
                            }
                            211 -> {
                                fragment.navController.navigate(R.id.audioEffectFragment)
                                return
                            }
                            else -> return
                        }
                        // network features: warn off Wi-Fi unless the reminder was turned off
                        if (!NetworkUtil.b()) {
                            SnackbarBuilder.makeText(fragment.context,
                                fragment.context!!.resources.getString(R.string.text_to_audio_error_2)).show()
                            return
                        }
                        val reminders = ReminderSettings.getInstance()
                        val context = fragment.context!!
                        // The preference file is opened in mode 0 (MODE_PRIVATE), and the key
                        // defaults to true, so the tips dialog appears until that key is stored as
                        // false and only when the network type is not NETWORK_WIFI.
                        if (context.getSharedPreferences("reminder_sp", 0).getBoolean(reminderKey, true)
                            && NetworkUtil.a_2.NETWORK_WIFI != NetworkUtil.a(AppContextHolder.getInstance().context)) {
                            // The listener receives the fragment, settings, key and navId, and
                            // this branch returns without navigating itself.
                            SoundSeparationTipsDialog(SeparationTipsListener(fragment, reminders, reminderKey, navId))
                                .show(fragment.childFragmentManager, "SoundSeparationTipsDialog")
                            return
                        }
                        // Reached on Wi-Fi or once the reminder key is false.
                        fragment.navController.navigate(navId)
                    }
                }
            }
            // recorder start/stop/sure buttons
            4 -> {
                val frag = target as AudioRecorderPanelFragment
                val vid = view.getId()
                // Starting happens only when isWrong is false and nothing is recording; with
                // isWrong set, the click resets the panel to its idle state instead.
                if (vid == R.id.iv_start_recorder) {
                    if (!frag.isWrong) {
                        if (!frag.isRecording) {
                            // A true result from FileUtil.i() shows the no_memory message, and
                            // recording does not start.
                            if (!FileUtil.i(frag.getContext())) {
                                frag.setWaveFullWidth(false)
                                frag.playButton.setVisibility(View.GONE)
                                frag.resetButton.setVisibility(View.GONE)
                                frag.waveView.fixedMode = true
                                frag.recordingViewModel.recording.setValue(true)
                                val recorder = frag.fileRecorder
                                // Naming the PCM file by the current millisecond gives each start
                                // its own file unless two starts land in the same millisecond.
                                recorder.pcmFileName = System.currentTimeMillis().toString() + ".pcm"
                                recorder.pcmFile = FileUtil.d(recorder.pcmDir + recorder.pcmFileName)
                                // 1 = MIC, 12 = CHANNEL_IN_STEREO, 2 = ENCODING_PCM_16BIT
                                if (recorder.audioRecord.state == 0) {
                                    recorder.audioRecord = AudioRecord(1, 44100, 12, 2, recorder.bufferSize)
                                }
                                try {
                                    // isRecording is cleared before the previous thread is
                                    // inspected; a RUNNABLE thread gets a 500 ms sleep on this
                                    // click thread and then an interrupt, and finally leaves
                                    // recordThread null on every path.
                                    recorder.isRecording = false
                                    val oldThread = recorder.recordThread
                                    if (oldThread != null && Thread.State.RUNNABLE == oldThread.state) {
                                        try {
                                            Thread.sleep(500L)
                                            recorder.recordThread.interrupt()
                                        } catch (e: Exception) {
                                            recorder.recordThread = null
                                        }
                                    }
                                    recorder.recordThread = null
                                } catch (e: Exception) {
                                    LogUtil.logError(e.toString())
                                } finally {
                                    recorder.recordThread = null
                                }
                                // isRecording is set true before the new thread starts, and the
                                // recorder object itself is the Runnable that thread runs.
                                recorder.isRecording = true
                                val recordThread = Thread(recorder)
                                recorder.recordThread = recordThread
                                recordThread.start()
                                frag.startButton.setBackgroundResource(R.drawable.ic_icon_recorder_stop)
                                frag.recorderHint.setText(R.string.click_stop)
                            } else {
                                SnackbarBuilder.makeText(frag.getContext(), frag.getResources().getText(R.string.no_memory)).show()
                            }
                        }
                    } else {
                        frag.showRecordIdleState()
                    }
                } else if (vid == R.id.iv_recorder_sure) {
                    // While recording, the player is paused and RecorderRefreshTask is posted
                    // through playButton to run 100 ms later.
                    if (frag.isRecording) {
                        frag.audioPlayer?.pause()
                        val handler = frag.playButton
                        handler.postDelayed(RecorderRefreshTask(frag), 100)
                    }
                    if (!frag.isWrong) {
                        // An empty wavOutputPath is only logged; navigation back to the menu still
                        // happens.
                        if (TextUtils.isEmpty(frag.wavOutputPath)) {
                            LogUtil.logError("audio not exist!")
                        } else {
                            // The asset name is the last path segment: "/x/y/rec.wav" gives
                            // "rec.wav", and dropLastWhile removes empty pieces left by a trailing
                            // slash.
                            val parts = frag.wavOutputPath.split(Regex("\\/")).dropLastWhile { it.isEmpty() }
                            val name = parts[parts.size - 1]
                            frag.editTrackViewModel.addAudioAsset(name, frag.wavOutputPath, frag.isReduceNoise)
                            val report = Event10006Info()
                            report.noiseReduction = frag.isReduceNoise
                            // The report is dispatched only when AudioFlags.disableReport is
                            // false, with its times and noise flag copied from Event10006Info.
                            if (!AudioFlags.disableReport) {
                                val cmd = EditCommand()
                                cmd.startTime = report.startTime
                                cmd.endTime = report.endTime
                                cmd.position = report.noiseReduction
                                cmd.apiName = "AudioRecorderManager.stopAudio"
                                cmd.status = 0
                                cmd.setResult(report.buildResult())
                                cmd.moduleName = "Recording"
                                cmd.category = "base"
                                TaskDispatcher.INSTANCE.dispatch(cmd)
                            }
                            // FileUtil.j runs after the asset has been added and after any report.
                            FileUtil.j(frag.requireContext(), frag.wavOutputPath)
                        }
                        frag.navController.navigate(R.id.audioEditMenuFragment)
                    } else {
                        val context = frag.getContext()!!
                        // When isWrong is set the confirm button only shows click_warn_recording
                        // and stays on the panel.
                        SnackbarBuilder.makeWithDuration(context, 0, context.getResources().getString(R.string.click_warn_recording)).show()
                    }
                }
            }
            // AudioTextToSpeechPanelFragment – populate speaker list
            5 -> {
                val frag = target as AudioTextToSpeechPanelFragment
                // speakerRows is cleared first so repeated clicks rebuild the list instead of
                // appending duplicates.
                frag.speakerRows.clear()
                frag.setupEngine(null)
                val engine = frag.ttsController
                val list = engine.controller.getSpeakerList()
                frag.languages = list
                frag.languageNames = frag.ttsController.controller.getToneList()
                // An empty speaker list is logged and leaves speakerRows empty, with no popup
                // shown.
                if (frag.languages.size < 1) {
                    LogUtil.error("can't get speaker list!")
                } else {
                    // Empty selections fall back to the first entry of each list, and the same
                    // value goes into the saved copy.
                    if (frag.language == "") {
                        frag.language = frag.languages.get(0)
                        frag.savedLanguage = frag.languages.get(0)
                    }
                    if (frag.languageName == "") {
                        frag.languageName = frag.languageNames.get(0)
                        frag.savedLanguageName = frag.languageNames.get(0)
                    }
                    // params is always the voice list for frag.language; the speakersPending path
                    // may also start a speaker-info request, but it does not wait for that
                    // request.
                    val params = if (frag.speakersPending) {
                        val viewModel = frag.ttsController
                        val speaker = frag.language
                        val controller = viewModel.controller
                        val loader = SpeakerInfoLoader.Holder.INSTANCE
                        val callback = SpeakerListCallback(controller, speaker)
                        val currentTimeMillis = System.currentTimeMillis()
                        // request the speaker info at most once every 300 ms
                        if (currentTimeMillis - loader.lastRequestTime > 300L) {
                            loader.lastRequestTime = currentTimeMillis
                            // When the loader already has its data, the callback runs
                            // synchronously with 0 and no request is sent.
                            if (loader.isLoaded) {
                                callback.onResult(0)
                            } else {
                                // The GET request targets the configured base URL plus the service
                                // path, carries every TtsNetwork header, and is enqueued
                                // asynchronously; the callback receives the request timestamp.
                                val client = TtsNetwork.getHttpClient()
                                val requestCallback = SpeakerInfoCallback(loader, callback, currentTimeMillis)
                                val url = TtsNetwork.buildUrl(ServerConfig.getBaseUrl(AppContextHolder.getInstance().context)
                                        + "/v1/audioeditor/gateway/ai/emotiontts/service/info")
                                val builder = client.newRequest()
                                builder.url(url).method("GET")
                                for (entry in TtsNetwork.getHeaders().entries) {
                                    builder.addHeader(entry.key as String, entry.value as String)
                                }
                                client.newSubmit(builder.build()).enqueue(requestCallback)
                            }
                        }
                        viewModel.controller.getVoiceList(speaker)
                    } else {
                        frag.ttsController.controller.getVoiceList(frag.language)
                    }
                    if (params.size > 0) {
                        frag.speakerRows.addAll(AudioUtils.buildItems(frag.speakerCode, params))
                        // A speakerCode of -1 selects the first row and takes its numeric speaker
                        // id; parseInt throws NumberFormatException if that id is not numeric.
                        if (frag.speakerCode == -1) {
                            (frag.speakerRows.get(0) as SpeakerItem).isSelected = true
                            frag.speakerCode = Integer.parseInt((frag.speakerRows.get(0) as SpeakerItem).speaker.id)
                        }
                        frag.showStylePopup(frag.speakerRows)
                    }
                }
            }
            // MediaCropImageFragment – apply crop, return result intent to caller
            6 -> {
                val frag = target as MediaCropImageFragment
                val type = frag.busType
                // busType 1 takes geometry from the editor and asset; any other value works from
                // the crop view's rectangle.
                if (type == 1) {
                    if (frag.editor != null) {
                        // A null editor or asset skips all updates, but the result intent below is
                        // still sent with mediaData as it stands.
                        frag.asset?.let { p ->
                            val md = frag.mediaData
                            ui.blend.cropWidth = p.getSize().width
                            ui.blend.cropHeight = p.getSize().height
                            ui.blend.cropCenterX = p.p0().x
                            ui.blend.cropCenterY = p.p0().y
                            val canvas = frag.editor
                            val exportWidth = canvas.e.width
                            val exportHeight = canvas.e.height
                            val container = frag.asset
                            // calculateFitSize returns width at index 0 and height at index 1, and
                            // the two are passed with the surface size to o0.
                            val wScale = BitmapUtils.calculateFitSize(exportWidth, exportHeight, container.r, container.s_2)
                            val fitWidth = wScale[0]
                            val fitHeight = wScale[1]
                            frag.asset.o0(frag.surfaceWidth, frag.surfaceHeight, fitWidth, fitHeight)
                            val hve = frag.asset.j()
                            if (hve != null) {
                                frag.mediaData.p = hve.getGlLeftBottomX()
                                frag.mediaData.q = hve.getGlLeftBottomY()
                                frag.mediaData.r = hve.getGlRightTopX()
                                frag.mediaData.s = hve.getGlRightTopY()
                                frag.mediaData.t = frag.asset.t.getSize().width
                                frag.mediaData.u = frag.asset.t.getSize().height
                            }
                            // Mirroring reflects the normalized x range: left 0.2 and right 0.7
                            // become left 0.3 (1 - 0.7) and right 0.8 (1 - 0.2).
                            if (frag.mirroredHorizontally && hve != null) {
                                frag.mediaData.r = 1.0f - hve.getGlLeftBottomX()
                                frag.mediaData.p = 1.0f - hve.getGlRightTopX()
                            }
                            if (frag.mirroredVertically && hve != null) {
                                frag.mediaData.s = 1.0f - hve.getGlLeftBottomY()
                                frag.mediaData.q = 1.0f - hve.getGlRightTopY()
                            }
                            // The mirror flags, size and rotation are written even when j()
                            // returned null.
                            frag.mediaData.z = frag.mirroredHorizontally
                            frag.mediaData.A = frag.mirroredVertically
                            frag.mediaData.C = frag.asset.getSize().width
                            frag.mediaData.D = frag.asset.getSize().height
                            frag.mediaData.y = frag.rotation.toFloat()
                        }
                    }
                } else {
                    // type != 1: compute from crop rectF
                    val crop = frag.cropView.getCrop()
                    // A null crop leaves mediaData unchanged, and the intent is still returned.
                    if (crop != null) {
                        val rect: RectF
                        // A vertical mirror reflects top and bottom in the image bounds: with
                        // height 1000, top 100 and bottom 400 become top 600 and bottom 900.
                        if (!frag.mirroredHorizontally && !frag.mirroredVertically) {
                            rect = RectF(crop)
                        } else {
                            rect = RectF()
                            if (frag.mirroredVertically) {
                                rect.top = frag.imageBounds.height() - crop.bottom
                                rect.bottom = frag.imageBounds.height() - crop.top
                                rect.left = crop.left
                                rect.right = crop.right
                            }
                            if (frag.mirroredHorizontally) {
                                rect.left = frag.imageBounds.width() - crop.right
                                rect.right = frag.imageBounds.width() - crop.left
                                // With only a horizontal mirror, top and bottom are copied
                                // unchanged because the fresh RectF starts at zero.
                                if (!frag.mirroredVertically) rect.top = crop.top
                                if (!frag.mirroredVertically) rect.bottom = crop.bottom
                            }
                        }
                        val canvasRect = RectF(0.0f, 0.0f, frag.imageWidth.toFloat(), frag.imageHeight.toFloat())
                        val width = rect.right - rect.left
                        val height = rect.bottom - rect.top
                        // canvasRect spans exactly imageWidth by imageHeight, so translateX and
                        // translateY come to 0 here.
                        val translateX = (canvasRect.right - frag.imageWidth) / 2.0f
                        val translateY = (canvasRect.bottom - frag.imageHeight) / 2.0f
                        // p and r are x fractions of the image width, while q and s flip y to
                        // measure from the bottom: with imageHeight 1000, a bottom of 900 gives q
                        // = 0.1.
                        frag.mediaData.p = (rect.left - translateX) / frag.imageWidth
                        frag.mediaData.q = (canvasRect.bottom - rect.bottom - translateY) / frag.imageHeight
                        frag.mediaData.r = (rect.right - translateX) / frag.imageWidth
                        frag.mediaData.s = (canvasRect.bottom - rect.top - translateY) / frag.imageHeight
                        frag.mediaData.t = width
                        frag.mediaData.u = height
                        // C and D receive the crop size fitted into the image size, using the same
                        // index order as above.
                        val wScale2 = BitmapUtils.calculateFitSize(frag.imageWidth.toFloat(), frag.imageHeight.toFloat(), width, height)
                        frag.mediaData.C = wScale2[0]
                        frag.mediaData.D = wScale2[1]
                        frag.mediaData.y = frag.rotation.toFloat()
                        val canvas = frag.asset
                        if (canvas != null) {
                            // The two flags are copied from the asset only when one exists;
                            // otherwise they keep their earlier values.
                            frag.mediaData.z = canvas.x
                            frag.mediaData.A = canvas.y
                        }
                    }
                }
                val data = Intent()
                data.putExtra("crop_result_data", frag.mediaData)
                data.putExtra("position", frag.mediaIndex)
                // setResult receives -1 (Activity.RESULT_OK) with crop_result_data and position,
                // and finish() is called on the same frag.i object.
                frag.i.setResult(-1, data)
                frag.i.finish()
            }
            // AudioSpeedFragment – back pressed
            7 -> {
                (target as AudioSpeedFragment).i.onBackPressed()
            }
            // CanvasBackgroundFragment – apply background to all
            8 -> {
                val frag = target as CanvasBackgroundFragment
                // applyingToAll is true only while the three canvasViewModel calls run, and each
                // of those calls passes true as its last argument.
                frag.applyingToAll = true
                frag.canvasViewModel.g(CanvasBackgroundFragment.chosenColor, true)
                // The color is applied in every case, the picture only when its string is
                // non-empty, and the blur only when it is non-null.
                if (!TextUtils.isEmpty(CanvasBackgroundFragment.chosenPicture)) {
                    frag.canvasViewModel.h(CanvasBackgroundFragment.chosenPicture, frag.chosenPictureId, true)
                }
                val background = CanvasBackgroundFragment.chosenBlur
                if (background != null) {
                    frag.canvasViewModel.f(background, true)
                }
                val editor = frag.editor
                if (editor != null) {
                    // History listeners are notified once, after all three changes, and only when
                    // an editor is present.
                    editor.b_4.notifyHistoryChanged()
                }
                val context = frag.j
                // The toast text comes from the video UI resources, and its context is taken from
                // frag.j.
                ToastUtils.make(context, context.getText(VideoR.string.applied_to_all))
                ToastUtils.show()
                frag.applyingToAll = false
            }
            // MaskEffectFragment – back pressed
            9 -> {
                (target as MaskEffectFragment).i.onBackPressed()
            }
            // DefaultPlayControlView – switch to full-screen preview
            10 -> {
                val listener = (target as DefaultPlayControlView).j
                // With no listener set, the click does nothing.
                if (listener != null) {
                    val frag = listener as VideoClipsPlayFragment.f
                    // The event is recorded before any of the outer fragment's state is changed.
                    EventTracker.trackEvent(" Preview area", "Full screen", null, null)
                    val outer = frag.`this$0`
                    outer.m = VideoR.color.home_color_FF181818
                    outer.A(outer.i)
                    outer.v.d.postValue(true)
                    outer.r.b()
                }
            }
            // PicInPicMixFragment – back pressed
            11 -> {
                (target as PicInPicMixFragment).i.onBackPressed()
            }
            // StickerPanelFragment – swap visible views and reload
            12 -> {
                val frag = target as StickerPanelFragment
                // The error layout is hidden and the loading view shown before the reload request
                // is issued.
                frag.errorLayout.setVisibility(View.GONE)
                frag.loadingView.setVisibility(View.VISIBLE)
                frag.q.materialsViewModel.a("")
            }
            // TextTemplatePanelFragment – reload the template list
            13 -> {
                val frag = target as TextTemplatePanelFragment
                frag.errorText.setVisibility(View.GONE)
                frag.loadingView.setVisibility(View.VISIBLE)
                val viewModel = frag.effectTimelineViewModel
                // The request lists a single empty column id and uses event type 1001.
                val columnIds = ArrayList<String>()
                columnIds.add("")
                val callback = TemplateListCallback(viewModel)
                val request = ColumnListEvent()
                request.columns = columnIds
                request.eventType = 1001
                // counters and finished are arrays, so ColumnListCallback can change them in place
                // across its calls.
                val counters = intArrayOf(0, 0)
                // The cache key is the SHA-256 hex of request.toString(), so requests that print
                // the same text share a key.
                val key = AppUtils.sha256Hex(request.toString())
                val finished = booleanArrayOf(false)
                val task = ColumnListRequest(ColumnListCallback(counters, callback, request, key, finished))
                // The task is stored on MaterialsManager before it is sent, and sendRequest's
                // result is passed with the callback to checkPermission.
                MaterialsManager.columnListRequest = task
                MaterialsManager.checkPermission(task.sendRequest(request), callback)
            }
            // default → MediaPreviewActivity: open the crop screen for the previewed media
            else -> {
                val activity = target as MediaPreviewActivity
                // With busType 2 the crop screen opens only when checkView is selected; any other
                // busType needs only non-null mediaData.
                val firstPage = activity.busType != 2 || activity.checkView.isSelected()
                val hasData = activity.mediaData != null
                if (firstPage && hasData) {
                    // A playing video is paused before the crop activity starts.
                    if (activity.isVideo) {
                        activity.pauseVideo()
                    }
                    val intent = Intent(activity, MediaCropActivity::class.java)
                    intent.putExtra("media_data", activity.mediaData)
                    intent.putExtra("bus_type", activity.busType)
                    intent.putExtra("media_duration", activity.mediaData.l)
                    // Request code 1003 marks the crop result when it returns to this activity.
                    activity.startActivityForResult(intent, 1003)
                }
            }
        }
    }
}
