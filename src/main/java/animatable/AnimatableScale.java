package animatable;

import java.util.List;

/**
 * An animation's scale values, one a keyframe.
 */
public final class AnimatableScale {
    public final List values;

    public AnimatableScale(List values) {
        this.values = values;
    }
}
