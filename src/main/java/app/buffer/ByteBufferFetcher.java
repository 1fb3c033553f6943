/*
 * Lets Glide reread a ByteBuffer: a rewinds the one wrapped buffer and hands it back, and the
 * nested Factory wraps each object it is given in a new rewinder.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * 将{@link ByteBuffer}重置到起始位置后返回的{@link DataRewinder}。
 */
public final class ByteBufferFetcher implements DataRewinder<ByteBuffer>
{


    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer)
    {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer a()
    {
        // Only the position moves, so a reader sees bytes from 0 up to the current limit.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void b()
    {
        // Do nothing.
    }

    public static final class Factory implements DataRewinder.Factory
    {

        @NonNull
        @Override
        public DataRewinder build(Object obj)
        {
            return new ByteBufferFetcher((ByteBuffer) obj);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass()
        {
            return ByteBuffer.class;
        }

    }

}
