/*
 * Serves one frame-data chunk of an animated PNG as an ordinary image-data chunk, read straight
 * from the shared mapped buffer. readBytes walks the chunk by region: the length bytes come out as
 * crcExpected, the first two type bytes are overwritten, the 4-byte sequence number after the type
 * is skipped, the data is copied, and a CRC computed over the rewritten type and the data replaces
 * the stored one. The CRC is built as bytes pass, so the chunk must be read in order from its
 * start.
 */
package app.media3;

import java.nio.MappedByteBuffer;
import java.util.zip.CRC32;

public final class FdatChunkReader extends PngChunkReader {
    public final CRC32 crc;
    public final int crcStart;
    public boolean computeCrc = true;
    public final byte[] crcBuffer = new byte[4];
    public final byte[] crcExpected = new byte[4];
    /**
     * Offsets from the chunk start: the type begins at +4, the data at +8, and +12 is just past
     * the sequence number.
     */
    public final int offset4 = this.offsetX + 4;
    public final int offset6 = this.offsetX + 6;
    public final int offset8 = this.offsetX + 8;
    public final int offset12 = this.offsetX + 12;

    public FdatChunkReader(PngChunkReader chunk) {
        super(chunk);
        this.crc = new CRC32();
        this.crcStart = this.offsetY - 4;
        // The rewritten length drops the sequence number: a chunk of size 100 declares 96.
        PngEncodingStream.writeInt(this.size - 4, this.crcExpected, 0);
    }

    @Override
    public final int readBytes(byte[] bArr, int i, int i2) {
        int typeSize;
        MappedByteBuffer mappedByteBuffer = this.buffer;
        int iPosition = mappedByteBuffer.position();
        int i4 = this.offsetY - iPosition;
        int i5 = this.offset12;
        // Sequence bytes not yet passed produce no output, so they are taken out of the count
        // still to return.
        if (iPosition < i5) {
            typeSize = i5 - iPosition;
            i4 -= typeSize > 4 ? 4 : typeSize;
        }
        if (i4 <= 0) {
            return 0;
        }
        if (i4 > i2) {
            i4 = i2;
        }
        int i6 = i + i4;
        int i8 = i4;
        // Each pass handles the rest of one region, from the CRC backwards in the tests.
        while (i8 > 0) {
            CRC32 crc32 = this.crc;
            int i9 = this.crcStart;
            if (iPosition < i9) {
                if (iPosition >= i5) {
                    typeSize = i9 - iPosition;
                    if (i8 < typeSize) {
                        typeSize = i8;
                    }
                    int i10 = i6 - i8;
                    mappedByteBuffer.get(bArr, i10, typeSize);
                    if (this.computeCrc) {
                        crc32.update(bArr, i10, typeSize);
                    }
                } else if (iPosition >= this.offset8) {
                    // skipped bytes produce no output
                    typeSize = i5 - iPosition;
                    if (i8 < typeSize) {
                        typeSize = i8;
                    }
                    // Adding the skipped count back cancels the subtraction below, so skipping
                    // uses up no output room.
                    i8 += typeSize;
                    skip(typeSize);
                } else {
                    typeSize = this.offset8 - iPosition;
                    if (i8 < typeSize) {
                        typeSize = i8;
                    }
                    int i11 = i6 - i8;
                    mappedByteBuffer.get(bArr, i11, typeSize);
                    int i12 = this.offset6;
                    // The first two type bytes are replaced here, before the CRC update below
                    // reads them.
                    if (iPosition < i12) {
                        int i13 = (i12 - iPosition) - 2;
                        int i14 = typeSize - i13;
                        if (i14 >= 2) {
                            if (i13 >= 0) {
                                bArr[i13 + i11] = 73;
                            }
                            bArr[i13 + i11 + 1] = 68;
                        } else if (i14 == 1) {
                            bArr[i13 + i11] = 73;
                        }
                    }
                    int i15 = this.offset4;
                    // Length bytes are kept out of the CRC; only the type bytes after them are
                    // hashed.
                    if (iPosition < i15) {
                        int i16 = i15 - iPosition;
                        int i17 = typeSize - i16;
                        if (this.computeCrc && i17 > 0) {
                            crc32.update(bArr, i11 + i16, i17);
                        }
                        int i18 = i16 < typeSize ? i16 : typeSize;
                        if (i18 > 0) {
                            System.arraycopy(this.crcExpected, 4 - i16, bArr, i11, i18);
                        }
                    } else if (this.computeCrc) {
                        crc32.update(bArr, i11, typeSize);
                    }
                }
            } else {
                typeSize = this.offsetY - iPosition;
                if (i8 < typeSize) {
                    typeSize = i8;
                }
                // The CRC is finished the first time its region is reached; a later partial read
                // copies the same saved bytes.
                if (this.computeCrc) {
                    PngEncodingStream.writeInt((int) crc32.getValue(), this.crcBuffer, 0);
                    this.computeCrc = false;
                }
                System.arraycopy(this.crcBuffer, 4 - (this.offsetY - iPosition), bArr, i6 - i8, typeSize);
                skip(typeSize);
            }
            i8 -= typeSize;
            iPosition += typeSize;
        }
        return i4;
    }

    @Override
    public final int payloadSize() {
        // Length 4, type 4, data size-4 and CRC 4 bytes: size 100 gives 108.
        return this.size + 8;
    }
}
