package com.fenvivik.clouddisktye;

import android.app.Activity;
import com.fenvivik.clouddisktye.backend.CloudDiskServer;
import localserver.ServiceServer;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the local replacements of the backend and of the editors'
 * services, runs the app under
 * Robolectric from the launcher and prints the screen it ends on, with a PNG in target/screen.png. Not one of the tests: run it by name,
 * {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        CloudDiskServer.start();
        new ServiceServer().start();
        AppRunner.hostAudio();
        Activity activity = AppRunner.launchFromStart();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : AppRunner.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        AppRunner.savePng(activity, png);
        System.out.println("Picture: " + png.getPath());
    }
}
