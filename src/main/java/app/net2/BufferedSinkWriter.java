/*
 * Wraps a Sink with an in-memory Okio Buffer so that small writes are batched. Each write method
 * first rejects a closed writer, appends to the buffer, then passes only fully filled segments to
 * the sink and keeps the partial tail in memory. emit and flush push everything that is buffered,
 * and flush also flushes the sink. After close, every write, emit and flush throws
 * IllegalStateException, and isOpen reports false.
 */
package app.net2;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Timeout;
import java.nio.charset.Charset;

public final class BufferedSinkWriter implements BufferedSink {
    public final Sink sink;
    public final Buffer buffer = new Buffer();
    /**
     * Set only by close. Every writing method checks it first, so no bytes enter the buffer once
     * the writer is closed.
     */
    public boolean closed;

    public BufferedSinkWriter(Sink sink) {
        this.sink = sink;
    }

    @Override public final Buffer buffer() {
        return buffer;
    }

    @Override public final void write(Buffer source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, byteCount);
        // This overload returns void, so the writer returned by emitCompleteSegments is dropped.
        emitCompleteSegments();
    }

    @Override public final BufferedSink writeUtf8(String string) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeUtf8(string, 0, string.length());
        return emitCompleteSegments();
    }

    @Override public final BufferedSink write(byte[] source) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source);
        return emitCompleteSegments();
    }

    @Override public final BufferedSink writeRange(int offset, int byteCount, byte[] source) {
        if (closed) throw new IllegalStateException("closed");
        buffer.write(source, offset, byteCount);
        return emitCompleteSegments();
    }

    @Override public final BufferedSink writeShort(int s) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeShort(s);
        return emitCompleteSegments();
    }

    /**
     * Sends the sink only the bytes held in completed segments. With Okio's 8192-byte segments,
     * 10000 buffered bytes send 8192 and keep 1808 until more data arrives or emit or flush runs.
     */
    public final BufferedSink emitCompleteSegments() {
        if (closed) throw new IllegalStateException("closed");
        Buffer buffer = this.buffer;
        long byteCount = buffer.completeSegmentByteCount();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    /**
     * Unlike emitCompleteSegments, this also writes the partial tail. The sink is flushed even
     * when nothing was buffered.
     */
    @Override public final void flush() {
        if (closed) throw new IllegalStateException("closed");
        Buffer buffer = this.buffer;
        long byteCount = buffer.size();
        if (byteCount > 0) {
            sink.write(buffer, byteCount);
        }
        sink.flush();
    }

    @Override public final boolean isOpen() {
        return !closed;
    }

    /**
     * A second call returns at once. The buffer is drained before the sink is closed, and the sink
     * is still closed if draining failed.
     */
    @Override public final void close() {
        if (closed) return;

        Throwable thrown = null;
        try {
            Buffer buffer = this.buffer;
            long byteCount = buffer.size();
            if (byteCount > 0) sink.write(buffer, byteCount);
        } catch (Throwable e) {
            thrown = e;
        }

        try {
            sink.close();
        } catch (Throwable e) {
            // Keeps the earlier failure, so a close error is dropped when the drain already
            // failed.
            if (thrown == null) thrown = e;
        }

        // Set before rethrowing, so a failed close is not retried by a later call.
        closed = true;

        if (thrown != null) {
            Charset charset = CharsetConstants.UTF8;
            // sneakyThrow never returns and lets a checked exception leave a method that declares
            // none. The throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override public final Timeout timeout() {
        return sink.timeout();
    }

    @Override public final String toString() {
        return "buffer(" + sink + ")";
    }

    /**
     * Same as flush, except that sink.flush is not called.
     */
    @Override public final BufferedSink emit() {
        if (closed) throw new IllegalStateException("closed");
        Buffer buffer = this.buffer;
        long byteCount = buffer.size();
        if (byteCount > 0) sink.write(buffer, byteCount);
        return this;
    }

    @Override public final BufferedSink writeByte(int i) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeByte(i);
        return emitCompleteSegments();
    }

    /**
     * Appends v as eight big-endian bytes through Okio's writeLong, then emits complete segments.
     */
    @Override public final BufferedSink h(long v) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeLong(v);
        return emitCompleteSegments();
    }

    @Override public final BufferedSink writeInt(int i) {
        if (closed) throw new IllegalStateException("closed");
        buffer.writeInt(i);
        return emitCompleteSegments();
    }

    @Override public final int write(ByteBuffer source) throws IOException {
        if (closed) throw new IllegalStateException("closed");
        // The count is the number of bytes taken from source's remaining range.
        int result = buffer.write(source);
        emitCompleteSegments();
        return result;
    }

    // Rethrows the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
