/*
 * Adapts a BufferedSink to the OutputStream API, so stream writers can feed the sink. Each write
 * form ends in the sink's range write, and close and flush pass straight through.
 */
package app.net2;

import androidx.annotation.NonNull;

import com.huawei.hms.framework.common.StringUtils;

import java.io.OutputStream;

public final class EncodedOutputStream extends OutputStream {
    public final BufferedSink sink;
    
    public EncodedOutputStream(BufferedSinkWriter sinkWriter) {
        this.sink = sinkWriter;
    }
    
    @Override
    public final void close() {
        this.sink.close();
    }
    
    @Override
    public final void flush() {
        this.sink.flush();
    }
    
    // Writes the low-order eight bits of the value as a single byte.
    @Override
    public final void write(int b) {
        write(new byte[]{(byte) b});
    }
    
    @Override
    public final void write(@NonNull byte[] data) {
        write(data, 0, data.length);
    }
    
    @Override
    public final void write(@NonNull byte[] data, int offset, int count) {
        // The sink takes offset and count before the array, unlike the OutputStream argument
        // order.
        this.sink.writeRange(offset, count, data);
    }
}
