/*
 * Holds a key-frame list alongside a replaceable cached list, and provides a static lookup that
 * returns the key frames reached through an object's key-frame handle. Only the two key-frame
 * types are recognised; any other object, including null, yields an empty list.
 */
package app.media3;

import app.keyframe.KeyFrameOwner;
import app.keyframe.KeyFrameTrack;
import app.preview.ValueHolder;
import com.huawei.hms.videoeditor.sdk.keyframe.HVEKeyFrame;

import java.util.Collections;
import java.util.List;

public final class KeyFrameHolder {
    public final List<HVEKeyFrame> keyFrames;

    public List<HVEKeyFrame> cachedKeyFrames;

    public KeyFrameHolder(List<HVEKeyFrame> keyFrames, List<HVEKeyFrame> list) {
        this.keyFrames = keyFrames;
        this.cachedKeyFrames = list;
    }

    /**
     * A null handle also gives Collections.EMPTY_LIST, which is immutable, so callers must not add
     * to the result.
     */
    public static List keyFramesOf(Object valueHolder) {
        com.huawei.hms.videoeditor.sdk.keyframe.KeyFrameTrack holder;

        if (valueHolder instanceof KeyFrameTrack) {
            holder = ((KeyFrameTrack) valueHolder).getKeyFrameHandle();

            return holder != null
                    ? holder.f()
                    : Collections.EMPTY_LIST;
        } else if (valueHolder instanceof KeyFrameOwner) {
            holder = ((KeyFrameOwner) valueHolder).getKeyFrameHandle();

            return holder != null
                    ? holder.f()
                    : Collections.EMPTY_LIST;
        } else {
            return Collections.EMPTY_LIST;
        }
    }
}
