/*
 * Checks how WebSocketSession handles a web-socket upgrade against a one-connection server on the
 * loopback address. serve runs that server on its own thread while the test thread connects. The
 * shared listener writes each callback into events as one line of text, so each test compares the
 * whole callback sequence at once. The server hands back every byte the client sent after the
 * handshake, and the first test reads those bytes frame by frame.
 */
package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.internal.ws.WebSocketProtocol;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/** The kit's web-socket upgrade callback, on a local server that answers the upgrade. */
public class WebSocketConnectorTest {
    private final List<String> events = new ArrayList<>();
    /**
     * A failure with no response records -1 as the code, so a failure after a refused upgrade can
     * be told apart from one that got no response.
     */
    private final WebSocketSession.Listener listener = new WebSocketSession.Listener() {
        @Override
        public void onOpen(RequestInfo response) {
            events.add("open " + response.code);
        }

        @Override
        public void onMessage(String text) {
            events.add("text " + text);
        }

        @Override
        public void onMessage(ByteString bytes) {
            events.add("bytes " + bytes.hex());
        }

        @Override
        public void onClosed(int code, String reason) {
            events.add("closed " + code + " " + reason);
        }

        @Override
        public void onFailure(Throwable t, RequestInfo response) {
            events.add("failure " + t.getClass().getSimpleName() + " " + (response != null ? response.code : -1));
        }
    };

    /** serves one connection: answers the upgrade with the given status, then sends frames and reads the reply */
    private ByteString[] serve(ServerSocket server, int status, ByteString frames) throws Exception {
        // A one-element array lets the server thread hand its result back, and thread.join below
        // makes that write visible before it is read.
        ByteString[] reply = new ByteString[1];
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedSource in = Okio.buffer(Okio.source(socket));
                BufferedSink out = Okio.buffer(Okio.sink(socket));
                String key = null;
                // Reads request header lines up to the blank line that ends them, keeping only the
                // key the accept header is computed from.
                for (String line = in.readUtf8LineStrict(); !line.isEmpty(); line = in.readUtf8LineStrict()) {
                    if (line.startsWith("Sec-WebSocket-Key: ")) {
                        key = line.substring("Sec-WebSocket-Key: ".length());
                    }
                }
                // The reason text is "Switching" whatever the status, so the refused test gets a
                // 200 with upgrade headers and a matching accept value, leaving the status as its
                // only fault.
                out.writeUtf8("HTTP/1.1 " + status + " Switching\r\nConnection: Upgrade\r\nUpgrade: websocket\r\n"
                        + "Sec-WebSocket-Accept: " + WebSocketProtocol.INSTANCE.acceptHeader(key) + "\r\n\r\n");
                out.write(frames).flush();
                // Reads until the client closes its side, so this holds everything the client
                // wrote after the handshake; any socket failure leaves an empty string instead.
                reply[0] = in.readByteString();
            } catch (Exception e) {
                reply[0] = ByteString.EMPTY;
            }
        });
        thread.start();
        new WebSocketSession(new WebSocketRequest("ws://127.0.0.1:" + server.getLocalPort() + "/chat"), listener)
                .connect(5000);
        thread.join();
        return reply;
    }

    @Test
    public void upgradedConnectionDeliversMessagesAndAnswersTheClose() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Three unmasked server frames: text "hi" (0x81, length 2), a ping carrying the one
            // byte 7 (0x89, length 1), and a close (0x88, length 5) carrying code 1000 and "bye".
            Buffer frames = new Buffer()
                    .writeByte(0x81).writeByte(2).writeUtf8("hi")
                    .writeByte(0x89).writeByte(1).writeByte(7)
                    .writeByte(0x88).writeByte(5).writeShort(1000).writeUtf8("bye");
            ByteString reply = serve(server, 101, frames.readByteString())[0];

            assertEquals(List.of("open 101", "text hi", "closed 1000 bye"), events);
            // The client's frames are masked: a pong carrying the ping's byte, then the close echoing code 1000.
            assertEquals(0x8a, reply.getByte(0) & 0xff);
            // Byte 1 of the pong is its mask bit plus length 1 and bytes 2 to 5 are its mask key,
            // so XOR-ing byte 6 with byte 2 gives back the ping's 7.
            assertEquals(7, reply.getByte(6) ^ reply.getByte(2));
            assertEquals(0x88, reply.getByte(7) & 0xff);
            // 0x82 is the mask bit plus length 2, so the client's close carries only the code,
            // masked by bytes 9 to 12; the next line undoes the mask on bytes 13 and 14.
            assertEquals(0x82, reply.getByte(8) & 0xff);
            assertEquals(1000, ((reply.getByte(13) ^ reply.getByte(9)) & 0xff) << 8
                    | (reply.getByte(14) ^ reply.getByte(10)) & 0xff);
        }
    }

    @Test
    public void refusedUpgradeFailsWithTheResponseAndClosesIt() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            ByteString reply = serve(server, 200, ByteString.EMPTY)[0];

            assertEquals(List.of("failure " + ProtocolException.class.getSimpleName() + " 200"), events);
            assertTrue(reply.size() == 0);
        }
    }
}
