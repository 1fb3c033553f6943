package app.util;

import java.util.function.Predicate;

/**
 * A check bound to the value it is asked about.
 */
public final class BoundCheck {
    public final Predicate<Object> check;
    public final Object value;

    public BoundCheck(Predicate<Object> check, Object value) {
        this.check = check;
        this.value = value;
    }
}
