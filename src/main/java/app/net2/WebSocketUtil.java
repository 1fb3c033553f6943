package app.net2;

import okio.Buffer;

public final class WebSocketUtil {

    /**
     * Validates the close code and returns a description of why it's invalid. Returns null if the
     * code is valid.
     */
    public static String closeCodeMessage(int code) {
        if (code >= 1000 && code < 5000) {
            // Inside [1000,5000), the ranges 1004-1006 and 1012-2999 are reserved; for example,
            // 1005 is rejected and 3000 is accepted.
            if ((code >= 1004 && code <= 1006) || (code >= 1012 && code <= 2999)) {
                return "Code " + code + " is reserved and may not be used.";
            }
            return null;
        } else {
            return "Code must be in range [1000,5000): " + code;
        }
    }

    /**
     * XORs the bytes under {@code segment} with {@code key} in place, moving on through the
     * following segments until the end of the buffer is reached.
     */
    public static void applyMask(Buffer.UnsafeCursor segment, byte[] key) {
        int keyPos = 0;
        int keyLength = key.length;
        long offset;
        do {
            byte[] segmentData = segment.data;
            // keyPos carries across segments so the key keeps cycling; with a 4-byte key, the
            // fifth byte is masked with key[0].
            for (int i = segment.start, pos = segment.end; i < pos; i++, keyPos = (keyPos + 1) % keyLength) {
                segmentData[i] = (byte) (segmentData[i] ^ key[keyPos]);
            }
            offset = segment.offset;
            if (offset == segment.buffer.size()) {
                throw new IllegalStateException();
            }
        } while (segment.seek(offset == -1L ? 0L : offset + (segment.end - segment.start)) != -1);
    }
}
