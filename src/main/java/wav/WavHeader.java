/*
 * Builds a PCM WAV file header from public fields the caller fills first: getHeaderBytes writes
 * the RIFF, fmt and data chunk heads, in that order, into one little-endian buffer.
 */
package wav;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 44-byte header of a PCM WAV file.
 */
public final class WavHeader {
    public int riffChunkSize;
    public int fmtChunkSize;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int dataSize;

    public byte[] getHeaderBytes() throws IOException {
        // The puts total exactly 44 bytes (12 RIFF, 24 fmt, 8 data), so array returns a full
        // header.
        ByteBuffer buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(new byte[] {'R', 'I', 'F', 'F'}).putInt(riffChunkSize).put(new byte[] {'W', 'A', 'V', 'E'});
        buffer.put(new byte[] {'f', 'm', 't', ' '}).putInt(fmtChunkSize).putShort(audioFormat).putShort(numChannels)
            .putInt(sampleRate).putInt(byteRate).putShort(blockAlign).putShort(bitsPerSample);
        buffer.put(new byte[] {'d', 'a', 't', 'a'}).putInt(dataSize);
        return buffer.array();
    }
}
