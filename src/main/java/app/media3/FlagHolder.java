/*
 * Holds one mutable boolean switch that starts out false.
 */
package app.media3;

public final class FlagHolder {
    public boolean enabled = false;
}
