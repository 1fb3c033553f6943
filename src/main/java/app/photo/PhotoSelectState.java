/*
 * Holds process-wide photo-picker settings and selection state in static mutable fields that
 * callers read and write directly, with no locking. The defaults describe a single selection of
 * one item with GIFs allowed and compression on. isSingleSelect and isVideoOnly derive answers
 * from selectMode and selectedMimeTypes, while the puzzle and crop checks always return false.
 */
package app.photo;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public final class PhotoSelectState {
    public static int singleMode = 1;
    public static int count = 1;
    public static long maxCount = 1;
    public static int selectedCount = 1;
    public static boolean isSelecting = false;
    /**
     * The reference is final but the list contents are not, so every user of this class shares and
     * mutates the same selected photos.
     */
    public static final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    public static String mediaType = "";
    public static boolean keepOriginal = false;
    public static int selectMode = 1;
    public static boolean autoPlay = false;
    public static boolean allowGif = true;
    public static ArrayList selectedMimeTypes = new ArrayList();
    public static boolean inPreview = false;
    public static boolean loadingDone = false;
    public static boolean enableCompress = true;
    public static long maxFileSize = Long.MAX_VALUE;

    public static boolean isPuzzleEnabled() {
        return false;
    }

    public static boolean isCropEnabled() {
        return false;
    }

    public static boolean isSingleSelect() {
        return selectMode == 1;
    }

    public static boolean isVideoOnly() {
        // True only for a list holding exactly one entry equal to "video"; a null first element
        // makes equals throw NullPointerException.
        return selectedMimeTypes.size() == 1 && selectedMimeTypes.get(0).equals("video");
    }
}
