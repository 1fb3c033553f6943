/*
 * When invoked, posts an a_2 built from the activity and the file onto a new Handler, to run after
 * an 800 ms delay.
 */
package com.fenvivik.clouddisktye.module.search

import android.os.Handler
import androidx.camera.camera2.interop.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileActionRunner(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
): () -> Unit {

    override fun invoke() {
        // interop.a_2's kind 4 is the download of this file.
        Handler().postDelayed(a_2(
            4,
            activity,
            fileBean
        ), 800)
    }
}
