/*
 * Handles the HTTP response of a web socket handshake. On success it checks the upgrade, detaches
 * the connection from the call's timeout and from new exchanges, and hands its source and sink to
 * the session. It then opens the listener and runs the session's reader loop on the calling
 * thread. Failures at any step are passed to the session's fail.
 */
package app.net2;

import java.io.IOException;

public final class WebSocketConnector implements ResponseCallback {
    public final WebSocketSession callback;
    public final WebSocketRequest request;

    public WebSocketConnector(WebSocketSession callback, WebSocketRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onFailure(IOException e) {
        callback.fail(e, null);
    }

    @Override
    public final void onResponse(RequestInfo requestInfo) {
        SourceCloser closer;
        CallExchange exchange = requestInfo.exchange;
        WebSocketSession webSocketCallback = callback;

        try {
            webSocketCallback.checkUpgrade(requestInfo, exchange);
            CallTransmitter newCookieStore = exchange.transmitter;
            // The transmitter can be detached only once, so a second response for the same
            // transmitter throws.
            if (newCookieStore.earlyExit) {
                throw new IllegalStateException();
            }
            newCookieStore.earlyExit = true;
            newCookieStore.timeout.stop();
            PooledConnection websocketConnection = exchange.codec.connection();
            // A read timeout of 0 lets socket reads block without limit while the web socket is
            // idle. noNewExchanges stops further exchanges from using this connection.
            websocketConnection.socket.setSoTimeout(0);
            websocketConnection.noNewExchanges();
            closer = new SourceCloser(websocketConnection.source, websocketConnection.sink, exchange);
        } catch (IOException e) {
            if (exchange != null) {
                // Ends the exchange's body with a failure before the error is reported and the
                // response is closed.
                exchange.bodyComplete(-1L, true, true, null);
            }
            webSocketCallback.fail(e, requestInfo);
            ConnectionUtils.closeQuietly(requestInfo);
            return;
        }
        // Process all web socket messages.
        try {
            webSocketCallback.startStreams("OkHttp WebSocket " + request.url.describe(), closer);
            webSocketCallback.listener.onOpen(requestInfo);
            webSocketCallback.loopReader();

        } catch (Exception e) {
            webSocketCallback.fail(e, null);
        }
    }
}
