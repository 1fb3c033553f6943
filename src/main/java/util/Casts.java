package util;

/**
 * Casts that yield null instead of throwing.
 */
public final class Casts {

    /**
     * obj itself when it is an instance of cls, otherwise null.
     */
    public static Object castIfInstance(Class<?> cls, Object obj) {
        return cls.isInstance(obj) ? obj : null;
    }
}
