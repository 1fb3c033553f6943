package app.editor.observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController;

public final class PlayTimeObserver implements Observer {

    public final AudioClipController controller;

    public PlayTimeObserver(AudioClipController audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stores the value as c (the range end). A null value throws on unboxing.
        this.controller.c = ((Long) obj).longValue();
    }
}
