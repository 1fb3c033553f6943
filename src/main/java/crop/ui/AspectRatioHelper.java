/*
 * Applies a ratio choice from the crop screen. It marks the chosen adapter row, then sets or
 * clears the crop view's aspect lock. It then builds a rectangle of that ratio centered in the
 * source frame of activity.m by activity.n and hands it to cropView.setCrop. Quarter-turn
 * rotations swap the target ratio first, so the rectangle matches the turned frame. All state
 * lives on the shared CropNewActivity, which must already hold the source size and rotation when
 * applyCropRatio runs.
 */
package crop.ui;

import android.graphics.RectF;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

import app.log.BitmapUtils;
import app.log.MathUtil;

/**
 * Holds no state of its own; every read and write goes through the activity passed in.
 */
public final class AspectRatioHelper {
    public final CropNewActivity activity;

    public AspectRatioHelper(CropNewActivity activity) {
        this.activity = activity;
    }

    public void applyCropRatio(int mCurrentCropRatio) {
        // Setting selectedPosition before notifyDataSetChanged lets the list redraw with the new
        // row highlighted.
        activity.ratioAdapter.selectedPosition = mCurrentCropRatio;
        activity.ratioAdapter.notifyDataSetChanged();

        // An index outside 0 to 9 falls to the default branch, keeps this 1:1 and leaves the
        // aspect lock untouched, yet a centered square crop is still set below.
        float widthRatio = 1;
        float heightRatio = 1;

        // Indexes 0 and 1 follow the source size. Indexes 2 to 9 are 9:16, 16:9, 1:1, 4:3, 3:4,
        // 2.35:1, 9:21 and 21:9. Cases 2 and 8 pass height first, so setAspectRatio() receives the same order
        // as the ratio kept afterwards.
        switch (mCurrentCropRatio) {
            // Index 0 unlocks the ratio but still seeds the rectangle with the source proportions;
            // index 1 locks to them.
            case 0:
                widthRatio = activity.m;
                heightRatio = activity.n;
                activity.cropView.clearAspectRatio();
                break;
            case 1:
                widthRatio = activity.m;
                heightRatio = activity.n;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                break;
            case 2:
                widthRatio = 16;
                heightRatio = 9;
                activity.cropView.setAspectRatio(heightRatio, widthRatio);
                widthRatio = 9;
                heightRatio = 16;
                break;
            case 3:
                widthRatio = 16;
                heightRatio = 9;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 16;
                heightRatio = 9;
                break;
            case 4:
                widthRatio = 1;
                heightRatio = 1;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 1;
                heightRatio = 1;
                break;
            case 5:
                widthRatio = 4;
                heightRatio = 3;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 4;
                heightRatio = 3;
                break;
            case 6:
                widthRatio = 3;
                heightRatio = 4;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 3;
                heightRatio = 4;
                break;
            case 7:
                widthRatio = 235;
                heightRatio = 100;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 235;
                heightRatio = 100;
                break;
            case 8:
                widthRatio = 21;
                heightRatio = 9;
                activity.cropView.setAspectRatio(heightRatio, widthRatio);
                widthRatio = 9;
                heightRatio = 21;
                break;
            case 9:
                widthRatio = 21;
                heightRatio = 9;
                activity.cropView.setAspectRatio(widthRatio, heightRatio);
                widthRatio = 21;
                heightRatio = 9;
                break;
            default:
                break;
        }

        // At 90 or 270 degrees the frame is turned, so the ratio is swapped: index 3 (16:9)
        // becomes 9:16 before sizing.
        final boolean isOrientationChanged = activity.rotation == 90 || activity.rotation == 270;

        if (isOrientationChanged) {
            float tempRatio;
            tempRatio = widthRatio;
            widthRatio = heightRatio;
            heightRatio = tempRatio;
        }

        // The source-based indexes discard the swap and take activity.o and activity.p when
        // turned, otherwise activity.m and activity.n.
        if (mCurrentCropRatio == 0
                || mCurrentCropRatio == 1) {
            if (isOrientationChanged) {
                widthRatio = activity.o;
                heightRatio = activity.p;
            } else {
                widthRatio = activity.m;
                heightRatio = activity.n;
            }
        }

        float[] corrected = BitmapUtils.correctAspectSize(activity.m, activity.n, widthRatio,
                heightRatio);
        float correctedWidth = corrected[0];
        float correctedHeight = corrected[1];
        // The leftover space is split evenly: for a source width of 1920 and a corrected width of
        // 1080, left is 420 and right is 1500.
        float croppedLeft = MathUtil.divide(activity.m - correctedWidth, 2.0f);
        float croppedTop = MathUtil.divide(activity.n - correctedHeight, 2.0f);
        float croppedRight = activity.m - croppedLeft;
        float croppedBottom = activity.n - croppedTop;
        RectF validDimension = new RectF(croppedLeft, croppedTop, croppedRight, croppedBottom);
        // The rotation is passed negated, so 90 reaches setCrop as -90.
        activity.cropView.setCrop(validDimension, activity.sourceBounds, -activity.rotation);

    }


}
