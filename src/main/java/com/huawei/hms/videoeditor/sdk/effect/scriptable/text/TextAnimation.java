package com.huawei.hms.videoeditor.sdk.effect.scriptable.text;

import app.effect.ScriptEffectConfig;

import tts.DownloadTask;

/**
 * Holds one text animation's kind, timing and run state.
 */
public final class TextAnimation {
    public enum Type {
        ENTER,
        LEAVE,
        LOOP
    }

    public Type type;

    public final ScriptEffectConfig context;

    public final DownloadTask params;

    public long startTime = 0;

    /**
     * Default length is 500 unless a caller changes it.
     */
    public long duration = 500;

    public boolean started = false;

    /**
     * The ScriptEffectConfig passed in is stored as the context, and each instance
     * gets its own new DownloadTask.
     */
    public TextAnimation(ScriptEffectConfig context) {
        this.params = new DownloadTask();
        this.context = context;
    }
}
