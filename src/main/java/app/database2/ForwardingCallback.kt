/*
 * Implements several listener interfaces in one class, and each override casts [target] to the
 * type it needs, so an instance only works for the callbacks that match what it was built with. No
 * state is kept here: every value read or written lives on the target.
 */
package app.database2

import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.common.AppHelper
import app.log.LogUtils
import app.math.MathUtils
import app.media2.ScreenUtils
import callback.BaseCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainHorizontalScrollView
import com.permissionx.guolindev.request.InvisibleFragment
import com.fenvivik.clouddisktye.module.collect.CollectFileListViewModel
import events.EventCallback
import logging.AppLogger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import mapping.Mapper

// Shared callback implementation that forwards each callback to [target].
class ForwardingCallback(
    public final val target: Any,
) : NestedScrollView.OnScrollChangeListener,
    ActivityResultCallback<Any?>,
    BaseCallback,
    EventCallback,
    MainHorizontalScrollView.b,
    Mapper<String, String>,
    OSSProgressCallback<GetObjectRequest> {

    override fun apply(s: String): String {
        // Encodes as form data in UTF-8, so "a b&c" becomes "a+b%26c"; on
        // UnsupportedEncodingException the input is logged and returned unchanged.
        val encoded = try {
            URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            AppHelper.logInfo("DBDao", "encodeUrlString UnsupportedEncodingException")
            s
        }

        return encoded
    }

    public override fun onActivityResult(result: Any?) {
        val fragment = this.target as InvisibleFragment
        // The result must be a non-null Boolean or the cast throws; it then reaches the fragment's
        // private handler by reflection, posted to the main looper so it runs on the UI thread.
        val granted = result as Boolean

        // No caller (PermissionX registers its own launcher); the library's private postForResult of its private callback:
        Handler(Looper.getMainLooper()).post { InvisibleFragment::class.java.getDeclaredMethod("onRequestBackgroundLocationPermissionResult", java.lang.Boolean.TYPE).also { it.isAccessible = true }.invoke(fragment, granted) }
    }

    public override fun onProgress(request: GetObjectRequest, currentSize: Long, totalSize: Long) {
        val viewModel = this.target as CollectFileListViewModel
        // The percentage is truncated: 512 of 1024 bytes gives 50. With totalSize 0 the division
        // gives NaN or Infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val progress = (currentSize.toFloat() / totalSize * 100).toInt()
        AppLogger.log("下载进度：" + progress)
        viewModel.downloadProgress.postValue(progress)
        // downloadFinished is posted only when the truncated value is exactly 100, while
        // downloading is posted true on every call, including that one.
        if (progress == 100) {
            viewModel.downloadFinished.postValue(true)
        }

        viewModel.downloading.postValue(true)
    }

    public override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = this.target as CanvasBackgroundFragment
        // Load the next page once the list is scrolled to the bottom.
        if (scrollY >= view.getChildAt(0).measuredHeight - view.measuredHeight && fragment.styleMaterials.size > 0) {
            // The bottom is reached once scrollY covers child height minus viewport height, e.g.
            // 1200 for a 2000-pixel child in an 800-pixel view; each such event increments page
            // and requests it using the first style material.
            fragment.page++
            val content = fragment.styleMaterials[0] as MaterialsCutContent
            fragment.canvasViewModel.c(content, fragment.page)
        }
    }

    public override fun c(scrollX: Int) {
        val fragment = this.target as EditPreviewFragment
        fragment.g.timelineTouched.setValue(true)
        val scroll = scrollX.toDouble()
        // D is the offset over o's width minus the activity width minus 20, e.g. 950 / (3000 -
        // 1080 - 20) = 0.5.
        fragment.D =
            MathUtils.divide(scroll, (fragment.o.width - ScreenUtils.getActivityWidth(fragment.i) - 20).toDouble())
        if (fragment.i != null) {
            // The offset scales h in proportion to timeLineWidth, e.g. 300 of 1200 with h 8000
            // gives 2000, truncated to a Long.
            val ratio = MathUtils.divide(scroll, fragment.o.timeLineWidth.toDouble())
            val position = MathUtils.multiply(fragment.h, ratio)
            val duration = position.toLong()
            LogUtils.logDebug("durationTo:" + duration)
            // The position goes to g.x and the activity's N only when A and P are both false;
            // otherwise only D and timelineTouched change.
            if (!fragment.A && !fragment.P) {
                fragment.g.x(duration)
                (fragment.i as VideoClipsActivity).N(duration)
            }
        }
    }
}
