/*
 * When run, shifts the view's horizontal scroll by a fixed offset and keeps the vertical scroll as
 * it is.
 */
package app.dispatch2;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;

public final class ScrollRunnable implements Runnable {
    public final double offset;
    public final MainHorizontalScrollView scrollView;

    public ScrollRunnable(MainHorizontalScrollView mainHorizontalScrollView, double d) {
        scrollView = mainHorizontalScrollView;
        offset = d;
    }

    @Override
    public final void run() {
        // The sum is a double and the cast truncates it, so scrollX 100 plus offset 2.7 lands on
        // 102.
        scrollView.scrollTo((int) (scrollView.getScrollX() + offset), scrollView.getScrollY());
    }
}
