package androidx.core.widget;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;

/**
 * A merged runnable: type picks the branch. 2: the audio line view draws again with its new value
 * (ObserverSwitch 3 posts it).
 */
public final class d implements Runnable {
    public final Object target;

    public final int type;

    public d(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 2) {
            ((NormalLineView) target).invalidate();
        }
    }
}
