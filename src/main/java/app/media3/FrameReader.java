package app.media3;

import com.huawei.hms.videoeditor.sdk.support.EditorException;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.CRC32;

/**
 * Walks the chunks of an animated PNG file: the header (IHDR), the animation control (acTL) and,
 * frame by frame, a frame control (fcTL) with the image data after it, each frame served as a
 * standalone PNG stream.
 */
public final class FrameReader {
    private static final int IHDR = 0x49484452;
    private static final int ACTL = 0x6163544C;
    private static final int FCTL = 0x6663544C;
    private static final int IDAT = 0x49444154;
    private static final int FDAT = 0x66644154;
    private static final int IEND = 0x49454E44;

    private final MappedByteBuffer buffer;
    private final PngChunkReader cursor;
    private int ihdrOffset = -1;

    public FrameReader(String path) throws IOException, EditorException {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            buffer = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
        }
        for (int i = 0; i < PngEncodingStream.PNG_HEADER_LENGTH; i++) {
            if (buffer.limit() <= i || buffer.get(i) != PngEncodingStream.PNG_HEADER[i]) {
                throw new EditorException("not a png file: " + path);
            }
        }
        cursor = new PngChunkReader(buffer);
        cursor.seek(PngEncodingStream.PNG_HEADER_LENGTH);
        cursor.readBoxHeader();
    }

    /** Moves the cursor to the next chunk of a type at or after it; false at the end. */
    private boolean find(int wanted) {
        while (true) {
            if (cursor.type == wanted) {
                return true;
            }
            if (cursor.offsetY < 0 || cursor.offsetY + 8 > buffer.limit()) {
                return false;
            }
            cursor.reread();
        }
    }

    public final ImageHeaderChunk readDimensions() throws EditorException {
        if (!find(IHDR)) {
            throw new EditorException("no IHDR");
        }
        ihdrOffset = cursor.offsetX;
        ImageHeaderChunk box = new ImageHeaderChunk();
        cursor.visitBox(box);
        return box;
    }

    public final AnimationControlChunk readAnimationControl() throws EditorException {
        if (!find(ACTL)) {
            throw new EditorException("no acTL");
        }
        AnimationControlChunk state = new AnimationControlChunk();
        cursor.visitBox(state);
        return state;
    }

    /** The next frame's control, with its image as a PNG stream; null when no frame is left. */
    public final FrameControlChunk nextFrame() {
        if (!find(FCTL)) {
            return null;
        }
        FrameControlChunk header = new FrameControlChunk();
        cursor.visitBox(header);
        PngEncodingStream stream = new PngEncodingStream();
        writeHeader(stream.buffer, header.width, header.height);
        while (cursor.offsetY >= 0) {
            cursor.reread();
            if (cursor.type == IDAT) {
                stream.addChunk(new PngChunkReader(cursor));
            } else if (cursor.type == FDAT) {
                stream.addChunk(new FdatChunkReader(cursor));
            } else if (cursor.type == FCTL || cursor.type == IEND) {
                break;
            }
        }
        if (!stream.chunks.isEmpty()) {
            // The chunks share the file's buffer and are read one after the other from here.
            buffer.position(stream.chunks.get(0).offsetX);
        }
        header.stream = stream;
        return header;
    }

    /** Writes after the signature an IHDR chunk of the file's, with a frame's size. */
    private void writeHeader(byte[] out, int width, int height) {
        int at = PngEncodingStream.PNG_HEADER_LENGTH;
        ByteBuffer ihdr = buffer.duplicate();
        ihdr.position(ihdrOffset);
        ihdr.get(out, at, 25);
        PngEncodingStream.writeInt(width, out, at + 8);
        PngEncodingStream.writeInt(height, out, at + 12);
        CRC32 crc = new CRC32();
        crc.update(out, at + 4, 17);
        PngEncodingStream.writeInt((int) crc.getValue(), out, at + 21);
    }
}
