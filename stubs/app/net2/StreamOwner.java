// Stand-in for the Network Kit's OkHttp fork writable stream type (the kit is not served): okio's buffered sink.
package app.net2;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSink;

public interface StreamOwner extends Closeable {
    BufferedSink buffered();

    @Override
    default void close() throws IOException {
        buffered().close();
    }
}
