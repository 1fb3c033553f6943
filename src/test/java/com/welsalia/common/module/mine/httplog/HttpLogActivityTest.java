/*
 * Drives the audio-clips screen to open its separation panel, which sends a request to a local
 * server. The test then opens the HTTP log screen and checks its first entry and what a tap on it
 * copies. setUp puts the app online and starts the server before each test, and tearDown stops it.
 * The log screen is built only once LogUtils.logDir holds at least one entry, so the request has
 * been logged before the list is read.
 */
package com.welsalia.common.module.mine.httplog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.LogUtils;
import localserver.SeparationServer;

/** The HTTP log lists the requests the app made; a tap on one copies its URL. */
@RunWith(RobolectricTestRunner.class)
public class HttpLogActivityTest {
    /**
     * Holds the generated WAV file, and JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit creates a new test instance per method, so each test gets its own server.
     */
    private final SeparationServer server = new SeparationServer();

    @Before
    public void setUp() throws Exception {
        AppRunner.goOnline();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheRequestTheSeparationPanelMade() throws Exception {
        // Writes a WAV into the temporary folder and starts the clips screen on it, using the
        // helpers shared with AudioClipsActivityTest.
        AudioClipsActivity activity = AudioClipsActivityTest.start(AudioClipsActivityTest.makeWav(folder.newFile("a.wav"), 200)).get();
        // the separation panel asks the service for its instruments when it opens
        AudioClipsActivityTest.menu(activity, R.string.accompaniment_separation);
        // Polls at most 500 times until the log directory exists and is non-empty. list() returns
        // null when the directory is missing, and each round sleeps 10 ms of real time, about 5 s
        // in all.
        for (int i = 0; i < 500 && (LogUtils.logDir.list() == null || LogUtils.logDir.list().length == 0); i++) {
            // Advancing the paused main looper lets callbacks posted from the request's thread
            // run, while the real sleep gives that thread time to work.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        HttpLogActivity log = Robolectric.buildActivity(HttpLogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HttpLogActivity.class)).setup().get();
        List<String> shown = AppRunner.visibleTexts(log);
        String url = server.baseUrl() + "/v1/audioeditor/separation/instruments";
        // Either verb passes as long as the first line starts with it and the full instruments
        // URL, and the whole list is the failure message.
        assertTrue(shown.toString(), shown.get(0).startsWith("POST " + url) || shown.get(0).startsWith("GET " + url));
        // The second visible text belongs to the same entry and carries its status code.
        assertTrue(shown.get(1).contains("Httpcode: 200"));

        RecyclerView list = log.findViewById(com.welsalia.common.R.id.rv_http_log);
        list.getChildAt(0).findViewById(com.welsalia.common.R.id.tv_http_log).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be that URL followed by a query string, so the tap copies the full
        // request URL rather than just the path.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(url + "?"));
    }
}
