/*
 * Checks that ImageListViewModel turns picture rows from a content provider into PagedList items.
 * It keeps the provider's order, leaves out a row whose file holds text instead of an image, and
 * builds each cover URI from the row's id. Images answers the paged query by slicing its static
 * ROWS list with the offset and limit arguments. The test fills ROWS, registers Images under the
 * MediaStore authority and observes pagedList forever. It then drives the main looper with
 * idleUntil until the background loads have posted their pages.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;

import androidx.paging.PagedList;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The device's pictures, listed from MediaStore page by page, newest first, unreadable ones left out. */
@RunWith(RobolectricTestRunner.class)
public class ImageListViewModelTest {
    /** The device's media store: rows of files, served with the paging arguments the app sends. */
    public static class Images extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the rows the test adds; the
         * list persists across tests, so a test clears it before filling it.
         */
        public static final List<Object[]> ROWS = new ArrayList<>();

        /**
         * Returns ROWS from offset up to offset plus limit, capped at the list's size. With three
         * rows, offset 0 and limit 2 give rows 0 and 1, and offset 2 gives only row 2. An offset
         * of 3 or more gives an empty cursor. A missing limit reads as 0 and yields no rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            MatrixCursor cursor = new MatrixCursor(projection);
            int offset = args.getInt(ContentResolver.QUERY_ARG_OFFSET);
            int limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT);
            for (int i = offset; i < Math.min(ROWS.size(), offset + limit); i++) {
                cursor.addRow(ROWS.get(i));
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Writes a real PNG of the given size at full quality, so decoding it later yields those
     * dimensions.
     */
    private static File png(File dir, String name, int width, int height) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void picturesAreListedNewestFirstAndUnreadableOnesAreSkipped() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File dir = app.getFilesDir();
        File first = png(dir, "a.png", 64, 48);
        File broken = new File(dir, "b.jpg");
        // Text written under a .jpg name and listed as image/jpeg; the test expects this row to be
        // left out of the list.
        Files.write(broken.toPath(), "not a picture".getBytes());
        File second = png(dir, "c.png", 32, 96);
        Images.ROWS.clear();
        // Rows are added in the order id 3, 2, 1. The provider returns them in that order, so list
        // position 0 is c.png.
        Images.ROWS.add(new Object[] {3, "c.png", second.getPath(), second.length(), "image/png", 300, 32, 96, "pics"});
        Images.ROWS.add(new Object[] {2, "b.jpg", broken.getPath(), broken.length(), "image/jpeg", 200, 10, 10, "pics"});
        Images.ROWS.add(new Object[] {1, "a.png", first.getPath(), first.length(), "image/png", 100, 64, 48, "pics"});
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        ImageListViewModel viewModel = new ImageListViewModel(app);
        List<PagedList<MediaData>> pages = new ArrayList<>();
        // observeForever needs no lifecycle owner. Every PagedList emitted is kept, and the test
        // reads the last one.
        viewModel.pagedList.observeForever(pages::add);
        idleUntil(() -> !pages.isEmpty() && pages.get(pages.size() - 1).size() >= 2);

        PagedList<MediaData> list = pages.get(pages.size() - 1);
        assertEquals(2, list.size());
        assertEquals(second.getPath(), list.get(0).e);
        assertEquals(96, list.get(0).height);
        assertEquals("image/png", list.get(0).mimeType);
        // The second listed item is a.png with id 1, so its cover URI is the external images URI
        // with "1" appended.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), list.get(1).coverUri);
        // The list's adapter shows the first item, which tells the boundary callback.
        list.loadAround(0);
        idleUntil(() -> viewModel.emptyState.getValue() != null);
        assertEquals(Boolean.TRUE, viewModel.emptyState.getValue());
    }

    /** Runs the main looper until the condition holds, letting Paging's background loads finish. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
