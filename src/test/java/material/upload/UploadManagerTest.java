/*
 * Uploads part of a local file through UploadManager to a local ServiceServer that answers 200 on
 * /upload/file. A new server is started before each test and stopped after it. The test writes
 * 3000 known bytes, uploads the 1500 starting at offset 1000, and checks the returned status, the
 * Content-Type header, the exact bytes the server got and the listener's last progress values.
 */
package material.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.huawei.hms.network.httpclient.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import localserver.ServiceServer;
import upload.body.FileBodyRequest;
import upload.body.FileEntity;

/** A file slice uploaded through the file manager's upload reaches the local service. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ServiceServer server = new ServiceServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        server.putStatus("/upload/file", 200);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSliceOfTheFileReachesTheService() throws Exception {
        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++) {
            // Each byte holds its own index modulo 256, so a slice taken from the wrong offset
            // would not match.
            content[i] = (byte) i;
        }
        File file = folder.newFile("clip.wav");
        Files.write(file.toPath(), content);
        FileBodyRequest request = new FileBodyRequest();
        request.uploadUrl = server.baseUrl() + "/upload/file";
        request.headers.put("Content-Type", "audio/wav");
        // Offset 1000 and length 1500 select bytes 1000 to 2499, which is the range compared
        // below.
        request.files.add(new FileEntity("file", "clip.wav", file.getPath(), 1000, 1500));
        // The listener overwrites both slots on each call, so only its last report is checked.
        long[] progress = new long[2];

        int status = new UploadManager(null, new HttpClient.Builder().build())
                .upload(request, (uploaded, total) -> { progress[0] = uploaded; progress[1] = total; });

        assertEquals(200, status);
        ServiceServer.Received received = server.received("/upload/file").get(0);
        assertEquals("audio/wav", received.header("Content-Type"));
        assertArrayEquals(Arrays.copyOfRange(content, 1000, 2500), received.body);
        assertEquals(1500, progress[0]);
        // Both counts end at 1500, the slice size, not the file's 3000.
        assertEquals(1500, progress[1]);
    }
}
