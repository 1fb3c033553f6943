package animatable;

import java.util.List;

/**
 * An animation's float values, one a keyframe.
 */
public final class AnimatableFloat {
    public final List values;

    public AnimatableFloat(List values) {
        this.values = values;
    }
}
