package app.media3;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FrameControlChunk extends ParsedPngChunk {
    public int width;

    public int height;

    public int xOffset;

    public int yOffset;

    public int delayNumerator;

    public int delayDenominator;

    public InputStream stream;

    /**
     * Reads one int that is discarded, four ints, two shorts and two skipped bytes, in this order.
     * Shorts are sign-extended, so values above 32767 read as negative. A denominator of 0 becomes 100.
     */
    @Override
    public final void run(PngChunkReader reader) {
        reader.readInt();

        width = reader.readInt();
        height = reader.readInt();
        xOffset = reader.readInt();
        yOffset = reader.readInt();
        ByteBuffer byteBuffer = reader.buffer;
        delayNumerator = byteBuffer.getShort();
        delayDenominator = byteBuffer.getShort();

        if (delayDenominator == 0) {
            delayDenominator = 100;
        }
        reader.skipByte();
        reader.skipByte();
    }
}
