package draft;

/**
 * Saved state of an effect.
 */
public final class EffectData {
    public Object params;
    public String name;
    public String id;
    public Long startTime;
    public Long endTime;
}
