/*
 * Describes video color as a color space, range and transfer plus optional HDR static metadata
 * bytes. Two instances are equal only when they are the exact same class, all three ints match and
 * the array contents match. hashCode is built from the same fields.
 */
package media.color;

import androidx.annotation.Nullable;
import androidx.camera.core.impl.utils.f;

import java.util.Arrays;

public final class ColorInfo implements com.google.android.exoplayer2.a_2 {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    @Nullable
    public final byte[] hdrStaticInfo;
    public int hashCache;

    static {
        new f();
    }

    public ColorInfo(int colorSpace,
                     @Nullable byte[] hdrStaticInfo,
                     int colorRange,
                     int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    /**
     * Formats in radix 36, so 35 gives "z" and 36 gives "10".
     */
    public static String toBase36(int value) {
        return Integer.toString(value, 36);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ColorInfo.class != obj.getClass()) {
            return false;
        }
        ColorInfo other = (ColorInfo) obj;
        return this.colorSpace == other.colorSpace
                && this.colorRange == other.colorRange
                && this.colorTransfer == other.colorTransfer
                && Arrays.equals(this.hdrStaticInfo, other.hdrStaticInfo);
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed; a hash that really comes out as 0 is simply
        // recomputed on every call, always with the same value.
        if (hashCache == 0) {
            int result = 17;
            result = 31 * result + colorSpace;
            result = 31 * result + colorRange;
            result = 31 * result + colorTransfer;
            result = 31 * result + Arrays.hashCode(hdrStaticInfo);
            hashCache = result;
        }
        return hashCache;
    }

    @Override
    public String toString() {
        // Shows only whether HDR metadata is present, not its bytes.
        return "ColorInfo(" + colorSpace + ", " + colorRange + ", " + colorTransfer + ", "
                + (hdrStaticInfo != null) + ")";
    }
}
