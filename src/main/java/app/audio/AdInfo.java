package app.audio;

/**
 * A download task of an ad: whether it is on and its kind (1: a special task).
 */
public class AdInfo {
    private final boolean enabled;
    private final int type;

    public AdInfo(boolean enabled, int type) {
        this.enabled = enabled;
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }
}
