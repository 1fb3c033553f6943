package androidx.navigation

import android.view.View
import com.huawei.hms.audioeditor.ui.R
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioCopyPanelFragment

/**
 * A merged click listener; kind selects the branch. 3 is the copy panel's cancel text: nothing is
 * copied and the edit menu comes back.
 */
class CopyCancelClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as AudioCopyPanelFragment).navController.navigate(R.id.audioEditMenuFragment)
        }
    }
}
