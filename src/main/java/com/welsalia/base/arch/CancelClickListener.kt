package com.welsalia.base.arch

import android.view.View
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.common.BaseFragment

/**
 * kind selects the branch. 6 is an audio panel's cancel (the spatial and the voice-change
 * panels): nothing is changed and the panel goes back to the edit menu.
 */
class CancelClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            6 -> (target as BaseFragment).navController.navigate(R.id.audioEditMenuFragment)
        }
    }
}
