package com.welsalia.base.arch;

import androidx.lifecycle.Observer;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.NormalLineView;

/**
 * An observer made for a view (target) and one of its values (kind). Kind 9: the timeline's zoom
 * changed, so the lanes' summary lines take it and draw again.
 */
public final class ViewObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ViewObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 9) {
            NormalLineView view = (NormalLineView) target;
            view.zoomScale = (Double) value;
            view.invalidate();
        }
    }
}
