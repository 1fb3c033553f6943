// Stand-in for the Network Kit's OkHttp fork writable stream type (the kit is not served).
package app.net2;

import java.io.Closeable;

public interface StreamOwner extends Closeable {
}
