/*
 * Scrolls a MainHorizontalScrollView sideways by a fractional offset from wherever it stands when
 * run, keeping the vertical position.
 */
package trackview.callback;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.MainHorizontalScrollView;

public final class ScrollRunnable implements Runnable {
    public final MainHorizontalScrollView scrollView;
    public final double offset;

    public ScrollRunnable(MainHorizontalScrollView scrollView, double offset) {
        this.scrollView = scrollView;
        this.offset = offset;
    }

    @Override
    public void run() {
        // The current X is read at run time and the sum is truncated toward zero: with scrollX
        // 100, an offset of 2.7 gives 102 and an offset of -2.7 gives 97.
        scrollView.scrollTo((int) (scrollView.getScrollX() + offset), scrollView.getScrollY());
    }
}
