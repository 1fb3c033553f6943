package app.net2;

import java.io.Closeable;

import okhttp3.Headers;

/** A request's response, whose outcome a {@link ResultListener} hears: its status, headers and exchange. */
public class RequestInfo implements Closeable {
    public int code;
    public Headers headers;
    public CallExchange exchange;

    /** closes the response's connection, when it has one */
    @Override
    public void close() {
        if (exchange != null) {
            ConnectionUtils.closeQuietly(exchange.codec.connection().socket);
        }
    }
}
