/*
 * Serves the bytes of one ChunkHeader to Android media playback as a MediaDataSource, reading
 * straight from the chunk's data array.
 */
package tts;

import android.media.MediaDataSource;
import android.os.Build;

import androidx.annotation.RequiresApi;

import util.log.LogUtil;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class ByteArrayMediaDataSource extends MediaDataSource {
    public final ChunkHeader buffer;

    public ByteArrayMediaDataSource(ChunkHeader chunkHeader) {
        this.buffer = chunkHeader;
    }

    @Override
    public final void close() {
        // Closing only logs; the chunk's data is left untouched.
        LogUtil.logWarn("close");
    }

    @Override
    public final long getSize() {
        int i = LogUtil.logLevel;
        return this.buffer.getData().length;
    }

    @Override
    public final int readAt(long j2, byte[] bArr, int i, int i2) {
        int i3;
        ChunkHeader chunkHeader = this.buffer;
        if (j2 >= chunkHeader.getData().length) {
            return -1;
        }
        int i4 = (int) j2;
        int i5 = i4 + i2;
        if (i5 > chunkHeader.getData().length) {
            i3 = (chunkHeader.getData().length - i5) + i2;
        } else {
            i3 = i2;
        }
        System.arraycopy(chunkHeader.getData(), i4, bArr, i, i3);
        return i3;
    }
}
