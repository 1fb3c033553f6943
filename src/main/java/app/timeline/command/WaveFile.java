/*
 * Parses the RIFF/WAVE header of a file into format fields, and provides a helper that
 * concatenates files. parseHeader reads the fmt chunk and skips any fmt extension and any chunks
 * before data. It adds their sizes to headerSize, so the sample data begins headerSize + 44 bytes
 * into the file. readInfo opens the file, runs parseHeader, and packs the results with a SHA-256
 * of the file into a CacheInfo. The static readers decode little-endian values; on a short read
 * they log and return zeroed data instead of throwing.
 */
package app.timeline.command;

import hash.HashUtil;
import app.audio4.AudioUtils;
import app.peldanor.CacheInfo;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import util.log.LogUtil;

public final class WaveFile {
    public final String path;

    /**
     * Bytes per frame, covering all channels of one sample, as read from the fmt chunk; it is zero
     * until parseHeader runs.
     */
    public int blockAlign;

    public long dataLength = 0;

    public int audioFormat = 0;

    public int channels = 0;

    public long sampleRate = 0;

    public int bitsPerSample = 0;

    /**
     * Header bytes beyond the canonical 44: the fmt extension bytes plus the full size of each
     * chunk between fmt and data.
     */
    public int headerSize = 0;

    public boolean headerParsed = false;

