// Stand-in for the Network Kit's sink type (its Okio fork; the kit is not served): where buffered bytes go.
package app.net2;

import okio.Buffer;
import okio.Timeout;

public interface Sink {
    void write(Buffer source, long byteCount);

    void flush();

    void close();

    Timeout timeout();
}
