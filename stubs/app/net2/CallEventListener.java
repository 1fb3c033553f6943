// Stand-in for the Network Kit's call event listener (the kit is not served): the steps of a call; NONE hears none.
package app.net2;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;

public class CallEventListener {
    public static final CallEventListener NONE = new CallEventListener();

    public void callStart() {
    }

    public void prepareStart() {
    }

    public void requestReady(Request request) {
    }

    public void callEnd(Response<?> response) {
    }

    public void callFailed(IOException e) {
    }
}
