// Stand-in for the Network Kit's OkHttp fork readable stream type (the kit is not served).
package app.net2;

import java.io.Closeable;

public interface SourceStream extends Closeable {
}
