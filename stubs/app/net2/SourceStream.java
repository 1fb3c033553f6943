// Stand-in for the Network Kit's OkHttp fork readable stream type (the kit is not served): okio's buffered source.
package app.net2;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;

public interface SourceStream extends Closeable {
    BufferedSource buffered();

    @Override
    default void close() throws IOException {
        buffered().close();
    }
}
