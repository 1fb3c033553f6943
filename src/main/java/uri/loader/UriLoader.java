package uri.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import key.ModelKey;
import load.LoadOptions;

/**
 * A simple {@link ModelLoader} for translating between {@link Uri}s with supported schemes and the
 * data they represent (typically either {@link java.io.InputStream InputStreams} or {@link
 * android.os.ParcelFileDescriptor ParcelFileDescriptors}).
 *
 * <p>This class can handle {@link #SCHEMES Uris with the file, android.resource and content}
 * schemes.
 *
 * <p>See {@link StreamFactory} and {@link AssetFileDescriptorFactory} for implementations backed by
 * InputStreams and AssetFileDescriptors.
 *
 * @param <Data> A resource type for the data this class will load (typically InputStream or
 *               ParcelFileDescriptor).
 */
public final class UriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * URI schemes supported by this loader.
     */

    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));
    /**
     * Supplies one new fetcher per buildLoadData call, and so fixes the data type this loader
     * produces.
     */
    public final UriFetcherFactory<Data> fetcherFactory;

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri with no scheme gives null here, and the lookup returns false, so relative Uris are
        // never handled.
        return SCHEMES.contains(model.getScheme());
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
                                                    @NonNull LoadOptions options) {
        // The key is built from the Uri alone, so width, height and options change neither the key
        // nor the fetcher.
        return new ModelLoader.LoadData<>(new ModelKey(model), fetcherFactory.createFetcher(model));
    }

    /**
     * The same factory instance serves every Uri this loader builds data for.
     */
    public UriLoader(UriFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    /**
     * Base factory for loader that loads Uris.
     *
     * @param <Data> The type of data that will be loaded for the model (typically InputStream or
     *               FileDescriptor).
     */
    public interface UriFetcherFactory<Data> {
        /**
         * Called once for each load request, with the Uri that was asked for.
         */
        com.bumptech.glide.load.data.DataFetcher<Data> createFetcher(Uri uri);
    }

    /**
     * Factory for loading {@link AssetFileDescriptor AssetFileDescriptors} from {@link Uri uris}.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            UriFetcherFactory<AssetFileDescriptor> {
        /**
         * Every fetcher made by this factory reads through this one resolver.
         */
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> buildLoader(IoUtils2 factory) {
            // The factory argument is not used, because fetchers come from this class and its
            // resolver.
            return new UriLoader<>(this);
        }

        /**
         * Nothing to release, since the resolver is only held and never opened here.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
            // A new fetcher is made for each call, sharing the resolver but no other state.
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, uri);
        }
    }

    /**
     * Factory for loading {@link InputStream InputStreams} from {@link Uri uris}.
     */
    public static final class StreamFactory
            implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> buildLoader(IoUtils2 factory) {
            // Wraps this factory, so each loader opens its streams through contentResolver.
            return new UriLoader<>(this);
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<InputStream> createFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(contentResolver, uri);
        }

        /**
         * Nothing to release here, because no stream is opened by the factory itself.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link Uri uris}.
     */
    public static final class FileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public FileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> createFetcher(Uri data) {
            // Each call gets its own fetcher for the given Uri.
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(contentResolver, data);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> buildLoader(IoUtils2 factory) {
            // Wraps this factory, so descriptors are opened through contentResolver.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
