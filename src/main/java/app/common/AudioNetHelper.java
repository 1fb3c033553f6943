package app.common;

import app.net2.PingResult;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a float animation value, turns 16-bit little-endian PCM bytes into samples and back, and reads a ping's delay.
 */
public final class AudioNetHelper implements ValueFactory {
    public static final AudioNetHelper INSTANCE = new AudioNetHelper();

    @Override
    public Object parseValue(JsonReader reader, float scale) throws IOException {
        return (float) reader.nextDouble() * scale;
    }

    public short[] bytesToShorts(byte[] bytes) {
        short[] samples = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    public byte[] shortsToBytes(short[] samples) {
        ByteBuffer buffer = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asShortBuffer().put(samples);
        return buffer.array();
    }

    /** a line of the ping command's output with "time=" gives the delay, as "12.3 ms" */
    public static void parsePingOutput(String line, PingResult result) {
        int index = line.indexOf("time=");
        if (index >= 0) {
            result.delay = line.substring(index + "time=".length());
        }
    }
}
