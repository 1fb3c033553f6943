/*
 * Fills a target composed key frame for a given time. The overlay element's position, size and
 * rotation, and the frame's scale, are each blended by HVEKeyFrame.update over the two neighbours'
 * start times. If one neighbour is missing, the other's element and scale are copied unchanged. If
 * both are missing, the target is left as it was.
 */
package interpolation;

import app.geometry2.FloatPoint;
import app.geometry2.SizeF;
import app.keyframe.ComposedKeyFrame;
import app.overlay.OverlayElement;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

/**
 * Blends the overlay of a composed key frame (position, size, rotation) and its scale between two
 * neighbouring frames; with one neighbour its values are held.
 */
public final class KeyFrameInterpolator {
    private KeyFrameInterpolator() {
    }

    public static void interpolateAssetData(long time, ComposedKeyFrame start, ComposedKeyFrame end, ComposedKeyFrame target) {
        if (start == null && end == null) {
            return;
        }
        if (start == null || end == null) {
            ComposedKeyFrame only = start != null ? start : end;
            target.element.copyFrom(only.element);
            target.scale = only.scale;
            return;
        }
        OverlayElement from = start.element;
        OverlayElement to = end.element;
        OverlayElement element = target.element;
        FloatPoint fromPosition = from.getPosition();
        FloatPoint toPosition = to.getPosition();
        // A null position or size on either side leaves the target's value untouched instead of
        // blending it.
        if (fromPosition != null && toPosition != null) {
            element.setPosition(blend(time, start, end, fromPosition.x, toPosition.x),
                    blend(time, start, end, fromPosition.y, toPosition.y));
        }
        SizeF fromSize = from.getSize();
        SizeF toSize = to.getSize();
        if (fromSize != null && toSize != null) {
            element.setSize(blend(time, start, end, fromSize.width, toSize.width),
                    blend(time, start, end, fromSize.height, toSize.height));
        }
        element.setRotation(blend(time, start, end, from.getRotation(), to.getRotation()));
        target.scale = blend(time, start, end, start.scale, end.scale);
    }

    /**
     * The start times of the two frames bound the span. The curve used is whatever
     * HVEKeyFrame.update applies.
     */
    private static float blend(long time, HVEKeyFrame start, HVEKeyFrame end, float from, float to) {
        return HVEKeyFrame.update(time, start.startTime, end.startTime, from, to);
    }
}
