package app.audio4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tap rule of the cloud disk's file lists and search results (their click handlers ask it). */
@RunWith(RobolectricTestRunner.class)
public class AudioUtilsTest {
    @Test
    public void aSecondTapWithinASecondIsRefusedAndStillCounts() {
        View item = new View(RuntimeEnvironment.getApplication());
        assertTrue(AudioUtils.isClickAllowed(item));
        assertFalse(AudioUtils.isClickAllowed(item));
        assertFalse(AudioUtils.isClickAllowed(item));
        // a tap a second after the last one (refused or not) passes again
        item.setTag(2131364248, System.currentTimeMillis() - 1000L);
        assertTrue(AudioUtils.isClickAllowed(item));
        assertTrue(AudioUtils.isClickAllowed(null));
    }
}
