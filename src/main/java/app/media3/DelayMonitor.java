package app.media3;

/** A delay monitor: its id, named events and the time elapsed since one. */
public abstract class DelayMonitor {
    public abstract int getId();

    public abstract void recordEvent(String eventName);

    public abstract long getElapsed(String key);
}
