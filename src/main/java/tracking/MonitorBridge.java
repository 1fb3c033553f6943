package tracking;

/**
 * Carries the object a monitor lookup is made for.
 */
public final class MonitorBridge {
    public final int kind;
    public Object payload;

    public MonitorBridge(int kind) {
        this.kind = kind;
    }
}