    /**
     * Returns null when parsing or hashing throws IOException, and closes both streams either way.
     * parseHeader leaves its values in this object's fields.
     */
    public CacheInfo readInfo() {
        String path = this.path;
        CacheInfo info = new CacheInfo();
        FileInputStream fileInputStream = null;
        BufferedInputStream inputStream = null;

        try {
            fileInputStream = new FileInputStream(path);
            inputStream = new BufferedInputStream(fileInputStream);

            parseHeader(inputStream);

            // maximum sample amplitude: 127 for 8-bit, 32767 otherwise
            int maxAmplitude;
            if (bitsPerSample == 8) {
                maxAmplitude = (int)Math.sqrt(16129.0D);
            } else {
                maxAmplitude = (int)Math.sqrt(1.073676289E9D);
            }

            info.blockAlign = blockAlign;
            info.channelCount = channels;
            info.sampleRate = maxAmplitude;
            // The hash covers the whole file, so any changed byte changes it, header bytes
            // included.
            info.hash = HashUtil.sha256OfFile(new File(path));
            return info;
        } catch (IOException e) {
            LogUtil.logInfo("parse wave file got exception " + e.getMessage());
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                LogUtil.logInfo(e.getMessage());
            }

        }
    }

    /**
     * Expects the stream at the start of the file and leaves it at the first data byte. Fields are
     * read in fmt chunk order: format, channels, sample rate, byte rate, block align and bits per
     * sample.
     */
    public void parseHeader(BufferedInputStream wavein) throws IOException {
        String chunkID = readChunkId(wavein);
        if (!chunkID.endsWith("RIFF")) {
            throw new IOException("RIFF miss");
        }

        // RIFF chunk size, not used
        readUInt32(wavein);

        chunkID = readChunkId(wavein);
        if (!chunkID.endsWith("WAVE")) {
            throw new IOException("WAVE miss");
        }

        long chunk1Size;
        chunkID = readChunkId(wavein);
        if (!chunkID.endsWith("fmt ")) {
            throw new IOException("fmt miss");
        }

        chunk1Size = readUInt32(wavein);
        audioFormat = readShort(wavein);
        channels = readShort(wavein);
        AudioUtils.newStringBuilder("numChannels is ").append(channels);
        sampleRate = readUInt32(wavein);
        AudioUtils.newStringBuilder("sampleRate is ").append(sampleRate);
        // byte rate, not used
        readUInt32(wavein);
        blockAlign = readShort(wavein);
        bitsPerSample =  readShort(wavein);

        AudioUtils.newStringBuilder("bitsPerSample is ").append(bitsPerSample);

        if (chunk1Size > Integer.MAX_VALUE) {
            throw new IOException("fmt size invalid");
        }

        // The base fmt chunk holds 16 bytes. Anything beyond that, such as the 2 extension bytes
        // of an 18-byte chunk, is skipped and counted in headerSize.
        int chunk1ExtraSize = (int) (chunk1Size - 16L);
        if (chunk1ExtraSize > 0) {
            headerSize += chunk1ExtraSize;
            skipBytes(wavein,chunk1ExtraSize);
        }

        do {
            chunkID = readChunkId(wavein);
            // Any chunk other than data is skipped. At end of stream readChunkId yields zero bytes
            // and available() is 0, so control falls to the data branch, which throws.
            if (!chunkID.equals("data") && wavein.available() > 0) {
                long chunkSize = readUInt32(wavein);
                if (chunkSize >= Integer.MAX_VALUE) {
                    throw new IOException("chunk size invalid");
                }

                int allChunkSize = (int) chunkSize;
                // chunks are padded to an even size
                if (allChunkSize % 2 == 1) {
                    allChunkSize++;
                }

                headerSize = headerSize + 8 + allChunkSize;
                skipBytes(wavein,allChunkSize);
            } else {
                if (!chunkID.endsWith("data")) {
                    throw new IOException("data miss");
                }

                // Size of the sample data in bytes; the stream now sits at the data's first byte.
                dataLength = readUInt32(wavein);
                AudioUtils.newStringBuilder("data length is ").append(dataLength);
                return;
            }
        } while(true);
    }

    public WaveFile(String path) {
        this.path = path;
    }

    public static short readShort(BufferedInputStream in) {
        byte[] buf = new byte[2];
        short ret = 0;

        try {
            if (in.read(buf) != 2) {
                throw new IOException("no more data!!!");
            }

            ret = (short) (((buf[1] << 8) | (buf[0] & 0xff)));
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }

        return ret;
    }

    public static String readChunkId(BufferedInputStream in) {
        byte[] buf = new byte[4];

        try {
            if (in.read(buf) != 4) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }

        return new String(buf,StandardCharsets.UTF_8);
    }

    /**
     * Assembles four little-endian bytes into a long, so the top bit is not treated as a sign:
     * bytes 0x44 0xAC 0x00 0x00 give 44100.
     */
    public static long readUInt32(BufferedInputStream in) {
        long ret = 0;

        try {
            byte[] buf = new byte[4];
            if (in.read(buf) != 4) {
                throw new IOException("no more data!!!");
            }

            ret = ((long) (buf[3] & 0xff) << 24) | ((buf[0] & 0xff) | ((buf[1] & 0xff) << 8) | ((buf[2] & 0xff) << 16));
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }

        return ret;
    }

    /**
     * skip may return 0 before the end of the stream, so one byte is read to tell the two cases
     * apart. At end of stream the loop stops and the shortfall is only logged.
     */
    public static void skipBytes(BufferedInputStream in, int len) {
        try {
            long remaining = len;
            while (remaining > 0) {
                long skipped = in.skip(remaining);
                if (skipped <= 0) {
                    if (in.read() == -1) {
                        throw new IOException("no more data!!!");
                    }
                    skipped = 1;
                }
                remaining -= skipped;
            }
        } catch (IOException e) {
            LogUtil.logInfo(e.getMessage());
        }
    }

    /**
     * Appends each input file to outFile in array order and deletes each input once it has been
     * copied; a failed delete is only logged. outFile is truncated when it is opened.
     */
    public static void mergeFiles(String outFile, String[] files) {
        FileChannel outChannel = null;

        try {
            outChannel = new FileOutputStream(outFile).getChannel();
            for (String f : files) {
                Charset charset = Charset.forName("utf-8");
                CharsetDecoder decoder = charset.newDecoder();
                CharsetEncoder encoder = charset.newEncoder();
                FileChannel fc = new FileInputStream(f).getChannel();
                try {
                ByteBuffer bb = ByteBuffer.allocate(8192);
                // Encoding the decoded fresh buffer produces the byte buffer that the loop fills
                // from fc and writes out; bb itself carries no data.
                ByteBuffer outCharBuffer = encoder.encode(decoder.decode(bb));
                while (true) {
                    // Each pass reads a chunk into the buffer, flips it to write those bytes, then
                    // clears it for the next read, until fc reports end of file.
                    if (fc.read(outCharBuffer) == -1) {
                        break;
                    }

                    ((Buffer) bb).flip();
                    ((Buffer) outCharBuffer).flip();

                    outChannel.write(outCharBuffer);
                    ((Buffer) bb).clear();
                    ((Buffer) outCharBuffer).clear();
                }
                } finally {
                    fc.close();
                }
                if (!new File(f).delete()) {
                    LogUtil.logInfo("delete temp file failed");
                }
            }
        } catch (IOException e) {
            // A partial merge is removed, so the caller's next run builds it again from the source.
            new File(outFile).delete();
            LogUtil.logInfo(e.getMessage());
        } finally {
            try {
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                AudioUtils.logIoError(e,AudioUtils.newStringBuilder("mergeFiles: "));
            }

        }
    }
}
