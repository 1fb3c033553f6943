/*
 * Sends the cut-column content list request to a local ServiceServer and checks both what is sent
 * and what the callback gets. The event's fields go up as a JSON POST body, with package name and
 * request id headers. A reply with code 0 reaches onCompleted as a CutContentResponse, a non-zero
 * code reaches onError with that code, and an HTTP 500 reaches it as -2. Before each test the app
 * is put online and the server is started, and after it the server is stopped.
 */
package request;

import com.fenvivik.clouddisktye.AppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import localserver.ServiceServer;
import videoeditor.ColumnContentListEvent;
import videoeditor.CutColumnListRequest;
import videoeditor.CutContentResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPipelineTest {
    private final ServiceServer server = new ServiceServer();

    @Before
    public void setUp() throws Exception {
        AppRunner.goOnline();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until a callback fills slot 0, for at most 500 rounds. Each round runs 10 ms of
     * main-looper work, where the callback may be delivered, then sleeps 10 ms, so the worst case
     * is about 10 s. It returns the array whatever the slot holds.
     */
    private static Object[] await(Object[] result) throws InterruptedException {
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return result;
    }

    /**
     * onError stores the Integer code and onCompleted stores the response, so the tests tell the
     * outcomes apart by type.
     */
    private static RequestCallback<InnerEvent, InnerResponse> into(Object[] result) {
        return new RequestCallback<InnerEvent, InnerResponse>() {
            @Override
            public void onError(InnerEvent event, int code, String msg) {
                result[0] = code;
            }

            @Override
            public void onCompleted(InnerEvent event, InnerResponse response) {
                result[0] = response;
            }
        };
    }

    @Test
    public void cutContentListIsPostedWithItsBodyAndHeadersAndAnswered() throws Exception {
        server.putJson("/v1/videoeditor/download/getCutContentList", "{\"code\":0,\"message\":\"ok\"}");
        ColumnContentListEvent event = new ColumnContentListEvent();
        event.columnId = "col-7";
        event.offset = 20;
        event.count = 10;
        Object[] result = new Object[1];

        // sendRequest returns 0 here before any answer, which arrives later through the callback.
        assertEquals(0, new CutColumnListRequest(into(result)).sendRequest(event));

        assertTrue(await(result)[0] instanceof CutContentResponse);
        ServiceServer.Received sent = server.received("/v1/videoeditor/download/getCutContentList").get(0);
        assertEquals("POST", sent.method);
        JSONObject body = new JSONObject(sent.bodyText());
        assertEquals("col-7", body.getString("columnId"));
        assertEquals(20, body.getInt("offset"));
        assertEquals(10, body.getInt("count"));
        // The body holds only the event's fields; the request id goes in the X-Request-ID header
        // instead.
        assertEquals(false, body.has("requestId"));
        assertEquals(app().getPackageName(), sent.header("X-Package-Name"));
        assertNotNull(sent.header("X-Request-ID"));
    }

    @Test
    public void serverCodesAndHttpFailuresReachTheListenerAsErrors() throws Exception {
        server.putJson("/v1/videoeditor/download/getCutContentList", "{\"code\":404,\"message\":\"gone\"}");
        Object[] result = new Object[1];
        // An empty event is enough, because the server's reply is fixed.
        new CutColumnListRequest(into(result)).sendRequest(new ColumnContentListEvent());
        // The code from the reply's JSON, 404, is what onError receives.
        assertEquals(404, await(result)[0]);

        server.putStatus("/v1/videoeditor/download/getCutContentList", 500);
        // Clearing the slot keeps await from returning at once with the old 404.
        result[0] = null;
        new CutColumnListRequest(into(result)).sendRequest(new ColumnContentListEvent());
        // An HTTP failure gives -2, not the 500 status.
        assertEquals(-2, await(result)[0]);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
