package app.media3;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ChunkHeaderReader extends EffectCommand {
    public int version;

    public int flags;

    public int timescale;

    public int duration;

    public int width;

    public int step;

    public InputStream stream;

    /**
     * Reads one int that is discarded, four ints, two shorts and two skipped bytes, in this order.
     * Shorts are sign-extended, so values above 32767 read as negative. A step of 0 becomes 100.
     */
    @Override
    public final void run(Mp4BoxReader mp4BoxReader) {
        mp4BoxReader.readInt();

        version = mp4BoxReader.readInt();
        flags = mp4BoxReader.readInt();
        timescale = mp4BoxReader.readInt();
        duration = mp4BoxReader.readInt();
        ByteBuffer byteBuffer = mp4BoxReader.buffer;
        width = byteBuffer.getShort();
        step = byteBuffer.getShort();

        if (step == 0) {
            step = 100;
        }
        mp4BoxReader.skipByte();
        mp4BoxReader.skipByte();
    }
}
