/*
 * Immutable holder of a blur size. Its toString prints that size next to a height and width fixed
 * at 100.
 */
package app.geometry2;

import util.StringUtils2;

public final class BlurSize {
    public final float blurSize;

    public BlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public final String toString() {
        return StringUtils2.newBuilder("blurSize: ").append(this.blurSize).append(" height: ").append(100.0f).append(" width: ").append(100.0f).toString();
    }
}
