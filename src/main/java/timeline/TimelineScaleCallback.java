/*
 * Relays timeline scale events from the main horizontal scroll view to the edit preview fragment.
 * Each scale value is forwarded, while the start and end of scaling toggle fragment flags, set a
 * view-model value, and on end queue a delayed runnable.
 */
package timeline;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

public final class TimelineScaleCallback implements MainHorizontalScrollView.ScaleCallback {

    public final EditPreviewFragment fragment;

    public TimelineScaleCallback(EditPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScaleUpdate(double scale) {
        fragment.o.a(scale);
    }

    @Override
    public final void onScaleStateChanged(boolean isStart) {
        // Both of these flags mirror whether scaling is in progress.
        fragment.t = isStart;
        fragment.o.n = isStart;
        EditorViewModel viewModel = fragment.o.m;
        // Set to the opposite of isStart, so it is false while scaling and true once scaling ends.
        viewModel.u.setValue(!(isStart));
        if (!isStart) {
            fragment.Q = true;
            // Only when scaling ends is the follow-up runnable queued, 200 ms later, on the scroll
            // view.
            fragment.scrollView.postDelayed(fragment.R_2, 200);
        }
        // timelineTouched is set to true on both start and end.
        fragment.g.timelineTouched.setValue(true);
    }
}
