package app.net2;

import okio.Buffer;
import okio.Timeout;

import java.io.Closeable;
import java.io.IOException;

/**
 * A closeable source of bytes read into a Buffer, with its own timeout.
 */
public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    /** Returns the timeout for this source. */
    Timeout timeout();

    @Override void close() throws IOException;
}
