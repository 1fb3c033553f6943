/*
 * Closeable implementation whose close method throws on every call instead of returning.
 */
package com.alibaba.fastjson;

import java.io.Closeable;

public final class f implements Closeable {
    @Override
    public final void close() {
        throw null;
    }
}
