/*
 * A FlagBase whose enabled field is always set to true.
 */
package app.media3;

public final class EnabledFlag extends FlagBase {

    public final boolean enabled;

    public EnabledFlag() {
        this.enabled = true;
    }
}
