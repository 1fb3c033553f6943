/*
 * Checks export statistics end to end against a local server that plays the analytics server. One
 * RSA key pair, made once for the class, has its public half served as the key. Before each test
 * the stored key and session key are cleared and a failed export is reported, so that the core
 * fetches this server's key. The tests then report exports and open each received report with the
 * private key, undoing the zlib, RSA and AES layers in read.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import analytics.report.HiddenFileStore;
import analytics.report.SessionKeyManager;
import app.audio4.AudioUtils;
import app.media3.ConfigManager;
import app.media3.GlobalInfo;
import app.media3.InstanceConfig;
import localserver.ServiceServer;

/**
 * A video export's statistics reach the analytics server (its address from the GRS setting): the
 * analytics core asks it for its public key, then sends the events compressed and encrypted with a
 * session key that key encrypts.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoExportEventTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    // One server for the class: the reporter takes its address once, when it first starts.
    private static final ServiceServer server = new ServiceServer();
    /**
     * The path reports are posted to; its last segment is also the serviceid that read expects in
     * each envelope header.
     */
    private static final String REPORTS = "/common/hmshimaintqrt";
    private static KeyPair keys;

    @BeforeClass
    public static void setUp() throws Exception {
        server.start();
        // A 2048-bit RSA pair; the private half stays here so read can open the session key the
        // client encrypts with the public half.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        // The hex of the key's encoded form, served under both key names; fetchTheKey later
        // compares the stored maint key with this same string.
        String publicKey = AudioUtils.bytesToHex(keys.getPublic().getEncoded());
        server.putJson("/getPublicKey", new JSONObject().put("publicKeyOper", publicKey).put("publicKeyMaint", publicKey)
                .put("publicKeyVersion", "1").put("timeInterval", "86400000").toString());
        // Each report is answered with an empty JSON object; the server keeps the bodies for
        // received to return.
        server.putJson(REPORTS, "{}");
        // A reporter started by an earlier test class keeps that class's server address.
        InstanceConfig started = ConfigManager.tagConfigs.get("VideoEdit");
        // Null when no reporter has started yet in this run, and then there is no old address to
        // replace.
        if (started != null) {
            started.maintConf.url = server.baseUrl();
        }
    }

    /** This server's key is fetched with a first report, whose events are not sent: they wait in their backup. */
    @Before
    public void fetchTheKey() throws Exception {
        // Counts earlier reports so the last check sees only what this method caused.
        reportsBefore = server.received(REPORTS).size();
        GlobalInfo info = ConfigManager.getInstance().globalInfo;
        // Clearing the stored key and zeroing the session key's creation time and encrypted key
        // means the key assert below can only pass after a new fetch from this server.
        info.publicKeyMaint = null;
        SessionKeyManager.INSTANCE.current.createTime = 0;
        SessionKeyManager.INSTANCE.current.encryptedKey = null;
        String failed = exported("first.mp4");
        VideoExportEvent.getOrCreate(failed).frameRate = 25;
        VideoExportEvent.getOrCreate(failed).fillAndReport(failed, null, false);
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds, until the key arrives; if it
        // never does, the assert below fails.
        for (int i = 0; i < 200 && (info.publicKeyMaint == null || info.publicKeyMaint.isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertEquals(AudioUtils.bytesToHex(keys.getPublic().getEncoded()), info.publicKeyMaint);
        // Drops the pending event for this path; after a 100 ms wait, no report may have reached
        // the server.
        VideoExportEvent.delete(failed);
        Thread.sleep(100);
        assertEquals(0, server.received(REPORTS).size() - reportsBefore);
    }

    private static int reportsBefore;

    @AfterClass
    public static void tearDown() {
        server.stop();
    }

    /**
     * The 4096 zero bytes give the file a size, which the sent event reports as "4".
     */
    private String exported(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[4096]);
        return file.getPath();
    }

    /** The reports received after the first {@code before}, once at least one came. */
    private List<ServiceServer.Received> awaitReports(int before) throws InterruptedException {
        // Waits at most 100 times 50 ms, 5 seconds, for the count to pass before; the extra 100 ms
        // lets a second, unexpected report arrive so the tests' size checks can catch it.
        for (int i = 0; i < 100 && server.received(REPORTS).size() <= before; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        List<ServiceServer.Received> all = server.received(REPORTS);
        // A view over the received list from index before onward, i.e. only the reports of the
        // current test.
        return all.subList(before, all.size());
    }

    /**
     * Inflater with default settings reads zlib-wrapped data; the loop drains it 1 KB at a time
     * until the stream ends.
     */
    private static byte[] inflate(byte[] data) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        return out.toByteArray();
    }

    /**
     * What the server reads from a report: the envelope's header (the type's service id, the
     * session key encrypted with its public key) and the events its private key opens.
     */
    private static JSONObject read(ServiceServer.Received report) throws Exception {
        // The body is zlib-compressed UTF-8 JSON with a header and an event field.
        JSONObject envelope = new JSONObject(new String(inflate(report.body), StandardCharsets.UTF_8));
        assertEquals("hmshimaintqrt", envelope.getJSONObject("header").getString("serviceid"));
        // OAEP with SHA-1 undoes the client's encryption of the session key; the result is hex
        // text, turned into the AES key bytes only at the next step.
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        String sessionKey = new String(rsa.doFinal(AudioUtils.hexToBytes(envelope.getJSONObject("header").getString("chifer"))),
                StandardCharsets.UTF_8);
        // The event's bytes are a 16-byte IV followed by the AES-CBC ciphertext; the plaintext is
        // itself compressed and is inflated into the events JSON.
        byte[] sealed = AudioUtils.hexToBytes(envelope.getString("event"));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AudioUtils.hexToBytes(sessionKey), "AES"),
                new IvParameterSpec(sealed, 0, 16));
        return new JSONObject(new String(inflate(aes.doFinal(sealed, 16, sealed.length - 16)), StandardCharsets.UTF_8));
    }

    @Test
    public void exportStatisticsAreUploadedOnceAndImagesAreDropped() throws Exception {
        int before = server.received(REPORTS).size();
        // A .jpg export, reported as a success with a start time; the test expects no report from
        // it and delete to find no event left.
        String image = exported("cover.jpg");
        VideoExportEvent.getOrCreate(image).startTime = System.currentTimeMillis();
        VideoExportEvent.getOrCreate(image).fillAndReport(image, "c-1", true);
        assertFalse(VideoExportEvent.delete(image));

        String video = exported("out.mp4");
        VideoExportEvent event = VideoExportEvent.getOrCreate(video);
        // getOrCreate keys events by path, so a second call returns the same event.
        assertEquals(event, VideoExportEvent.getOrCreate(video));
        // Started 40 ms ago, so timeConsumed must come out at 40 or more.
        event.startTime = System.currentTimeMillis() - 40;
        event.frameRate = 30;
        event.bitRate = 800;
        event.resolution = "1280*720";
        event.fillAndReport(video, "c-7", true);
        assertFalse(VideoExportEvent.delete(video));

        List<ServiceServer.Received> reports = awaitReports(before);
        // Only one report in all: the video's, with the image's event nowhere among them.
        assertEquals(1, reports.size());
        JSONArray events = read(reports.get(0)).getJSONArray("events");
        assertEquals(1, events.length());
        JSONObject sent = events.getJSONObject(0);
        assertEquals("maint", sent.getString("type"));
        assertEquals("10003", sent.getString("event"));
        JSONObject properties = sent.getJSONObject("properties");
        assertEquals("c-7", properties.getString("contentId"));
        assertEquals("1280*720", properties.getString("resolution"));
        // "4" from the 4096-byte file written by exported.
        assertEquals("4", properties.getString("size"));
        assertTrue(Long.parseLong(properties.getString("timeConsumed")) >= 40);
    }

    @Test
    public void withoutAStartTimeOnlyFailuresAreSent() throws Exception {
        int before = server.received(REPORTS).size();
        String done = exported("done.mp4");
        VideoExportEvent succeeded = VideoExportEvent.getOrCreate(done);
        succeeded.frameRate = 25;
        // A success without a start time; the test expects it not to be sent.
        succeeded.fillAndReport(done, null, true);
        String broken = exported("broken.mp4");
        VideoExportEvent failed = VideoExportEvent.getOrCreate(broken);
        failed.frameRate = 25;
        // A failure without a start time, which the test expects to be the only report.
        failed.fillAndReport(broken, null, false);

        List<ServiceServer.Received> reports = awaitReports(before);
        assertEquals(1, reports.size());
        JSONObject sent = read(reports.get(0)).getJSONArray("events").getJSONObject(0);
        // The failure goes out with result "0", and its null content id as "local".
        assertEquals("0", sent.getJSONObject("properties").getString("result"));
        assertEquals("local", sent.getJSONObject("properties").getString("contentId"));
        // The successful event is gone as well, though it was never sent.
        assertFalse(VideoExportEvent.delete(done));
    }

    /** The analytics' hidden-file store supplies the folder it keeps its files under. */
    @Test
    public void theHiddenFileStoreSuppliesItsRoot() {
        // get returns the folder given to the constructor.
        assertEquals("/data/files", new HiddenFileStore("/data/files").get());
    }
}
