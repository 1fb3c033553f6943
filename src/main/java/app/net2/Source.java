package app.net2;

import java.io.Closeable;
import java.io.IOException;

/**
 * A closeable source of bytes read into a Buffer2, with its own timeout.
 */
public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);

    /** Returns the timeout for this source. */
    Timeout timeout();

    @Override void close() throws IOException;
}
