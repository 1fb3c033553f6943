// Stand-in for the Network Kit's OkHttp fork stream pair (the kit is not served): the two sides of an upgraded
// connection, closed together.
package app.net2;

import java.io.Closeable;
import java.io.IOException;

public final class BodySources {
    public abstract static class ClosingSource implements Closeable {
        public final SourceStream source;
        public final StreamOwner sink;

        protected ClosingSource(SourceStream source, StreamOwner sink) {
            this.source = source;
            this.sink = sink;
        }

        @Override
        public void close() throws IOException {
            source.close();
            sink.close();
        }
    }
}
