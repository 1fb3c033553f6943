/*
 * Checks FadeEffect.applyFade on batches of one frame placed at chosen times. frameAt builds one
 * 16-bit little-endian stereo frame, with both channels set to the same sample and the time given
 * in microseconds. firstSample reads the left sample back after the fade.
 */
package audio.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * The fade stage of a clip's engine: a linear gain over the first and last milliseconds, taken
 * from the frame's timestamp.
 */
public class FadeEffectTest {
    private static FrameBatch frameAt(long timeMs, short sample) {
        byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putShort(sample).putShort(sample).array();
        FrameBatch batch = new FrameBatch();
        batch.frames.add(new AudioFrame(bytes, 16, 2, 44100, timeMs * 1000));
        return batch;
    }

    private static short firstSample(FrameBatch batch) {
        return ByteBuffer.wrap(batch.frames.get(0).bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    @Test
    public void scalesTheStartAndTheEndAndPassesTheRest() {
        // The numbers below bear out a 1000 ms fade-in and a 500 ms fade-out on a clip running
        // from 0 to 4000 ms. At 250 ms the sample is 10000 × 250/1000 = 2500. At 3700 ms, 300 ms
        // before the end, it is 10000 × 300/500 = 6000.
        FadeEffect fade = new FadeEffect(1000, 500, 0, 4000);

        assertEquals(2500, firstSample(fade.applyFade(frameAt(250, (short) 10000))));
        assertEquals(6000, firstSample(fade.applyFade(frameAt(3700, (short) 10000))));
        FrameBatch middle = frameAt(2000, (short) 10000);
        // Outside both fades, including past the clip's end, the batch comes back as the very same
        // object.
        assertSame(middle, fade.applyFade(middle));
        FrameBatch after = frameAt(5000, (short) 10000);
        assertSame(after, fade.applyFade(after));
    }
}
