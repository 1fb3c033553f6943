// Stand-in for a connection of the Network Kit's OkHttp fork pool (the kit is not served): its socket, the calls on it
// (weakly held, so a leaked one drops out), when it was last active or became idle, and its buffered streams.
package app.net2;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;

public class PooledConnection {
    public final Socket socket;
    public final boolean multiplexed;
    public final List<Reference<Object>> allocations = new ArrayList<>();
    public long lastActiveNanos;
    public long idleAtNanos = Long.MAX_VALUE;
    public boolean noNewExchanges;
    public SourceStream source;
    public StreamOwner sink;

    public PooledConnection(Socket socket, boolean multiplexed) {
        this.socket = socket;
        this.multiplexed = multiplexed;
    }

    public PooledConnection(Socket socket, BufferedSource source, BufferedSink sink) {
        this(socket, false);
        this.source = () -> source;
        this.sink = () -> sink;
    }

    public boolean isMultiplexed() {
        return multiplexed;
    }

    public void noNewExchanges() {
        noNewExchanges = true;
    }
}
