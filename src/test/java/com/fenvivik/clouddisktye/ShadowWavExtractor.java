/*
 * Makes Robolectric's MediaExtractor read WAV files the way a device does. setDataSource parses
 * the file with Wav.read and registers its PCM as the path's one track before the inherited code
 * opens it. seekTo then turns a time into a byte offset in that track with Wav.frameBytes. Files
 * that Wav.read can't parse come back as null and keep the tracks registered for them elsewhere.
 */
package com.fenvivik.clouddisktye;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's MediaExtractor as a device's reads a WAV file (robolectric.properties): the file's
 * PCM is one audio/raw track, selecting the selected track again keeps it, and a seek moves the read
 * position. Other files get the tracks given with {@link ShadowMediaExtractor#addTrack}.
 */
@Implements(MediaExtractor.class)
public class ShadowWavExtractor extends ShadowMediaExtractor {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        Wav wav = Wav.read(new File(path));
        if (wav != null) {
            DataSource source = DataSource.toDataSource(path);
            // Drops any tracks the static map already holds for this path, so opening the same WAV
            // again leaves it with one track rather than two.
            ReflectionHelpers.<Map<DataSource, ?>>getStaticField(ShadowMediaExtractor.class, "tracksMap").remove(source);
            addTrack(source, wav.format, wav.samples);
        }
        super.setDataSource(path);
    }

    @Implementation
    @Override
    protected void selectTrack(int index) {
        // A repeated select of the track already selected is skipped, so its read position
        // survives.
        if (getSampleTrackIndex() != index) {
            super.selectTrack(index);
        }
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
        int track = getSampleTrackIndex();
        MediaFormat format = track < 0 ? null : getTrackFormat(track);
        // Only tracks carrying a PCM encoding, which Wav.read sets, are seekable; with no track
        // selected or with any other format the call does nothing.
        if (format == null || !format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            return;
        }
        // Example: 500000 µs at 44100 Hz is frame 22050; at 4 bytes a frame for 16-bit stereo, the
        // read position becomes byte 88200.
        long frame = timeUs * format.getInteger(MediaFormat.KEY_SAMPLE_RATE) / 1_000_000L;
        ReflectionHelpers.<int[]>getField(this, "trackSampleReadPositions")[track] = (int) (frame * Wav.frameBytes(format));
        ReflectionHelpers.<int[]>getField(this, "trackLastReadSize")[track] = 0;
    }

    /** a WAV file's format (as a device's extractor gives it) and samples */
    static final class Wav {
        final MediaFormat format;
        final byte[] samples;

        private Wav(MediaFormat format, byte[] samples) {
            this.format = format;
            this.samples = samples;
        }

        /** the file's format and samples, or null when it is no WAV file */
        static Wav read(File file) {
            try {
                ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
                if (wav.limit() < 12 || !new String(wav.array(), 0, 4).equals("RIFF") || !new String(wav.array(), 8, 4).equals("WAVE")) {
                    return null;
                }
                int fmt = -1;
                // Walks the chunks from byte 12: each has an 8-byte id-and-size header, and an odd
                // size is followed by one pad byte. For example, a fmt chunk of size 16 starting
                // at 12 puts the next chunk at 36.
                for (int chunk = 12; chunk + 8 <= wav.limit(); chunk += 8 + wav.getInt(chunk + 4) + (wav.getInt(chunk + 4) & 1)) {
                    String id = new String(wav.array(), chunk, 4);
                    if (id.equals("fmt ")) {
                        fmt = chunk + 8;
                    } else if (id.equals("data") && fmt > 0) {
                        int channels = wav.getShort(fmt + 2);
                        int rate = wav.getInt(fmt + 4);
                        int bits = wav.getShort(fmt + 14);
                        byte[] samples = Arrays.copyOfRange(wav.array(), chunk + 8,
                            (int) Math.min(wav.limit(), chunk + 8L + wav.getInt(chunk + 4)));
                        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, rate, channels);
                        // 8 and 32 bits map to the 8-bit and float encodings; every other width is
                        // reported as 16-bit.
                        format.setInteger(MediaFormat.KEY_PCM_ENCODING, bits == 8 ? AudioFormat.ENCODING_PCM_8BIT
                            : bits == 32 ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT);
                        // Duration in microseconds from whole frames: 176400 bytes of 16-bit
                        // stereo is 44100 frames, which at 44100 Hz gives 1000000.
                        format.setLong(MediaFormat.KEY_DURATION, samples.length / (channels * bits / 8) * 1_000_000L / rate);
                        return new Wav(format, samples);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // Unreadable files and malformed fields, such as offsets past the end or a zero
                // channel count or rate, also end here as null.
                return null;
            }
            return null;
        }

        /** bytes of one sample frame */
        static int frameBytes(MediaFormat format) {
            int encoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
            return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                * (encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2);
        }
    }
}
