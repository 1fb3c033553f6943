package animatable;

import java.util.List;

/**
 * An animation's color values, one a keyframe.
 */
public final class AnimatableColor {
    public final List values;

    public AnimatableColor(List values) {
        this.values = values;
    }
}
