/*
 * Decodes an image file in two passes: first bounds only, to read its size, then a full decode
 * with a sample size taken from the longer side.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import util.StringUtils2;

public final class BitmapDecoder {

    // Decodes the file, subsampling so that the longer side ends up at roughly 1024 pixels.
    public static Bitmap decodeSampled(String filePath) {
        Bitmap btMap;
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, bfo);
        int w = bfo.outWidth;
        int h = bfo.outHeight;
        int size = Math.max(w, h);
        int scale = 1;
        if (size > 1024) {
            // This is integer division, so a 3000x2000 image gives 3000 / 1024 = 2 and decodes at
            // about 1500x1000.
            scale = size / 1024;
        }

        if (scale < 1)
            scale = 1;
        bfo.inSampleSize = scale;
        bfo.inJustDecodeBounds = false;
        try {
            btMap = BitmapFactory.decodeFile(filePath, bfo);
        } catch (Exception e) {
            StringUtils2.logError(e, StringUtils2.newBuilder("decodeFile failed :"));
            btMap = null;
        }
        return btMap;
    }

}
