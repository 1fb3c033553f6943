/*
 * Tests the downsampling manager and its transcoder: fitSize's scaling of large sizes, how a
 * finished or failed transcode's callback affects the output files, and that a transcode reports a
 * failure when the editor's result method gets -1.
 */
package app.media3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownsamplingManagerTest {

    @Test
    public void largeVideosAreFittedInto1080x1920WithEvenSides() {
        // 3200 scales to 1920 by 0.6, so 1440 becomes 864; swapping the sides swaps the result.
        assertEquals(new Pair<>(864, 1920), DownsamplingManager.fitSize(1440, 3200));
        assertEquals(new Pair<>(1920, 864), DownsamplingManager.fitSize(3200, 1440));
        // Exactly half in each side gives 1080x1920.
        assertEquals(new Pair<>(1080, 1920), DownsamplingManager.fitSize(2160, 3840));
        // A size already within the bounds is kept unchanged, odd sides included.
        assertEquals(new Pair<>(721, 1281), DownsamplingManager.fitSize(721, 1281));
    }

    @Test
    public void aFinishedTranscodeIsFoundByItsSourceAndAFailedOneIsDeleted() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        DownsamplingManager manager = new DownsamplingManager();
        manager.contextRef = new WeakReference<>(context);
        File source = new File(context.getFilesDir(), "clip.mp4");
        Files.write(source.toPath(), "a short clip".getBytes());
        // No transcode has finished yet, so the source has no downsampled file.
        assertEquals("", manager.getDownSamplingFile(source.getPath()));

        File dir = new File(manager.getOutputDir());
        assertTrue(dir.mkdirs());
        // The final name is the output folder plus computeHash of the source path.
        String finalPath = manager.getOutputDir() + DownsamplingManager.computeHash(source.getPath());
        List<Integer> results = new ArrayList<>();
        HuaweiVideoEditor.c listener = new HuaweiVideoEditor.c() {
            @Override
            public void a(int progress) {
            }

            @Override
            public void b(int result) {
                results.add(result);
            }
        };
        manager.listener = listener;
        manager.fileInfo.outputPath = finalPath + ".temp";
        Files.write(new File(manager.fileInfo.outputPath).toPath(), new byte[] {1});
        // After b(0) with a .temp output present, the test expects the source to map to the final
        // path.
        manager.callback.b(0);
        assertEquals(finalPath, manager.getDownSamplingFile(source.getPath()));

        manager.listener = listener;
        manager.fileInfo.outputPath = dir + "/other.mp4.temp";
        Files.write(new File(manager.fileInfo.outputPath).toPath(), new byte[] {1});
        // After b(-2), the test expects the .temp file deleted; the listener has seen 0 and then
        // -2.
        manager.callback.b(-2);
        assertFalse(new File(manager.fileInfo.outputPath).exists());
        assertEquals(List.of(0, -2), results);
    }

    @Test
    public void aTranscodeWithNoVideoEncoderReportsFailure() throws Exception {
        FileInfo info = new FileInfo();
        info.inputPath = AppRunner.madeVideo("source.mp4", 3000L, 64, 36).getPath();
        info.outputPath = info.inputPath + ".small.mp4";
        info.endTimeMs = 3000L;
        info.width = 64;
        info.height = 36;
        Transcoder transcoder = new Transcoder(info);
        List<Integer> results = new ArrayList<>();
        transcoder.progressListener = new HuaweiVideoEditor.c() {
            @Override
            public void a(int progress) {
            }

            @Override
            public void b(int result) {
                results.add(result);
            }
        };
        // startTranscode returns 0 at start; the work runs on worker, so join waits for it before
        // the result is checked.
        assertEquals(0, transcoder.startTranscode());
        transcoder.worker.join();
        assertEquals(List.of(-1), results);
    }
}
