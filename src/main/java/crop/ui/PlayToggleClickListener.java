/*
 * Play toggle: a selected button calls editor.r(), and an unselected one calls editor.s from c_3
 * to endTime of editor.m(). The selected state is flipped afterwards, so it records which branch
 * ran last.
 */
package crop.ui;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

public final class PlayToggleClickListener implements View.OnClickListener {
    public final CropNewActivity activity;

    public PlayToggleClickListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.playButton != null && activity.playButton.isSelected()) {
            activity.editor.r();
        } else {
            activity.editor.s(activity.editor.m().c_3, activity.editor.m().endTime);
        }
        activity.playButton.setSelected(!activity.playButton.isSelected());
    }
}
