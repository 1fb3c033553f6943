/*
 * Checks an image file's detected type against ImageTypeUtils.signatureTypes (true only for a
 * non-empty entry) and roughly estimates an output file size.
 */
package app.log;

import android.graphics.Bitmap;

public final class MediaFormatUtils {
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);

        void onFail(String msg);

        void onSuccess();
    }

    public static boolean isSupportedFormat(String fileName) {
        String mark = (String) ImageTypeUtils.signatureTypes.get(ImageTypeUtils.detectFileType(fileName));
        return mark != null && !mark.isEmpty();
    }

    public static long estimateFileSize(int width, int height, int fps, long durationMs, boolean autoCrop) {
        float autoFlag = 1.0f;
        // Example: 1920×1080 at 30 fps for 10000 ms gives about 14.48 video plus 0.84 sound,
        // returning 15 after truncation; autoCrop scales the video term by 0.6, giving 9.
        double soundData = ((1.0f * durationMs) / 1000) * 352800.0 * 2 / 8 / 1024 / 1024;
        double videoData = (width * height * fps * 0.2 / 1024 / 1024) * durationMs / 8 / 1024;
        if (autoCrop) {
            autoFlag = 0.6f;
        }
        videoData *= autoFlag;
        return (long) (soundData + videoData);
    }
}
