/*
 * Passes a click on to the delegate only when at least intervalMillis, 300 by default, has passed
 * since the last click it passed on, and drops the others.
 */
package app.ui.throttle;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final OnClickListener delegate;
    public long intervalMillis = 300;
    public long lastClickTime = 0;

    public DebouncedClickListener(OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    public DebouncedClickListener(OnClickListener onClickListener, long j) {
        this.delegate = onClickListener;
        this.intervalMillis = j;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes; with 300 ms, after a pass
        // at t=1000 a click at 1200 is dropped and one at 1300 passes.
        if (currentTimeMillis - this.lastClickTime >= this.intervalMillis) {
            this.delegate.onClick(view);
            // Stamped after the delegate returns, so a slow handler pushes the window later.
            this.lastClickTime = System.currentTimeMillis();
        }
    }
}
