// Stand-in for the APM monitor SDK: hands one logged event to the trace collector, when tracing is on.
package trace;

public final class TraceEventTask implements Runnable {
    public final String event;

    public TraceEventTask(String event) {
        this.event = event;
    }

    @Override
    public void run() {
        TraceManager manager = TraceManager.instance;
        if (manager != null && manager.collector != null) {
            manager.collector.events.add(event);
        }
    }
}
