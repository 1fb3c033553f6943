// Stand-in for the Network Kit's OkHttp fork HTTP/2 connection (the kit is not served): its frame writer, the push
// requests it is cancelling, and its failure, which closes it.
package app.net2;

import com.huawei.hms.network.embedded.la_2;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Connection {
    public final Writer writer;
    public final Closeable transport;
    public final Object pushObserver;
    public final Set<Integer> currentPushRequests = ConcurrentHashMap.newKeySet();
    public IOException failure;

    public Connection(OutputStream out, Closeable transport, Object pushObserver) {
        this.writer = new Writer(out);
        this.transport = transport;
        this.pushObserver = pushObserver;
    }

    public void failConnection(IOException e) {
        failure = e;
        try {
            transport.close();
        } catch (IOException ignored) {
        }
    }

    /** writes HTTP/2 frames: a 9-byte header (length, type, flags, stream id), then the payload */
    public static class Writer {
        private final DataOutputStream out;

        public Writer(OutputStream out) {
            this.out = new DataOutputStream(out);
        }

        private void header(int streamId, int length, int type, int flags) throws IOException {
            out.writeByte((length >>> 16) & 0xff);
            out.writeShort(length & 0xffff);
            out.writeByte(type);
            out.writeByte(flags);
            out.writeInt(streamId & 0x7fffffff);
        }

        public synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
            header(0, 8, 0x6, ack ? 0x1 : 0);
            out.writeInt(payload1);
            out.writeInt(payload2);
            out.flush();
        }

        public synchronized void rstStream(int streamId, la_2 errorCode) throws IOException {
            header(streamId, 4, 0x3, 0);
            out.writeInt(errorCode.httpCode);
            out.flush();
        }
    }
}
