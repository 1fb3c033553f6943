/*
 * Mutable set of media picker options, such as capture, selection limit, MIME types, grid layout,
 * thumbnail scale, orientation and theme, shared through one instance.
 */
package app.selection;

import androidx.annotation.StyleRes;

import app.listener.SelectionCallback;
import app.media.FontFileManager;

import com.zhihu.matisse.MimeType;

import java.util.Set;

public final class SelectionConfig {

    public boolean captureEnabled;
    public SelectionCallback callback;
    public int maxSelectable;
    public Set<MimeType> mimeTypes;
    public boolean countable;
    public boolean previewEnabled;
    public FontFileManager imageLoader;
    public int spanCount;
    public int imageSpacing;
    public float thumbnailScale;
    public int screenOrientation;
    @StyleRes
    public int themeResId;

    /**
     * The JVM creates instance only on first use of SingletonHolder, once and thread-safely,
     * through class initialization.
     */
    public static final class SingletonHolder {
        public static final SelectionConfig instance = new SelectionConfig();
    }
}
