/*
 * Gives a captured photo a time-stamped name, registers it with the media scanner, and adds it to
 * the picker's selected photos.
 */
package listener;

import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import app.album.SelectedPhotos;
import app.photo.PhotoSelectState;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScanImageTask implements Runnable {
    public final EasyPhotosActivity activity;

    public ScanImageTask(EasyPhotosActivity easyPhotosActivity) {
        this.activity = easyPhotosActivity;
    }

    @Override
    public final void run() {
        // The name has the form IMG_yyyyMMdd_HH_mm_ss.jpg in the default locale, so two captures
        // in the same second produce the same name.
        String format = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()));
        EasyPhotosActivity easyPhotosActivity = this.activity;
        File file = new File(easyPhotosActivity.a.getParentFile(), format);
        // The rename happens only when no file with that name exists. If it fails, a keeps the old
        // File, and every later step uses whichever path a holds.
        if (!file.exists() && easyPhotosActivity.a.renameTo(file)) {
            easyPhotosActivity.a = file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(easyPhotosActivity.a.getAbsolutePath(), options);
        // The file is scanned with no MIME type and no completion callback.
        MediaScannerConnection.scanFile(easyPhotosActivity.getApplicationContext(), new String[]{easyPhotosActivity.a.getAbsolutePath()}, null, null);
        // Touches the photo settings, then hands the captured photo to the picker's selection.
        int count = PhotoSelectState.count;
        Photo photo = new Photo();
        // Only the path is filled in; all other Photo fields keep their defaults.
        photo.path = easyPhotosActivity.a.getAbsolutePath();
        SelectedPhotos.addPhoto(photo);
    }
}
