// Stand-in for the APM monitor SDK: the trace manager and its collector.
package trace;

public final class TraceManager {
    public static TraceManager instance;
    public TraceCollector collector;
}
