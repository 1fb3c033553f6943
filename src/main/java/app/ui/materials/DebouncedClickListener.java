/*
 * Wraps another click listener and forwards a click only when at least intervalMillis (500 by
 * default) have passed since the last forwarded click.
 */
package app.ui.materials;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime = 0;
    public long intervalMillis = 500;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate, long intervalMillis) {
        this.delegate = delegate;
        this.intervalMillis = intervalMillis;
    }

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    // Clicks arriving within the interval after the last handled one are ignored.
    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // With 500 ms, clicks at t=1000 and t=1300 forward only the first, and a click at t=1600
        // passes. Because lastClickTime starts at 0, the first click always passes.
        if (currentTime - lastClickTime >= intervalMillis) {
            this.delegate.onClick(view);
            // The time is taken after the delegate returns, so the interval counts from the end of
            // the handler's work.
            lastClickTime = System.currentTimeMillis();
        }
    }
}
