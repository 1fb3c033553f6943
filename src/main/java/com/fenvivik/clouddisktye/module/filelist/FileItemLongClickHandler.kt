/*
 * Handles a long press on a file row just as a tap is handled: file-like names are recorded as
 * recent scans, at once when logged in, otherwise through activity.runAfterAd.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import java.util.regex.Pattern
import app.audio4.AudioUtils

class FileItemLongClickHandler(private val activity: DiskFileListActivity) :
    (HomeFileListBean, View) -> Unit {
    override fun invoke(bean: HomeFileListBean, view: View) {
        bean.let {
            if (AudioUtils.isClickAllowed(view)) {
                if (AccountUtil.isLoggedIn()) {
                    // Recorded only if the name has no whitespace and text on both sides of a dot:
                    // "x.pdf" counts, ".pdf" does not.
                    if (Pattern.matches("[^\\s]+\\.[^\\s]+", it.name)) {
                        activity.viewModel.recordRecentScan(activity.userId, it.id.toString())
                    }
                } else {
                    activity.runAfterAd {
                        if (Pattern.matches("[^\\s]+\\.[^\\s]+", it.name)) {
                            activity.viewModel.recordRecentScan(activity.userId, it.id.toString())
                        }
                    }
                }
            }
        }
    }
}
