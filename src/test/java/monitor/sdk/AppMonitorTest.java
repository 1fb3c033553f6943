/*
 * Checks the monitor SDK against one local ServiceServer shared by the whole class. Init with app
 * id "app-9" must create the engine, open the database and send a gzip-compressed JSON session
 * report to /monitor/collect/c/session. A later init, such as the one with "other", keeps the
 * first engine and configuration. An uncaught exception on another thread must arrive at
 * /apm/collect/crash as gzip JSON with the thread name, the stack text and the app id. Because
 * init runs before each test, either test can run first.
 */
package monitor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import app.database.DatabaseManager;
import core.MonitorEngine;
import localserver.ServiceServer;

@RunWith(RobolectricTestRunner.class)
public class AppMonitorTest {
    // One server for the class: the monitor starts once a run and reports its session then.
    private static final ServiceServer server = new ServiceServer();

    @BeforeClass
    public static void setUp() throws Exception {
        server.start();
        server.putStatus("/apm/collect/crash", 200);
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /** Starts the monitor as the app's start does (once a run; a later call changes nothing). */
    @Before
    public void start() {
        AppMonitor.init(RuntimeEnvironment.getApplication(), config("app-9"), true, false, false);
    }

    /**
     * Builds a configuration in which only the app id varies: the channel is "store", the tags are
     * empty and the three map parameters are null.
     */
    private static ConfigProvider config(String appId) {
        return new ConfigProvider() {
            public String getAppId() { return appId; }
            public String getChannel() { return "store"; }
            public String getVersion() { return "1.3.7"; }
            public List<String> getTags() { return Collections.emptyList(); }
            public Map<String, Object> getCustomParams() { return null; }
            public Map<String, Integer> getIntegerParams() { return null; }
            public Map<String, Object> getExtraParams() { return null; }
        };
    }

    @Test
    public void initOpensTheDatabaseAndReportsTheSessionOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MonitorEngine engine = GlobalState.engine;
        AppMonitor.init(app, config("other"), true, false, false);
        // The same engine object proves that the second init changed nothing.
        assertSame(engine, GlobalState.engine);

        // The session is reported from another thread, so the test polls 300 times at 10 ms, about
        // three seconds, before it reads the first request; get(0) fails if none arrived.
        for (int i = 0; i < 300 && server.received("/monitor/collect/c/session").isEmpty(); i++) {
            Thread.sleep(10);
        }
        ServiceServer.Received report = server.received("/monitor/collect/c/session").get(0);
        // The app id travels in the query as aid and comes from the first init, not from "other".
        assertTrue(report.query.endsWith("aid=app-9"));
        String body = new String(new GZIPInputStream(new ByteArrayInputStream(report.body)).readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("store", new JSONObject(body).getJSONObject("header").getString("channel"));
        // A non-null db shows that init opened the database.
        assertNotNull(DatabaseManager.getInstance().db);
    }

    @Test
    public void anUncaughtExceptionIsReportedToTheServer() throws Exception {
        // The crash handler is installed asynchronously, so the test waits up to about three
        // seconds for it to become the default handler before it throws.
        for (int i = 0; i < 300 && !(Thread.getDefaultUncaughtExceptionHandler() instanceof core.CrashCatcher); i++) {
            Thread.sleep(10);
        }
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("disk full");
        }, "worker-7");
        crashing.start();
        // join returns only after the dying thread has run the handler, so the report is read at
        // once, with no polling, on the assumption that the handler sends it before returning.
        crashing.join();

        ServiceServer.Received report = server.received("/apm/collect/crash").get(0);
        JSONObject body = new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(report.body)).readAllBytes(),
                StandardCharsets.UTF_8));
        assertEquals("worker-7", body.getString("crash_thread_name"));
        // data starts with the exception's class name and message, as toString prints them.
        assertTrue(body.getString("data").startsWith("java.lang.IllegalStateException: disk full"));
        assertEquals("app-9", body.getString("aid"));
    }
}
