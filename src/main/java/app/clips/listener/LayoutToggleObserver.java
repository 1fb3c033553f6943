/*
 * Applies one of two layouts each time the observed Boolean changes, after storing the value in
 * the activity's A flag. Both branches show view e and replace view j's layout params with new
 * ConstraintLayout params, so j loses any constraints it had before. The branches differ in the
 * guideline percent, in which panels are hidden and in whether j's bottom is tied to the parent or
 * to the guideline.
 */
package app.clips.listener;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.log.LogUtils;
import com.alibaba.fastjson.util.m_2;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

public final class LayoutToggleObserver implements Observer {
    public final VideoClipsActivity activity;

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        VideoClipsActivity videoClipsActivity = this.activity;
        videoClipsActivity.A = booleanValue;
        // true: preview fills the whole screen; false: preview sits above the guideline
        if (booleanValue) {
            // At 1.0f the guideline sits on the bottom edge, leaving no height below it for l.h,
            // which is hidden anyway.
            videoClipsActivity.i.setGuidelinePercent(1.0f);
            videoClipsActivity.l.h.setVisibility(8);
            videoClipsActivity.e.setVisibility(0);
            videoClipsActivity.f_3.setVisibility(8);
            // A width and height of 0 mean match-constraint, so with all four sides set to 0,
            // which is ConstraintLayout's parent id, view j fills the whole parent.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            videoClipsActivity.j.setLayoutParams(layoutParams);
            videoClipsActivity.p.M("");
            return;
        }
        videoClipsActivity.e.setVisibility(0);
        // At 0.575f the guideline sits at 57.5% of the parent's height; on a 2000 px tall layout
        // that is 1150 px down.
        videoClipsActivity.i.setGuidelinePercent(0.575f);
        videoClipsActivity.l.h.setVisibility(0);
        videoClipsActivity.g.setVisibility(8);
        // The visibility is written only when it is not already VISIBLE (0).
        if (videoClipsActivity.d_3.getVisibility() != 0) {
            videoClipsActivity.d_3.setVisibility(0);
        }
        if (m_2.c != 0) {
            m_2.c = 0;
            int level = LogUtils.logLevel;
        }
        videoClipsActivity.f_3.setVisibility(0);
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams2.startToStart = 0;
        layoutParams2.endToEnd = 0;
        layoutParams2.topToTop = 0;
        // Tying the bottom to the guideline instead of the parent makes j's height follow the
        // 0.575 percent set above, about 1150 px of a 2000 px layout.
        layoutParams2.bottomToTop = R.id.guideline;
        videoClipsActivity.j.setLayoutParams(layoutParams2);
    }

    public LayoutToggleObserver(VideoClipsActivity activity) {
        this.activity = activity;
    }
}
