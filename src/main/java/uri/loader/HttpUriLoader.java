/*
 * Adapts http and https Uris to a loader of UrlModel. handles checks the scheme against SCHEMES;
 * buildLoadData wraps the Uri string in a UrlModel and delegates, so the wrapped loader does all
 * the fetching. The factory gets that loader from the IoUtils2 it is given, for UrlModel to
 * InputStream.
 */
package uri.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import load.LoadOptions;

/** Loads data for http and https {@link Uri}s through a loader for {@link UrlModel}s. */
public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final Set<String> SCHEMES =
          Collections.unmodifiableSet(
                  new HashSet<>(Arrays.asList("http", "https")));

  public final ModelLoader<UrlModel, Data> loader;

  public HttpUriLoader(ModelLoader<UrlModel, Data> loader) {
    this.loader = loader;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                           @NonNull LoadOptions options) {
    return loader.buildLoadData(new UrlModel(model.toString()), width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // The match is exact and case-sensitive, so "HTTP" is not handled, and a Uri with no scheme
    // gives null, which the set never contains.
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for loading {@link InputStream}s from http and https {@link Uri}s.
   */
  public static final class HttpUriLoaderFactory
      implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> buildLoader(IoUtils2 factory) {
      return new HttpUriLoader<>(factory.build(UrlModel.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
