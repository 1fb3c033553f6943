// Stand-in for the Network Kit's buffered sink type (its Okio fork; the kit is not served): the writes a buffered
// sink takes, on Okio's Buffer and Timeout.
package app.net2;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Timeout;

public interface BufferedSink {
    Buffer buffer();

    void write(Buffer source, long byteCount);

    BufferedSink writeUtf8(String string);

    BufferedSink write(byte[] source);

    BufferedSink writeRange(int offset, int byteCount, byte[] source);

    BufferedSink writeShort(int s);

    BufferedSink writeByte(int b);

    BufferedSink h(long v);

    BufferedSink writeInt(int i);

    int write(ByteBuffer source) throws IOException;

    BufferedSink emit();

    void flush();

    boolean isOpen();

    void close();

    Timeout timeout();
}
