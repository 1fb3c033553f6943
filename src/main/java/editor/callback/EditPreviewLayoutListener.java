package editor.callback;

import app.common.AppUtils;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;

/**
 * 计算放大后main的偏移量
 */
public final class EditPreviewLayoutListener implements View.OnLayoutChangeListener {
    public final EditPreviewFragment fragment;

    public EditPreviewLayoutListener(EditPreviewFragment editPreviewFragment) {
        this.fragment = editPreviewFragment;
    }

    /**
     * Runs on every layout change while pinching is set. It scrolls scrollView to (timelineView width − screen width − 20) ×
     * scrollRatio, rounded. For example, 3000 − 1080 − 20 = 1900, and with scrollRatio = 0.5 that gives 950. The
     * vertical offset is always reset to 0.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int
            bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        EditPreviewFragment editPreviewFragment = this.fragment;
        if (editPreviewFragment.pinching) {
            int round = (int) AppUtils.roundDouble(AppUtils.multiplyDouble(editPreviewFragment.timelineView.getWidth()
                    - AppUtils.getScreenWidth(editPreviewFragment.clipsActivity) - 20, editPreviewFragment.scrollRatio), 0);
            editPreviewFragment.scrollView.scrollTo(round, 0);
        }
    }
}
