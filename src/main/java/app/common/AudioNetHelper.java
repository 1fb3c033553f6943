package app.common;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a float animation value, and turns 16-bit little-endian PCM bytes into samples and back.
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
}
