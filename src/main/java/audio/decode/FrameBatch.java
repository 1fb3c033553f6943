/*
 * Groups the frames passed between decoding and the effect stages; the list starts empty.
 */
package audio.decode;

import java.util.ArrayList;
import java.util.List;

public final class FrameBatch {
    public List<AudioFrame> frames = new ArrayList<>();
}
