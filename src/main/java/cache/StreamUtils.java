/*
 * Reads a whole buffered stream into a UTF-8 string and closes it. It also provides a small
 * two-field holder whose constructor sets both fields to "" for every kind except 3, which leaves
 * them null.
 */
package cache;

import com.welsalia.base.arch.list.ListUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StreamUtils {
    public Object first;
    public Object second;

    public StreamUtils(int i) {
        switch (i) {
            case 3:
                break;
            default:
                this.first = "";
                this.second = "";
                break;
        }
    }

    /**
     * Bytes are gathered in 1024-byte chunks and decoded only once at end of stream, so a
     * multi-byte UTF-8 character split across two chunks still decodes correctly. The caller's
     * stream is closed in finally, even when read throws.
     */
    public static String readStream(BufferedInputStream bufferedInputStream) throws IOException {
        byte[] bArr = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream(4096);
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read == -1) {
                    return byteArrayOutputStream.toString("UTF-8");
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } finally {
            ListUtils.closeQuietly(bufferedInputStream);
            ListUtils.closeQuietly(byteArrayOutputStream);
        }
    }
}
