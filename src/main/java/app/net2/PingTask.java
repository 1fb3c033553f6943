/*
 * Named task that sends one ping through the connection's writer. An IOException from that write
 * fails the whole connection.
 */
package app.net2;

import java.io.IOException;

public final class PingTask extends NamedRunnable {

    public final Connection connection;

    @Override
    public final void execute() {
        Connection connection = this.connection;
        try {
            connection.writer.ping(false, 2, 0);
        } catch (IOException e) {
            connection.failConnection(e);
        }
    }

    public PingTask(Connection connection, Object... objArr) {
        super("OkHttp %s ping", objArr);
        this.connection = connection;
    }
}
