/*
 * Robolectric tests of AudioExportActivity as reached from the clip editor. openExport builds a
 * host AudioClipsActivity with one tone clip per lane, applies an optional change and presses the
 * host's export control. It then starts the export activity from the intent the host emitted. Each
 * test sets a name and a format or rate, presses start, waits for the export to end and reads the
 * file back. WAV files are checked by their header and samples directly; MP3 and AAC are decoded
 * to PCM through the JAVE ffmpeg wrapper.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ws.schild.jave.Encoder;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

@RunWith(RobolectricTestRunner.class)
public class AudioExportActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** the host with a clip of the length on each of the lanes, its export control pressed */
    private AudioExportActivity openExport(int millis, int lanes) throws Exception {
        // The change does nothing, so the host exports its clips as loaded.
        return openExport(millis, lanes, host -> { });
    }

    /** the same, after the change made on the host */
    private AudioExportActivity openExport(int millis, int lanes, Consumer<AudioClipsActivity> change) throws Exception {
        File[] wavs = new File[lanes];
        for (int i = 0; i < lanes; i++) {
            wavs[i] = AudioClipsActivityTest.makeWav(folder.newFile("clip" + i + ".wav"), millis);
        }
        AudioClipsActivity host = AudioClipsActivityTest.start(wavs).get();
        // The change runs before export is pressed, so the intent is built from the changed host.
        change.accept(host);
        host.findViewById(R.id.audio_export).performClick();
        // Robolectric records the activity the host started instead of launching it, so the test
        // builds it from that same intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AudioExportActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AudioExportActivity.class, intent).setup().get();
    }


    @Test
    public void exportsTheTimelineToAWavOfItsLength() throws Exception {
        AudioExportActivity activity = openExport(1500, 1);
        activity.nameText.setText("mix");
        activity.findViewById(R.id.export_rate_48000).performClick();
        activity.findViewById(R.id.export_start).performClick();
        View delete = activity.findViewById(R.id.export_delete);
        // The delete control becoming visible marks a finished export.
        AudioClipsActivityTest.waitFor(() -> delete.getVisibility() == View.VISIBLE);

        File out = new File(activity.outputPath);
        assertEquals("mix.wav", out.getName());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertFalse(activity.progressDialog.isAdded());
        // 1.5 s of 48 kHz 16-bit stereo after the 44-byte header
        assertEquals(44 + 72000 * 4, out.length());
        byte[] header = new byte[44];
        try (RandomAccessFile file = new RandomAccessFile(out, "r")) {
            file.readFully(header);
        }
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        // Bytes 24 and 40 of the header hold the sample rate and data size: 48000, and 72000
        // frames × 4 bytes = 288000.
        assertEquals(48000, fields.getInt(24));
        assertEquals(72000 * 4, fields.getInt(40));
        assertTrue(activity.mediaPlayer != null);
    }

    @Test
    public void exportsTheTimelineToAnMp3AndAnAacOfItsLength() throws Exception {
        AudioExportActivity activity = openExport(1500, 1);
        activity.nameText.setText("mix");
        for (int format : new int[] {R.id.export_mp3, R.id.export_aac}) {
            activity.findViewById(format).performClick();
            activity.findViewById(R.id.export_start).performClick();
            // Each format waits for the progress dialog to close before its file is examined.
            AudioClipsActivityTest.waitFor(() -> !activity.progressDialog.isAdded());

            // an MP3 or AAC (ADTS) file, whose PCM, decoded by ffmpeg into a WAV, lasts the timeline's 1.5 s
            // (the AAC one frame or so more: the encoder's priming and its last frame filled up)
            MultimediaObject media = new MultimediaObject(new File(activity.outputPath));
            assertEquals(format == R.id.export_mp3 ? "mp3" : "aac", media.getInfo().getFormat());
            AudioAttributes pcm = new AudioAttributes();
            pcm.setCodec("pcm_s16le");
            EncodingAttributes wav = new EncodingAttributes();
            wav.setOutputFormat("wav");
            wav.setAudioAttributes(pcm);
            File decoded = new File(folder.getRoot(), "decoded" + format + ".wav");
            new Encoder().encode(media, decoded, wav);
            // The duration is in microseconds: 1.5 s, within 50 ms.
            assertEquals(1500000, HmcAudioEncoder.getAudioInfo(decoded.getPath()).duration, 50000);
            // No file named the output path plus ".wav" stays beside the output.
            assertFalse(new File(activity.outputPath + ".wav").exists());
        }
    }

    @Test
    public void exportsTheMixOfTheLanesAndPlaysIt() throws Exception {
        AudioExportActivity activity = openExport(1000, 2);
        activity.nameText.setText("two");
        // 44100 Hz matches the source clips, so the mix has the source's length and its samples
        // line up position by position.
        activity.findViewById(R.id.export_rate_44100).performClick();
        activity.findViewById(R.id.export_start).performClick();
        View delete = activity.findViewById(R.id.export_delete);
        AudioClipsActivityTest.waitFor(() -> delete.getVisibility() == View.VISIBLE);

        // each sample is the sum of the two clips' samples
        ByteBuffer source = ByteBuffer.wrap(Files.readAllBytes(folder.getRoot().toPath().resolve("clip0.wav")))
            .order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer mix = ByteBuffer.wrap(Files.readAllBytes(new File(activity.outputPath).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(source.limit(), mix.limit());
        // Starting past the 44-byte header, each 16-bit sample is twice the source's because both
        // lanes hold identical tones; a peak of 2 × 8000 = 16000 still fits a short.
        for (int i = 44; i < mix.limit(); i += 2) {
            assertEquals(2 * source.getShort(i), mix.getShort(i));
        }

        activity.findViewById(R.id.export_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
        // The player's duration is the timeline's 1000 ms.
        assertEquals(1000, activity.mediaPlayer.getDuration());
    }

    @Test
    public void aLaneHeadsSoundOffLeavesTheLaneOutOfTheMix() throws Exception {
        AudioExportActivity activity = openExport(1000, 2, host -> {
            RecyclerView heads = host.findViewById(R.id.rv_lane_heads);
            // getChildAt(1) is the second lane's head while the heads list is at its top.
            heads.getChildAt(1).findViewById(R.id.audio_sound_off).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        activity.nameText.setText("one");
        activity.findViewById(R.id.export_rate_44100).performClick();
        activity.findViewById(R.id.export_start).performClick();
        View delete = activity.findViewById(R.id.export_delete);
        AudioClipsActivityTest.waitFor(() -> delete.getVisibility() == View.VISIBLE);

        // only the first lane's clip is heard
        byte[] source = Files.readAllBytes(folder.getRoot().toPath().resolve("clip0.wav"));
        byte[] mix = Files.readAllBytes(new File(activity.outputPath).toPath());
        // Whole files match, header included: the muted lane adds nothing, and the 44100 Hz header
        // equals makeWav's.
        assertArrayEquals(source, mix);
    }

    @Test
    public void aFileThatCantBeWrittenFailsTheExport() throws Exception {
        AudioExportActivity activity = openExport(400, 1);
        // "missing/mix" names a folder that doesn't exist, so the output can't be created. The
        // export fails with a toast, no file and a hidden delete control.
        activity.nameText.setText("missing/mix");
        activity.findViewById(R.id.export_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.export_audio_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isAdded());
        assertFalse(new File(activity.outputPath).exists());
        assertEquals(View.GONE, activity.findViewById(R.id.export_delete).getVisibility());
    }
}
