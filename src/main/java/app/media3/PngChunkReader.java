/*
 * Walks PNG chunks in a memory-mapped buffer, where each chunk is a 4-byte length, a 4-byte type,
 * that many data bytes and a 4-byte CRC. offsetX holds the current chunk's start and offsetY the
 * next chunk's start, which also bounds readBytes. readBoxHeader and reread advance one chunk at a
 * time, while visitBox and readPayload read the current chunk and then restore the buffer
 * position.
 */
package app.media3;

import java.nio.Buffer;
import java.nio.MappedByteBuffer;

public class PngChunkReader extends PositionedBase {

    public final MappedByteBuffer buffer;
    public int savedPosition = -1;

    public PngChunkReader(MappedByteBuffer mappedByteBuffer) {
        buffer = mappedByteBuffer;
    }
    public PngChunkReader(PngChunkReader other) {
        super(other);
        this.buffer = other.buffer;
        this.savedPosition = other.savedPosition;
    }
    /**
     * Assumes the buffer is positioned at offsetX. Example: a 13-byte chunk at offset 8 has its
     * CRC end at 8 + 13 + 12 = 33, which becomes offsetY.
     */
    public final int readBoxHeader() {
        this.size = readInt();
        this.type = readInt();
        skip(this.size);
        readInt();
        // 1229278788 is "IEND"; there is no next entry after it
        this.offsetY = this.type == 1229278788 ?
                -1 :
                this.offsetX + this.size + 12;
        return this.offsetY;
    }

    public int readBytes(byte[] bytes, int offset, int length) {
        int end = this.offsetY;
        MappedByteBuffer buffer = this.buffer;
        // Example: with offsetY 33 and position 30, a request for 10 bytes copies 3; at or past
        // offsetY it copies none.
        int remaining = end - buffer.position();
        if (remaining <= 0) {
            return 0;
        }
        if (remaining <= length) {
            length = remaining;
        }
        buffer.get(bytes, offset, length);
        return length;
    }

    public final void skip(int skippedPos) {
        this.buffer.position(this.buffer.position() + skippedPos);
    }

    public final int readInt() {
        return this.buffer.getInt();
    }

    public final void seek(int position) {
        this.offsetX = position;
        this.offsetY = position;
        this.buffer.position(position);
        this.savedPosition = -1;
    }

    public int payloadSize() {
        return this.size + 12;
    }

    /**
     * Moves to the next chunk; offsetY must not be -1, because Buffer.position rejects a negative
     * position.
     */
    public final int reread() {
        seek(this.offsetY);
        return readBoxHeader();
    }

    public final void skipByte() {
        this.buffer.get();
    }

    /**
     * Reads the header at offsetX into the chunk and runs its parse. The caller's position is restored
     * even when run throws.
     */
    public final void visitBox(ParsedPngChunk chunk) {
        Buffer buffer = this.buffer;
        int position = buffer.position();

        buffer.position(this.offsetX);

        try {
            chunk.size = readInt();
            chunk.type = readInt();
            chunk.run(this);
            readInt();
        } finally {
            buffer.position(position);

        }
    }
    /**
     * Copies size + 12 bytes starting at offsetX, covering the whole chunk with its header and
     * CRC. readBytes stops at offsetY, so after the terminal chunk, where offsetY is -1, the array
     * stays zero-filled.
     */
    public final byte[] readPayload() {
        int payloadSize = payloadSize();
        byte[] bArr = new byte[payloadSize];
        Buffer buffer = this.buffer;
        this.savedPosition = buffer.position();
        buffer.position(this.offsetX);
        readBytes(bArr, 0, payloadSize);

        int savedPosition2 = this.savedPosition;
        if (savedPosition2 >= 0) {
            buffer.position(savedPosition2);
            this.savedPosition = -1;

        }
        return bArr;
    }
}
