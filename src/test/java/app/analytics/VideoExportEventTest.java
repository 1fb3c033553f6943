package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import localserver.ServiceServer;

/** A video export's statistics reach the analytics server (its address from the GRS setting). */
@RunWith(RobolectricTestRunner.class)
public class VideoExportEventTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ServiceServer server = new ServiceServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String exported(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[4096]);
        return file.getPath();
    }

    private List<ServiceServer.Received> awaitReports(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.received("/").size() < count; i++) {
            Thread.sleep(50);
        }
        return server.received("/");
    }

    @Test
    public void exportStatisticsAreUploadedOnceAndImagesAreDropped() throws Exception {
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

        List<ServiceServer.Received> reports = awaitReports(1);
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
}
