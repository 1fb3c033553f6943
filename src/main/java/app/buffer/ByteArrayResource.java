/*
 * Wraps a caller's byte array as a resource without copying it: get returns that same array, and
 * the size is its length in bytes.
 */
package app.buffer;

import androidx.annotation.NonNull;

import resource.ResourceHolder;

import util.Checks;

/**
 * 包装{@code byte []}的{@link ResourceHolder}实现。
 */
public final class ByteArrayResource implements ResourceHolder<byte[]> {
    public final byte[] data;

    public ByteArrayResource(@NonNull byte[] data) {
        Checks.checkNotNull(data);
        this.data = data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * Recycling frees nothing, so the array stays usable through data.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
