// Stand-in for the APM monitor SDK: collects the trace events posted to it.
package trace;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TraceCollector {
    public final Context context;
    public final List<String> events = new CopyOnWriteArrayList<>();

    public TraceCollector(Context context) {
        this.context = context;
    }
}
