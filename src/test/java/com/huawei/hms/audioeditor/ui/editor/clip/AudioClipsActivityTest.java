package com.huawei.hms.audioeditor.ui.editor.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioClipsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** a 16-bit stereo 44100 Hz WAV of a 440 Hz tone */
    public static File makeWav(File file, int millis) throws IOException {
        int frames = 44100 * millis / 1000;
        ByteBuffer buffer = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVE".getBytes());
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(44100)
            .putInt(44100 * 4).putShort((short) 4).putShort((short) 16);
        buffer.put("data".getBytes()).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / 44100.0) * 8000);
            buffer.putShort(sample).putShort(sample);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer.array());
        }
        return file;
    }

    public static ActivityController<AudioClipsActivity> start(File... wavs) {
        AppRunner.hostAudio();
        ArrayList<String> paths = new ArrayList<>();
        for (File wav : wavs) {
            paths.add(wav.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioClipsActivity.class)
            .putStringArrayListExtra(AudioClipsActivity.EXTRA_AUDIO_PATHS, paths);
        ActivityController<AudioClipsActivity> controller = Robolectric.buildActivity(AudioClipsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void opensWithTheGivenAudioOnTheTimelineAndTheEditMenu() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1500);
        AudioClipsActivity activity = start(wav).get();

        assertEquals(1, activity.viewModel.getAssetList().size());
        AudioAsset asset = (AudioAsset) activity.viewModel.getAssetList().get(0);
        assertEquals("tone.wav", asset.audioName);
        assertEquals(1500, asset.endTime - asset.startTime);
        assertEquals(asset.assetId, activity.viewModel.assetIdLiveData.getValue());
        assertEquals(1500, activity.viewModel.timeline.endTime);
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void playsTheSelectedAudioToItsEndAndStops() throws Exception {
        File wav = makeWav(folder.newFile("short.wav"), 400);
        AudioClipsActivity activity = start(wav).get();
        AudioClipController controller = activity.controller;

        ((PlayControlListener) controller.playControlView.callback).setPlaying(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.playControlView.playButton.isSelected());
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.playing);
        assertFalse(controller.playControlView.playButton.isSelected());
        assertEquals(0, activity.editor.e_3.currentTime);
        assertEquals(400, controller.rangeEnd);
    }
}
