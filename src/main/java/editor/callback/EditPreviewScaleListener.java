package editor.callback;

import util.log.LogUtil;

import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

/**
 * 放大回调
 */
public final class EditPreviewScaleListener implements MainHorizontalScrollView.a_2 {
    public final EditPreviewFragment fragment;

    public EditPreviewScaleListener(EditPreviewFragment editPreviewFragment) {
        this.fragment = editPreviewFragment;
    }

    /**
     * Copies the scale flag into pinching and timelineView.isScalable so the layout listener can read it. When scaling ends,
     * pinchEnded is set before clearPinchEnded is posted, so it is already true when that runs 200 ms later.
     */
    @Override
    public final void a(boolean z) {
        EditPreviewFragment editPreviewFragment = this.fragment;
        editPreviewFragment.pinching = z;
        editPreviewFragment.timelineView.isScalable = editPreviewFragment.pinching;
        LogUtil.logWarn("onScaleStatedChanged: " + z);
        if (!z) {
            this.fragment.pinchEnded = true;
            this.fragment.scrollView.postDelayed(this.fragment.clearPinchEnded, 200);
        }
    }

}
