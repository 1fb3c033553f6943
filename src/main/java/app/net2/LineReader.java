/*
 * Reads UTF-8 text lines from a file stream through an 8 KB buffer, tracking unread bytes between
 * pos and end. A line found wholly in the buffer is decoded in place. Otherwise its bytes are
 * gathered across refills in a growing byte stream until a newline arrives. All reads and close
 * lock on the stream, so one reader can be shared by several threads.
 */
package app.net2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buffer;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream stream;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            // A null charset raises a NullPointerException.
            throw null;
        } else if (!charset.equals(CharsetConstants.UTF8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.stream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // A null buffer marks the reader closed, so a second close does nothing and readLine
            // then throws IOException.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    // Returns the next line without its "\n" or "\r\n" terminator; throws EOFException when no full line remains.
    public final String readLine() throws IOException {
        int lineEnd;
        synchronized (this.stream) {
            if (this.buffer != null) {
                // The buffer is refilled only when empty; EOF at that point means no more lines.
                if (this.pos >= this.end) {
                    int read = this.stream.read(this.buffer, 0, this.buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                    } else {
                        throw new EOFException();
                    }
                }
                for (int index = this.pos; index != this.end; index++) {
                    byte[] bytes = this.buffer;
                    if (bytes[index] == 10) {
                        int start = this.pos;
                        if (index != start) {
                            int previous = index - 1;
                            // For example, buffered bytes "ab\r\n" from pos 0 find '\n' at 3, see
                            // '\r' at 2, and yield "ab" with pos moved to 4.
                            lineEnd = bytes[previous] == 13 ? previous : index;
                        } else {
                            lineEnd = index;
                        }
                        String line = new String(bytes, start, lineEnd - start, this.charset.name());
                        this.pos = index + 1;
                        return line;
                    }
                }
                // The line spans more than the buffered bytes; collect it across reads.
                ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                    @Override
                    public final String toString() {
                        int length = this.count;
                        if (length > 0) {
                            byte[] bytes = this.buf;
                            // A '\r' at the end of a chunk can precede a '\n' at the start of the
                            // next chunk, so the trailing '\r' is dropped here and not at the
                            // split point.
                            if (bytes[length - 1] == 13) {
                                length--;
                            }
                        }
                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };
                while (true) {
                    byte[] bytes = this.buffer;
                    int start = this.pos;
                    out.write(bytes, start, this.end - start);
                    this.end = -1;
                    int read = this.stream.read(this.buffer, 0, this.buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                        for (int index = 0; index != this.end; index++) {
                            byte[] chunk = this.buffer;
                            if (chunk[index] == 10) {
                                int chunkStart = this.pos;
                                if (index != chunkStart) {
                                    // Only the bytes before '\n' are added; toString then strips
                                    // any '\r' left at the end.
                                    out.write(chunk, chunkStart, index - chunkStart);
                                }
                                this.pos = index + 1;
                                return out.toString();
                            }
                        }
                    } else {
                        // Bytes already gathered for the unfinished line are discarded.
                        throw new EOFException();
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }
}
