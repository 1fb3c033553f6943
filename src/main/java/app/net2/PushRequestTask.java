/*
 * Background task that cancels one pushed stream. It sends a stream reset with the CANCEL code for
 * streamId, then removes that id from the connection's current push requests. An IOException from
 * the reset is swallowed, and in that case the id is not removed.
 */
package app.net2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PushRequestTask extends NamedRunnable {
    public final int streamId;
    public final Connection connection;
    public final List pendingRequests;

    public PushRequestTask(Connection connection, Object[] formatArgs, int streamId, ArrayList requestHeaders) {
        super("OkHttp %s Push Request[%s]", formatArgs);
        this.connection = connection;
        this.streamId = streamId;
        this.pendingRequests = requestHeaders;
    }

    @Override
    public final void execute() {
        // null check on the push observer
        this.connection.pushObserver.getClass();
        try {
            this.connection.writer.rstStream(this.streamId, com.huawei.hms.network.embedded.la_2.CANCEL);

            // Edits the connection's shared push-request set under the connection's own lock.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
