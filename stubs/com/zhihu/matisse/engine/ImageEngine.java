// Stands in for Matisse's image engine type (com.zhihu.matisse, not served), with its loaders under
// the names the app's engine (app.common.AppHelper) implements them; the stand-in picker shows no
// thumbnails, so it calls none of them.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImageWithSize(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifWithSize(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
