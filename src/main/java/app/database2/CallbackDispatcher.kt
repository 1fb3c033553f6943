package app.database2

import app.common.AppHelper
import app.log.LogUtils
import app.mask.StringUtils2
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.ColorCutoutFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.TransitionPanelFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.TransitionSeekBar
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainHorizontalScrollView
import com.huawei.hms.videoeditor.ui.mediapick.adapter.PicturePickAdapter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import mapping.Mapper

// Shared callback implementation; [mode] selects which target type the callbacks act on.
// PermissionX's launcher result (InvisibleFragment.x(e(...))), which the build had merged in here,
// is the served library's own: its InvisibleFragment takes its results itself, and nothing hands
// this class to a launcher.
class CallbackDispatcher(
    public final val target: Any,
    public final val mode: Int,
) : Mapper<String, String>,
    MySeekBar.c,
    TransitionSeekBar.b,
    MainHorizontalScrollView.c,
    PicturePickAdapter.a_2 {

    /**
     * Strings that StringUtils2.isNullOrEmpty accepts are passed through unchanged.
     * Anything else is URL-decoded, so "a%20b" and "a+b" both become "a b".
     */
    override fun apply(s: String): String {
        var value = s
        if (!StringUtils2.isNullOrEmpty(value)) {
            try {
                value = URLDecoder.decode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // On failure the input is returned as it came in, never null.
                AppHelper.logInfo("DBDao", "decodeUrlString UnsupportedEncodingException")
            } catch (e: IllegalArgumentException) {
                AppHelper.logInfo("DBDao", "decodeUrlString IllegalArgumentException")
            }
        }

        return value
    }

    override fun a(visible: Boolean) {
        // Only mode 1 selects FilterPanelFragment; every other mode treats target as
        // ColorCutoutFragment. A target of the wrong type throws ClassCastException at the cast.
        when (this.mode) {
            1 -> {
                val fragment = this.target as FilterPanelFragment
                // When hidden, an empty string is passed instead of the progress. If progress is
                // fractional, toInt truncates it, so 42.7 shows as "42".
                fragment.editorViewModel.P(if (visible) fragment.strengthBar.progress.toInt().toString() else "")
            }
            else -> {
                val fragment = this.target as ColorCutoutFragment
                fragment.u.P(if (visible) fragment.v.progress.toString() else "")
            }
        }
    }

    override fun a() {
        // Only mode 3 selects TransitionPanelFragment; every other mode expects an
        // EditPreviewFragment.
        when (this.mode) {
            3 -> {
                val fragment = this.target as TransitionPanelFragment
                fragment.applyChosen(null, true)
            }
            else -> {
                val fragment = this.target as EditPreviewFragment
                // Nothing happens unless A is set, and S is called only when i is non-null.
                if (fragment.A) {
                    LogUtils.logDebug("pauseTimeLine:")
                    val activity = fragment.i
                    if (activity != null) {
                        (activity as VideoClipsActivity).S()
                    }
                }
            }
        }
    }
}
