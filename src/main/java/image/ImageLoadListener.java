/*
 * Turns Glide's RequestListener into two callbacks. A failure passes on the GlideException, which
 * may be null, and a ready load passes on the resource. The model, target, data source and
 * first-resource flag are dropped.
 */
package image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told only whether the picture loaded; Glide still puts it in its view.
 */
public interface ImageLoadListener<R> extends RequestListener<R> {
    void onSuccess(Object resource);

    void onFailure(@Nullable GlideException glideException);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<R> target, boolean isFirstResource) {
        onFailure(e);
        // Returning false lets Glide go on with its own failure handling.
        return false;
    }

    @Override
    default boolean onResourceReady(@NonNull R resource, @NonNull Object model, Target<R> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        onSuccess(resource);
        // Returning false lets Glide set the resource on its target as usual.
        return false;
    }
}
