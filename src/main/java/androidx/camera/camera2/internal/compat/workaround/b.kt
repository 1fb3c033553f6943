/*
 * Adapts one untyped target to several callback interfaces: each override casts target to the type
 * that callback needs and forwards the call to it. A b only works for the callbacks whose cast
 * matches its target; any other override throws ClassCastException when called. The Int callback
 * keeps the raw value, scales it to 0..255 and writes it as an alpha component into a style
 * object, which it then sets back before showing the current progress as text.
 */
package androidx.camera.camera2.internal.compat.workaround

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.graphics.ColorUtils
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.ui.common.adapter.MoveAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter.MusicLibraryBannerAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment
import com.permissionx.guolindev.request.InvisibleFragment
import com.permissionx.guolindev.request.c
import com.fenvivik.clouddisktye.widget.flowlayout.FlowLayout

class b(val target: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    Interpolator, MainHorizontalScrollView.c, MusicLibraryBannerAdapter.a_2,
    MoveAdapter.OnItemClickListener,
    HuaweiVideoEditor.e, MySeekBar.a_2, ActivityResultCallback<Any?>, FlowLayout.Listener {
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return WaitForRepeatingRequestStart.a(target as WaitForRepeatingRequestStart, completer)
    }

    public override fun getInterpolation(input: Float): Float {
        return Transition.f(input, target as String)
    }

    override fun a(h: Int) {
        var h = h
        val holder = target as EditTextStyleFragment.ViewPagerAdapter.ColorHolder
        val fragment = holder.`this$1`.`this$0`
        val mHuaweiVideo = fragment.m
        // The unscaled input is stored before it is converted for the alpha.
        mHuaweiVideo.h = h
        // Maps 0..100 onto 0..255 and truncates: 100 gives 255, while 50 gives 127.5, stored as
        // 127.
        h = (h * 255 / 100.0f).toInt()
        mHuaweiVideo.f = h
        val wordStyle = mHuaweiVideo.e()
        // Only the alpha byte changes. ColorUtils.setAlphaComponent throws
        // IllegalArgumentException outside 0..255, so any input above 100 or below 0 fails here.
        wordStyle.a = ColorUtils.setAlphaComponent(wordStyle.a, h)
        mHuaweiVideo.c(wordStyle)
        // The text is a plain decimal string, so a progress of 42 yields "42".
        fragment.o.P("" + holder.b.getProgress().toInt())
    }

    override fun onActivityResult(o: Any?) {
        val fragment = target as InvisibleFragment
        val activityResult = o as ActivityResult?
        val fragmentConstant = InvisibleFragment.e
        fragment.x(c(fragment))
    }
}
