// Stand-in for the Network Kit's OkHttp fork exchange (the kit is not served): one HTTP/1.1 request and response on a
// connection of its own; when its body is done the connection is closed (it is not pooled).
package app.net2;

import java.io.IOException;

public final class CallExchange implements StreamTracker {
    public final CallTransmitter transmitter;
    public final Codec codec;

    public CallExchange(CallTransmitter transmitter, PooledConnection connection) {
        this.transmitter = transmitter;
        this.codec = new Codec(connection);
    }

    public void bodyComplete(long bytesRead, boolean responseDone, boolean requestDone, IOException e) {
        if (responseDone && requestDone || e != null) {
            transmitter.timeout.stop();
            ConnectionUtils.closeQuietly(codec.connection.socket);
        }
    }

    @Override
    public void complete(long bytesRead, boolean responseDone, boolean requestDone, IOException e) {
        bodyComplete(bytesRead, responseDone, requestDone, e);
    }

    public static final class Codec {
        private final PooledConnection connection;

        Codec(PooledConnection connection) {
            this.connection = connection;
        }

        public PooledConnection connection() {
            return connection;
        }
    }
}
