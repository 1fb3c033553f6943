// Stand-in for the Network Kit's OkHttp fork exchange end (the kit is not served): told when a body is done.
package app.net2;

import java.io.IOException;

public interface StreamTracker {
    void complete(long bytesRead, boolean responseDone, boolean requestDone, IOException e);
}
