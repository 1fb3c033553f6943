// Stand-in for the Network Kit's OkHttp fork connection pool (the kit is not served): its connections, how long an
// idle one is kept and how many idle ones at most; the merged ActionRunnable (3) is its clean-up.
package app.net2;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ConnectionPool {
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final long keepAliveDurationNs;
    public final int maxIdleConnections;
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = unit.toNanos(keepAliveDuration);
    }

    /** the calls still on the connection; one whose caller was collected drops out, and a connection left with none is idle from now */
    public int countAllocations(PooledConnection connection, long now) {
        Iterator<Reference<Object>> it = connection.allocations.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        if (connection.allocations.isEmpty() && connection.idleAtNanos == Long.MAX_VALUE) {
            connection.idleAtNanos = now;
        }
        return connection.allocations.size();
    }

    /** a connection taken out of the pool takes no new exchanges */
    public void onConnectionRemoved(PooledConnection connection) {
        connection.noNewExchanges();
    }
}
