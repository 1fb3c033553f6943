// Stand-in for the HMS Audio Editor SDK's native media probe and audio encoder: reads the format of
// a WAV file from its header (other files report nothing), and encodes PCM into a WAV file (PCM, or
// IEEE float for 32 bits). For MP3 and AAC it writes the same PCM into a WAV beside the path and, when
// the input ends, encodes that WAV to the path with jave's ffmpeg (ws.schild:jave-core), then deletes it.
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioInfos;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import wav.WavHeader;
import ws.schild.jave.Encoder;
import ws.schild.jave.EncoderException;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

public final class HmcAudioEncoder {
    /** the output formats; MP3 and AAC are encoded from a WAV by jave */
    public static final int FORMAT_WAV = 0;
    public static final int FORMAT_MP3 = 1;
    public static final int FORMAT_AAC = 2;

    private final RandomAccessFile out;
    private final int sampleRate;
    private final int channels;
    private final int bitDepth;
    private long dataBytes;
    /** the input written by the last a(), handed out by c() */
    private byte[] output;
    private boolean inputEnded;
    private boolean released;
    /** for MP3 and AAC: the path and format encoded to from the WAV written, else null */
    private String path;
    private int format;

    private HmcAudioEncoder(RandomAccessFile out, int sampleRate, int channels, int bitDepth) throws IOException {
        this.out = out;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitDepth = bitDepth;
        out.setLength(0);
        out.write(header());
    }

    /** an encoder writing to the path, or null when the file can't be written */
    public static HmcAudioEncoder b(String path, int format, int sampleRate, int channels, int bitDepth) {
        try {
            HmcAudioEncoder encoder = new HmcAudioEncoder(new RandomAccessFile(new File(format == FORMAT_WAV ? path : path + ".wav"), "rw"),
                sampleRate, channels, bitDepth);
            encoder.path = format == FORMAT_WAV ? null : path;
            encoder.format = format;
            return encoder;
        } catch (IOException e) {
            return null;
        }
    }

    /** writes one buffer of interleaved PCM; null ends the input. 0 when taken, -1 on a write error */
    public synchronized int a(byte[] pcm) {
        if (pcm == null) {
            inputEnded = true;
            return 0;
        }
        try {
            out.write(pcm);
        } catch (IOException e) {
            return -1;
        }
        dataBytes += pcm.length;
        output = pcm;
        return 0;
    }

    /** the data written since the last call; null when there is none, empty once the input has ended */
    public synchronized byte[] c() {
        byte[] written = output;
        output = null;
        if (written == null && inputEnded) {
            return new byte[0];
        }
        return written;
    }

    /** writes the lengths into the header and closes the file; for MP3 and AAC encodes it to the path */
    public synchronized void d() {
        if (released) {
            return;
        }
        released = true;
        try {
            out.seek(0);
            out.write(header());
            out.close();
            if (path != null) {
                AudioAttributes audio = new AudioAttributes();
                audio.setCodec(format == FORMAT_MP3 ? "libmp3lame" : "aac");
                EncodingAttributes attributes = new EncodingAttributes();
                attributes.setOutputFormat(format == FORMAT_MP3 ? "mp3" : "adts");
                attributes.setAudioAttributes(audio);
                new Encoder().encode(new MultimediaObject(new File(path + ".wav")), new File(path), attributes);
                new File(path + ".wav").delete();
            }
        } catch (IOException | EncoderException e) {
            // the file stays as written
        }
    }

    private byte[] header() throws IOException {
        WavHeader header = new WavHeader();
        header.riffChunkSize = (int) (36 + dataBytes);
        header.fmtChunkSize = 16;
        header.audioFormat = (short) (bitDepth == 32 ? 3 : 1);
        header.numChannels = (short) channels;
        header.sampleRate = sampleRate;
        header.blockAlign = (short) (channels * bitDepth / 8);
        header.byteRate = sampleRate * header.blockAlign;
        header.bitsPerSample = (short) bitDepth;
        header.dataSize = (int) dataBytes;
        return header.getHeaderBytes();
    }

    public static AudioInfos getAudioInfo(String path) {
        AudioInfos infos = new AudioInfos();
        if (path == null) {
            return infos;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] header = new byte[12];
            if (file.read(header) != 12 || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                    || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
                return infos;
            }
            byte[] chunk = new byte[8];
            while (file.read(chunk) == 8) {
                String id = new String(chunk, 0, 4, "US-ASCII");
                int size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[size];
                    file.readFully(fmt);
                    ByteBuffer buffer = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    infos.channels = buffer.getShort(2);
                    infos.sampleRate = buffer.getInt(4);
                    infos.bitDepth = buffer.getShort(14);
                } else if ("data".equals(id)) {
                    int frameBytes = infos.channels * infos.bitDepth / 8;
                    if (frameBytes > 0 && infos.sampleRate > 0) {
                        infos.duration = (long) size / frameBytes * 1000000L / infos.sampleRate;
                        infos.isValidAudio = true;
                    }
                    break;
                } else {
                    file.seek(file.getFilePointer() + size + (size & 1));
                }
            }
        } catch (IOException e) {
            return infos;
        }
        return infos;
    }
}
