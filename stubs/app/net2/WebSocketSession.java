// Stand-in for the Network Kit's OkHttp fork web socket (the kit is not served): it opens the connection and asks it
// to upgrade (the answer goes to the kit's WebSocketConnector), checks the upgrade as RFC 6455 says, and reads and
// answers frames with OkHttp's own web-socket reader and writer until the peer closes or the connection fails.
package app.net2;

import com.huawei.hms.network.httpclient.websocket.WebSocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.Random;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.internal.ws.WebSocketProtocol;
import okhttp3.internal.ws.WebSocketReader;
import okhttp3.internal.ws.WebSocketWriter;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Unlike OkHttp's RealWebSocket, no ping timer, outgoing message queue or writer thread is kept
 * here, so pong and close frames are written at once on the thread that reads frames.
 */
public class WebSocketSession implements WebSocket, WebSocketReader.FrameCallback {
    public final WebSocketRequest request;
    public final Listener listener;
    private final Random random = new Random();
    private final String key;
    private String name;
    private SourceCloser streams;
    private WebSocketReader reader;
    private WebSocketWriter writer;
    private int receivedCloseCode = -1;
    private String receivedCloseReason;
    private boolean failed;

    public WebSocketSession(WebSocketRequest request, Listener listener) {
        this.request = request;
        this.listener = listener;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.key = ByteString.of(nonce).base64();
    }

    /** opens the connection and asks for the upgrade; runs on the caller's thread until the socket closes */
    public void connect(int timeoutMillis) {
        WebSocketConnector connector = new WebSocketConnector(this, request);
        RequestInfo response = new RequestInfo();
        try {
            HttpUrl url = request.url.httpUrl;
            Socket socket = url.isHttps() ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            CallTransmitter transmitter = new CallTransmitter(socket, timeoutMillis);
            socket.connect(new InetSocketAddress(url.host(), url.port()), timeoutMillis);
            BufferedSource source = Okio.buffer(Okio.source(socket));
            BufferedSink sink = Okio.buffer(Okio.sink(socket));
            response.exchange = new CallExchange(transmitter, new PooledConnection(socket, source, sink));
            String query = url.encodedQuery() == null ? "" : "?" + url.encodedQuery();
            sink.writeUtf8("GET " + url.encodedPath() + query + " HTTP/1.1\r\nHost: " + url.host() + ":" + url.port()
                    + "\r\nConnection: Upgrade\r\nUpgrade: websocket\r\nSec-WebSocket-Key: " + key
                    + "\r\nSec-WebSocket-Version: 13\r\n\r\n").flush();
            String[] statusLine = source.readUtf8LineStrict().split(" ", 3);
            response.code = Integer.parseInt(statusLine[1]);
            Headers.Builder headers = new Headers.Builder();
            for (String line = source.readUtf8LineStrict(); !line.isEmpty(); line = source.readUtf8LineStrict()) {
                headers.add(line);
            }
            response.headers = headers.build();
        } catch (IOException | RuntimeException e) {
            ConnectionUtils.closeQuietly(response);
            connector.onFailure(e instanceof IOException ? (IOException) e : new ProtocolException(e.toString()));
            return;
        }
        connector.onResponse(response);
    }

    public void checkUpgrade(RequestInfo response, CallExchange exchange) throws IOException {
        if (response.code != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + response.code + "'");
        }
        if (!"Upgrade".equalsIgnoreCase(response.headers.get("Connection"))) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '"
                    + response.headers.get("Connection") + "'");
        }
        if (!"websocket".equalsIgnoreCase(response.headers.get("Upgrade"))) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '"
                    + response.headers.get("Upgrade") + "'");
        }
        String accept = WebSocketProtocol.INSTANCE.acceptHeader(key);
        if (!accept.equals(response.headers.get("Sec-WebSocket-Accept"))) {
            throw new ProtocolException("Expected 'Sec-WebSocket-Accept' header value '" + accept + "' but was '"
                    + response.headers.get("Sec-WebSocket-Accept") + "'");
        }
        if (exchange == null) {
            throw new ProtocolException("Web Socket exchange missing: bad interceptor?");
        }
    }

    /** the upgraded connection's streams: OkHttp's client-side frame reader and writer on them */
    public void startStreams(String name, SourceCloser streams) {
        this.name = name;
        this.streams = streams;
        BodySources.ClosingSource pair = streams;
        writer = new WebSocketWriter(true, pair.sink.buffered(), random, false, false, 1024L);
        reader = new WebSocketReader(true, pair.source.buffered(), this, false, false);
    }

    /** reads frames until the peer's close; then the connection is closed and the listener told */
    public void loopReader() throws IOException {
        while (receivedCloseCode == -1) {
            reader.processNextFrame();
        }
        ConnectionUtils.closeQuietly(streams);
        listener.onClosed(receivedCloseCode, receivedCloseReason);
    }

    public void fail(Exception e, RequestInfo response) {
        if (failed) {
            return;
        }
        failed = true;
        ConnectionUtils.closeQuietly(streams);
        listener.onFailure(e, response);
    }

    @Override
    public void onReadMessage(String text) {
        listener.onMessage(text);
    }

    @Override
    public void onReadMessage(ByteString bytes) {
        listener.onMessage(bytes);
    }

    @Override
    public void onReadPing(ByteString payload) {
        try {
            writer.writePong(payload);
        } catch (IOException e) {
            fail(e, null);
        }
    }

    /**
     * Pongs are dropped, while OkHttp's RealWebSocket counts them to check the pings it sends on
     * its ping interval, which this stub never sends.
     */
    @Override
    public void onReadPong(ByteString payload) {
    }

    /** the peer closes: its code (none when it gave none) is sent back (RFC 6455 5.5.1) */
    @Override
    public void onReadClose(int code, String reason) {
        // Unlike OkHttp's RealWebSocket, which tells the listener onClosing and leaves the reply
        // to the app's own close call, this stub answers the peer's close itself.
        receivedCloseCode = code;
        receivedCloseReason = reason;
        try {
            writer.writeClose(code == WebSocketProtocol.CLOSE_NO_STATUS_CODE ? 0 : code, null);
        } catch (IOException e) {
            fail(e, null);
        }
    }

    @Override
    public String toString() {
        return name != null ? name : "WebSocket " + request.url.describe();
    }

    /** hears what the web socket does */
    public abstract static class Listener {
        public abstract void onOpen(RequestInfo response);

        public abstract void onMessage(String text);

        public abstract void onMessage(ByteString bytes);

        public abstract void onClosed(int code, String reason);

        public abstract void onFailure(Throwable t, RequestInfo response);
    }
}
