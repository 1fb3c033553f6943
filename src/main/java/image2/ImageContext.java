/*
 * Bundles the content querier, buffer pool, content resolver and image header parser list into one
 * immutable holder, so they can be passed together as a single argument.
 */
package image2;

import android.content.ContentResolver;

import app.buffer.BufferPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageContext {

    static {
        new com.google.gson.internal.c();
    }

    public final ContentQuerier querier;
    public final BufferPool decoder;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;

    /**
     * The untyped list is kept as given, not copied, so later changes made by the caller show
     * through parsers.
     */
    public ImageContext(ArrayList arrayList, ContentQuerier querier, BufferPool decoder, ContentResolver resolver) {
        this.querier = querier;
        this.decoder = decoder;
        this.resolver = resolver;
        this.parsers = arrayList;
    }
}
