/*
 * The shared DEFAULT instance is an anonymous implementation that overrides nothing.
 */
package app.net2;

public interface Defaults {
    public static final Defaults DEFAULT = new Defaults() {
    };

}
