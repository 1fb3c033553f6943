/*
 * Holds one Float value, possibly null, fixed at construction.
 */
package app.ui.materials;

public final class FloatHolder {
    public final Float value;

    public FloatHolder(Float f) {
        this.value = f;
    }
}
