// Stand-in for the Network Kit's OkHttp fork call callback (the kit is not served): told of the call's failure or
// of its response.
package app.net2;

import java.io.IOException;

public interface ResponseCallback {
    void onFailure(IOException e);

    void onResponse(RequestInfo requestInfo);
}
