package androidx.camera.core.impl;

import android.view.View;

import app.ui.popup.InflatedPopupWindow;

/**
 * A merged listener, made for a page (target) and one of its actions (kind): kind 1 is the audio
 * editor's text-to-audio popup (ObserverDispatcher 0), told when its view is inflated and run once
 * (a) when the popup closes. No line shows what either does for the popup, so both do nothing.
 */
public final class e implements InflatedPopupWindow.OnViewInflatedListener {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onViewInflated(View view) {
    }

    public void a() {
    }
}
