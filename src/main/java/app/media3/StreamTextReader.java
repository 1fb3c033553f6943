/*
 * Reads a byte stream fully into a string and keeps the last result in text, which toString
 * returns.
 */
package app.media3;

import app.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StreamTextReader {
    public String text;

    /**
     * Reads the whole stream into memory and decodes it with charsetName. params.checkAborted runs
     * before any read. Both streams are closed even when reading fails.
     */
    public final String readText(RequestParams params, ByteArrayInputStream stream, String charsetName) throws IOException {
        if (params != null) {
            params.checkAborted();
        }
        // Chunks of 1024 bytes are collected until read returns -1.
        byte[] buffer = new byte[1024];
        String result;
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            while (true) {
                int read = stream.read(buffer);
                if (read != -1) {
                    output.write(buffer, 0, read);
                } else {
                    // Decoding waits for the end, so a multi-byte character split across two
                    // chunks still decodes whole.
                    result = output.toString(charsetName);
                    break;
                }
            }
        } finally {
            PrefsUtils.closeQuietly(stream);
            PrefsUtils.closeQuietly(output);
        }
        // text changes only after a full successful read; a failed read or an unknown charset
        // throws and leaves the old value.
        this.text = result;
        return result;
    }

    @Override
    public final String toString() {
        if (this.text == null) {
            // Before any successful read, toString gives "0".
            return String.valueOf(0);
        }
        return this.text;
    }
}
