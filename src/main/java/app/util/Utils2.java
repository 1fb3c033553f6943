/*
 * Cannot be instantiated: the constructor always throws NullPointerException via throw null.
 */
package app.util;

public final class Utils2 {
    public Utils2() {
        throw null;
    }
}
