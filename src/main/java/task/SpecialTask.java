package task;

import app.audio.AdInfo;

/**
 * An ad download task handled on its own.
 */
public class SpecialTask extends AdInfo {
    public SpecialTask(boolean enabled, int type) {
        super(enabled, type);
    }
}
