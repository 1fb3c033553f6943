/*
 * Handles a tap on a file row: for file-like names it records the item's id as a recent scan,
 * right away when logged in, else inside activity.runAfterAd.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import java.util.regex.Pattern
import app.audio4.AudioUtils

class FileItemClickHandler(private val activity: DiskFileListActivity) :
    (HomeFileListBean, View) -> Unit {
    override fun invoke(bean: HomeFileListBean, view: View) {
        bean.let {
            if (AudioUtils.isClickAllowed(view)) {
                if (AccountUtil.isLoggedIn()) {
                    // The whole name must be non-space text, a dot, then more non-space text:
                    // "a.txt" passes, but "my a.txt" and "docs" do not.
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
