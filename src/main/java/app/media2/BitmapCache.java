package app.media2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.LruCache;

import animation.ThumbInfo;
import app.utils.BitmapDecoder;

// This class manages a cache for bitmaps.
public final class BitmapCache {
    // Static class holding the shared instance.
    public static final class BitmapCacheHolder {
        /**
         * Holder idiom: the JVM creates the instance once, on first access to this class.
         */
        public static final BitmapCache instance = new BitmapCache();
    }

    // LRU cache for storing ThumbInfo objects.
    public static final class BitmapLruCache extends LruCache<String, ThumbInfo> {
        // Default cache size (5MB).
        final static int defaultLruCacheSize = 5 * 1024 * 1024;

        // Constructor.
        public BitmapLruCache() {
            // The limit is in bytes because sizeOf returns byte counts: 5 * 1024 * 1024 =
            // 5,242,880.
            super(defaultLruCacheSize);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, ThumbInfo oldValue, ThumbInfo newValue) {
            // Handle entry removal and recycle bitmap.
            super.entryRemoved(evicted, key, oldValue, newValue);
            if (oldValue != null) {
                if (oldValue.bitmap != null) {
                    // Recycle the bitmap to free up memory.
                    if (!oldValue.bitmap.isRecycled()) {
                        // Bitmaps are recycled on eviction or replacement, so one returned earlier
                        // by getBitmap becomes unusable once its entry leaves the cache.
                        oldValue.bitmap.recycle();
                    }
                    oldValue.bitmap = null;
                }
            }
        }

        @Override
        public int sizeOf(String key, ThumbInfo value) {
            // Calculate the size of the bitmap in bytes.
            if (value != null) {
                if (value.bitmap != null && !value.bitmap.isRecycled()) {
                    return value.bitmap.getByteCount();
                }
            }
            // Missing or recycled bitmaps weigh 0 and never push other entries out.
            return 0;
        }
    }

    // Field holding the LRU cache.
    public BitmapLruCache cache;

    // Get a bitmap from the cache or decode it from the file.
    public Bitmap getBitmap(int minWidth, String filePath) {
        // Initialize the cache if it's not already initialized.
        if (cache == null) {
            // trimCache leaves the field null, so the cache is rebuilt on the next lookup.
            resetCache();
        }
        // Try to get the ThumbInfo from the cache.
        ThumbInfo thumbInfo = ensureCache().get(filePath);
        if (thumbInfo == null) {
            // If not in cache, decode the bitmap from the file.
            Bitmap originBitmap = BitmapDecoder.decodeSampled(filePath);
            if (originBitmap == null) {
                return null;
            }
            // If the decoded bitmap already has the requested width, cache and return it.
            if (minWidth == originBitmap.getWidth()) {
                thumbInfo = new ThumbInfo(originBitmap);
                // trimCache can set the field to null, so it is checked again before each put.
                if (cache == null) {
                    resetCache();
                }
                ensureCache().put(filePath, thumbInfo);
                return originBitmap;
            }
            else {
                // Otherwise scale it to the requested size and cache it.
                if (originBitmap.getWidth() == 0 || originBitmap.getHeight() == 0) {
                    return null;
                }
                Matrix matrix = new Matrix();
                // Both axes scale to minWidth, so the result is square, e.g. 400x300 with minWidth
                // 100 scales by 0.25 and 0.333 to 100x100.
                matrix.postScale((float) minWidth / originBitmap.getWidth(), (float) minWidth / originBitmap.getHeight());
                Bitmap newBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                        originBitmap.getHeight(), matrix, false);
                thumbInfo = new ThumbInfo(newBitmap);
                if (cache == null) {
                    resetCache();
                }
                ensureCache().put(filePath, thumbInfo);
                if (!originBitmap.isRecycled()) {
                    originBitmap.recycle();
                }
                return newBitmap;
            }
        }
        else {
            // If found in cache, return the bitmap.
            return thumbInfo.bitmap;
        }
    }

    // Return the current cache, creating it if the field is null.
    private synchronized BitmapLruCache ensureCache() {
        if (cache == null) {
            resetCache();
        }
        return cache;
    }

    // Reset the cache.
    public synchronized void resetCache() {
        // evictAll runs entryRemoved for each entry, recycling every cached bitmap before the
        // cache is replaced.
        if (cache != null) {
            cache.evictAll();
            cache = null;
        }
        cache = new BitmapLruCache();
    }

    // Trim the cache, removing all entries.
    public synchronized void trimCache() {
        // An empty cache is kept as is; a non-empty one is emptied and dropped.
        if (cache != null && cache.size() > 0) {
            if (cache.snapshot() != null && !cache.snapshot().isEmpty()) {
                cache.evictAll();
                cache = null;
            }
        }
    }

}
