package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.media3.ConfigManager;
import app.media3.InstanceConfig;
import localserver.ServiceServer;

/** A video export's statistics reach the analytics server (its address from the GRS setting). */
@RunWith(RobolectricTestRunner.class)
public class VideoExportEventTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    // One server for the class: the reporter takes its address once, when it first starts.
    private static final ServiceServer server = new ServiceServer();

    @BeforeClass
    public static void setUp() throws Exception {
        server.start();
        server.putJson("/", "{}");
        // A reporter started by an earlier test class keeps that class's server address.
        InstanceConfig started = ConfigManager.tagConfigs.get("VideoEdit");
        if (started != null) {
            started.maintConf.url = server.baseUrl();
        }
    }

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    private String exported(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[4096]);
        return file.getPath();
    }

    /** The reports received after the first {@code before}, once at least one came. */
    private List<ServiceServer.Received> awaitReports(int before) throws InterruptedException {
        for (int i = 0; i < 100 && server.received("/").size() <= before; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        List<ServiceServer.Received> all = server.received("/");
        return all.subList(before, all.size());
    }

    @Test
    public void exportStatisticsAreUploadedOnceAndImagesAreDropped() throws Exception {
        int before = server.received("/").size();
        String image = exported("cover.jpg");
        VideoExportEvent.getOrCreate(image).startTime = System.currentTimeMillis();
        VideoExportEvent.getOrCreate(image).fillAndReport(image, "c-1", true);
        assertFalse(VideoExportEvent.delete(image));

        String video = exported("out.mp4");
        VideoExportEvent event = VideoExportEvent.getOrCreate(video);
        assertEquals(event, VideoExportEvent.getOrCreate(video));
        event.startTime = System.currentTimeMillis() - 40;
        event.frameRate = 30;
        event.bitRate = 800;
        event.resolution = "1280*720";
        event.fillAndReport(video, "c-7", true);
        assertFalse(VideoExportEvent.delete(video));

        List<ServiceServer.Received> reports = awaitReports(before);
        assertEquals(1, reports.size());
        JSONObject body = new JSONObject(reports.get(0).bodyText());
        assertEquals("maint", body.getString("type"));
        assertEquals(1, body.getJSONArray("events").length());
        JSONObject sent = body.getJSONArray("events").getJSONObject(0);
        assertEquals("10003", sent.getString("event"));
        JSONObject properties = sent.getJSONObject("properties");
        assertEquals("c-7", properties.getString("contentId"));
        assertEquals("1280*720", properties.getString("resolution"));
        assertEquals("4", properties.getString("size"));
        assertTrue(Long.parseLong(properties.getString("timeConsumed")) >= 40);
    }

    @Test
    public void withoutAStartTimeOnlyFailuresAreSent() throws Exception {
        int before = server.received("/").size();
        String done = exported("done.mp4");
        VideoExportEvent succeeded = VideoExportEvent.getOrCreate(done);
        succeeded.frameRate = 25;
        succeeded.fillAndReport(done, null, true);
        String broken = exported("broken.mp4");
        VideoExportEvent failed = VideoExportEvent.getOrCreate(broken);
        failed.frameRate = 25;
        failed.fillAndReport(broken, null, false);

        List<ServiceServer.Received> reports = awaitReports(before);
        assertEquals(1, reports.size());
        JSONObject sent = new JSONObject(reports.get(0).bodyText()).getJSONArray("events").getJSONObject(0);
        assertEquals("0", sent.getJSONObject("properties").getString("result"));
        assertEquals("local", sent.getJSONObject("properties").getString("contentId"));
        assertFalse(VideoExportEvent.delete(done));
    }
}
