package app.editor.observer;

import androidx.lifecycle.Observer;

public final class PlayTimeObserver implements Observer {

    public final com.huawei.hms.audioeditor.ui.editor.clip.b controller;

    public PlayTimeObserver(com.huawei.hms.audioeditor.ui.editor.clip.b audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stores the value as h. A null value throws on unboxing.
        this.controller.h = ((Long) obj).longValue();
    }
}
