package app.filepicker.listener

import android.widget.CheckBox
import android.widget.CompoundButton
import app.files.LocalFile
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import me.rosuh.filepicker.adapter.FileListAdapter

class CheckBoxCheckListener(

    val checkBox: CheckBox,
    val item: LocalFile,
    val holder: FileListAdapter.FileListItemHolder,
    variant: Int,
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Passes the new checked state to the holder only while the checkbox's tag still equals this
     * file, so a change on a box now tagged with another file is ignored; each change is still
     * reported to analytics.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (checkBox.tag == item) {
            holder.b(item, isChecked)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
}
