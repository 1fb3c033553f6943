/*
 * Runs one of three click paths chosen by the action code, with target and extra cast per branch.
 * Code 0 lowers the helper's password length and shows it. Code 1 cancels an exit dialog and, when
 * a callback is given, finishes that callback's activity. Any other code toggles recording
 * playback on a RecordAudioEffectFragment2. A press with C true starts playback and a loudness
 * meter; a press with C false stops playback and saves the current position into H.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.view.View
import audio.LoudnessMeter
import app.clips.listener.ActivityHolder
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2
import dialog.AdvanceExitDialog
import app.log.LogUtils
import app.media3.OaidProvider

class DispatchClickListener(
    private val action: Int,
    private val target: Any,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val owner = target as PwDeleteDialogHelper
                val binding = extra as PwDialogRadomLayoutBinding
                // Only 0 resets to 8; every other value drops by one, so 8 becomes 7 and 1 becomes
                // 0 before the next press resets it.
                if (owner.length == 0) {
                    owner.length = 8
                } else {
                    owner.length = owner.length - 1
                }
                binding.pwTvNum.text = "${owner.length}"
            }
            1 -> {
                val dialog = target as AdvanceExitDialog
                val callback = extra as AdvanceExitDialog.Callback2?
                dialog.cancel()
                // The activity is only finished when a callback is given, and that callback must
                // be an ActivityHolder or the cast throws.
                if (callback != null) {
                    val activity = (callback as ActivityHolder).activity
                    // exitConfirmed is cleared before finish is called.
                    activity.exitConfirmed = false
                    activity.finish()
                }
            }
            else -> {
                val service = target as RecordAudioEffectFragment2
                val editor = extra as HuaweiVideoEditor?
                if (service.v == null) return
                // C holds the play state; each press flips it and then takes the matching branch.
                service.C = !service.C
                if (service.C) {
                    service.s.isSelected = true
                    service.u.isEnabled = false
                    service.u.alpha = 0.6f
                    service.v.p(service.H, service.I)
                    if (editor != null) editor.v = true
                    service.v.X()
                    LogUtils.logInfo("播放录音文件地址--->${service.D}")
                    // The meter is created once and then reused. Its listener and path are
                    // replaced on every start.
                    if (service.y == null) service.y = LoudnessMeter()
                    val store = service.y
                    store.listener = OaidProvider(service, 4)
                    store.path = service.D
                    // A new thread is only created while the meter's thread field is null, so
                    // repeated starts do not create a second thread.
                    if (store.thread == null) {
                        store.thread = Thread(store)
                        store.thread.start()
                    }
                } else {
                    service.s.isSelected = false
                    service.u.isEnabled = true
                    service.u.alpha = 1f
                    service.U()
                    if (editor != null) editor.v = false
                    service.v.U()
                    // When i or its value is null, H keeps its old value. Otherwise the current
                    // value is copied into H, which the next start passes to v.p together with I.
                    val liveData = service.v.i
                    if (liveData != null) {
                        val value = liveData.value as Long?
                        if (value != null) {
                            service.H = value
                        }
                    }
                }
            }
        }
    }
}
