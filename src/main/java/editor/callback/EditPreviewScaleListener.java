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
     * Copies the scale flag into m and i.l so the layout listener can read it. When scaling ends,
     * F is set before G is posted, so it is already true when G runs 200 ms later.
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
