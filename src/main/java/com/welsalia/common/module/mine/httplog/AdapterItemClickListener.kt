/*
 * Handles a tap on one cover image item: it looks up the item at the stored position in q's
 * current list, then either returns the item to the launching activity as a result or navigates to
 * the edit screen with it. The same else branch runs for every mode value, reaching the home
 * fragment through the adapter's e callback.
 */
package com.welsalia.common.module.mine.httplog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import editor.callback.FragmentCallbackAdapter
import com.huawei.hms.videoeditor.ui.R
import com.huawei.hms.videoeditor.ui.common.bean.MediaData
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageAdapter
import com.huawei.hms.videoeditor.ui.mediaeditor.cover.CoverImageHomeFragment
import com.huawei.secure.android.common.intent.SafeIntent

/**
 * position is fixed when the listener is made. The mode expects a CoverImageAdapter whose e is a
 * FragmentCallbackAdapter targeting a CoverImageHomeFragment. (Mode 0, QMUI's own section-header
 * fold on the library's private members, is the served library's code and is not built here.)
 */
class AdapterItemClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            else -> {
                with(((adapter as CoverImageAdapter).e as FragmentCallbackAdapter).target as CoverImageHomeFragment) {
                    val data: MediaData?
                    if (q != null && q!!.getCurrentList() != null && position >= 0 && position < q!!.getCurrentList()!!.size) {
                        data = q!!.getCurrentList()?.get(position)
                        // When the launching intent's "sticker" extra equals 1009, data.e is
                        // returned with result code 200 and the activity finishes; any other
                        // value, including the default 0 for a missing extra, takes the navigation
                        // path.
                        if (SafeIntent(i.intent).getIntExtra("sticker", 0) == 1009) {
                            if (data != null) {
                                val intent = Intent()
                                intent.putExtra("select_result", data.e)
                                i.setResult(200, intent)
                                i.finish()
                            }
                        } else {
                            // Because navigating changes the current destination, a second tap
                            // after leaving coverImageHomeFragment fails this check and does not
                            // navigate again.
                            if (data != null && s != null && s!!.currentDestination != null && s!!.currentDestination!!.id == R.id.coverImageHomeFragment
                            ) {
                                val bundle = Bundle()
                                // The result path sends only data.e, while this path sends the
                                // whole MediaData as a Parcelable.
                                bundle.putParcelable("select_result", data)
                                bundle.putFloat("width", t)
                                bundle.putFloat("height", u)
                                bundle.putString("projectId", this.v)
                                s!!.navigate(R.id.action_HomeToEditFragment, bundle)
                            }
                        }
                    }
                }
            }
        }
    }
}
