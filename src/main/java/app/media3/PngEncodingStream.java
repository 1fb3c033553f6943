/*
 * Serves a PNG byte stream in three regions: a header buffer, the payloads of the added
 * PngChunkReader objects in order, and the fixed IEND_CHUNK trailer. addChunk sets the region
 * bounds, and read(byte[], int, int) walks readPosition across them; single-byte read always
 * throws. The constructor writes only the signature into the buffer and leaves its other bytes
 * zero.
 */
package app.media3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.CRC32;

public final class PngEncodingStream
extends InputStream {
    public static final byte[] PNG_HEADER = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
    public static final int PNG_HEADER_LENGTH = PNG_HEADER.length;
    public static final byte[] IEND_CHUNK;
    public static final int IEND_CHUNK_LENGTH;
    /**
     * With the 8-byte signature, IDAT_DATA_OFFSET is 16 and IDAT_CRC_OFFSET is 20.
     */
    public static final int IDAT_DATA_OFFSET = PNG_HEADER_LENGTH + 8;
    public static final int IDAT_CRC_OFFSET = IDAT_DATA_OFFSET + 4;
    public static final int IDAT_TRAILER_OFFSET;
    public final ArrayList<PngChunkReader> chunks;
    public int streamLength;
    public int idatEnd;
    public byte[] buffer;
    public final CRC32 crc;
    public int chunkIndex;
    public ChunkNode currentChunk;
    public int readPosition;
    public int bufferLimit;

    public PngEncodingStream() {
        // PNG signature followed by the 25-byte IHDR chunk
        int headerLength = PNG_HEADER_LENGTH + 25;
        this.buffer = new byte[headerLength];
        this.bufferLimit = headerLength;
        this.readPosition = 0;
        this.streamLength = 0;
        this.crc = new CRC32();
        this.chunks = new ArrayList<>(3);
        System.arraycopy(PNG_HEADER, 0, this.buffer, 0, PNG_HEADER_LENGTH);
    }

    @Override
    public final int read() {
        throw new UnsupportedOperationException("not support read by byte because of low performance");
    }

    @Override
    public final int read(byte[] dest, int offset, int length) {
        // Returns -1 once readPosition reaches streamLength.
        int remaining = this.streamLength - this.readPosition;
        if (remaining <= 0) {
            return -1;
        }
        // Copies at most length bytes and returns that whole count; for example, streamLength 100,
        // readPosition 90 and length 32 give 10.
        int count = Math.min(remaining, length);
        int end = offset + count;
        int left = count;
        while (left > 0) {
            int copied;
            int position = this.readPosition;
            int limit = this.bufferLimit;
            // Header region: bytes come straight from buffer.
            if (position < limit) {
                int headerBytes = Math.min(limit - position, left);
                System.arraycopy(this.buffer, position, dest, end - left, headerBytes);
                copied = headerBytes;
            } else {
                int chunkEnd = this.idatEnd;
                // Trailer region: the IEND_CHUNK index is readPosition minus idatEnd, so position
                // idatEnd + 4 copies from index 4.
                if (position >= chunkEnd) {
                    int trailerBytes = Math.min(this.streamLength - position, left);
                    System.arraycopy(IEND_CHUNK, position - chunkEnd, dest, end - left, trailerBytes);
                    copied = trailerBytes;
                } else {
                    // Chunk region: a short read means the current reader is spent, so chunkIndex
                    // moves on and the loop asks the next reader.
                    int chunkBytes = Math.min(chunkEnd - position, left);
                    PngChunkReader chunk = this.chunks.get(this.chunkIndex);
                    int readCount = chunk.readBytes(dest, end - left, chunkBytes);
                    if (readCount < chunkBytes) {
                        this.chunkIndex++;
                        copied = readCount;
                    } else {
                        copied = chunkBytes;
                    }
                }
            }
            left -= copied;
            this.readPosition += copied;
        }
        return count;
    }

    /**
     * Writes value big-endian; for example, 0x01020304 stores 1, 2, 3, 4 at offset through offset
     * + 3.
     */
    public static void writeInt(int value, byte[] dest, int offset) {
        dest[offset] = (byte)(value >> 24 & 255);
        dest[offset + 1] = (byte)(value >> 16 & 255);
        dest[offset + 2] = (byte)(value >> 8 & 255);
        dest[offset + 3] = (byte)(value & 255);
    }

    /**
     * Until a chunk is added, streamLength is 0 and read returns -1 at once.
     */
    public final void addChunk(PngChunkReader chunk) {
        this.chunks.add(chunk);
        // idatEnd is rebuilt on every call as the 33-byte header plus all payload sizes; payloads
        // of 100 and 50 give 183, and streamLength 195 with the 12-byte trailer.
        this.idatEnd = this.bufferLimit;
        Iterator<PngChunkReader> iterator = this.chunks.iterator();
        while (iterator.hasNext()) {
            this.idatEnd = iterator.next().payloadSize() + this.idatEnd;
        }
        this.streamLength = this.idatEnd + IEND_CHUNK_LENGTH;
    }

    static {
        IEND_CHUNK = new byte[]{0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
        IEND_CHUNK_LENGTH = IEND_CHUNK.length;
        // 29 is where the last four bytes of the 33-byte header buffer begin.
        IDAT_TRAILER_OFFSET = PNG_HEADER_LENGTH + 25 - 4;
    }

    public static final class ChunkNode {
        public final int type;
        public int end;
        public int start;
        public ChunkNode next;
        public ChunkNode prev;

        public ChunkNode(int type) {
            this.type = type;
        }
    }

}
