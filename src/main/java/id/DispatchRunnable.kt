/*
 * Holds a kind, a target and an argument, so that one Runnable class can carry either of two
 * deferred actions, both cast when run() executes. Kind 0 treats them as
 * CanvasBackgroundFragment.a and a Bitmap, and any other kind treats them as
 * CollectFileListActivity and HomeFileListBean. A mismatched pair throws ClassCastException when
 * run.
 */
package id

import android.graphics.Bitmap
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.CanvasBackgroundFragment
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity

class DispatchRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            // CanvasBackgroundFragment.a
            0 -> {
                val task = target as CanvasBackgroundFragment.a
                val bitmap = argument as Bitmap
                // The enclosing fragment, reached through `this$0`, is passed with the bitmap to
                // the static onPictureRead.
                CanvasBackgroundFragment.onPictureRead(task.`this$0`, bitmap)
            }

            // CollectFileListActivity
            else -> {
                val activity = target as CollectFileListActivity
                val bean = argument as HomeFileListBean
                // The order is: close the optional moreDialog, show the download dialog, store the
                // bean as selectedFile, and only then call startDownload on the view model.
                activity.moreDialog?.dismiss()
                CollectFileListActivity.showDownloadDialog(activity)
                activity.selectedFile = bean
                activity.getViewModel().startDownload()
            }
        }
    }
}
