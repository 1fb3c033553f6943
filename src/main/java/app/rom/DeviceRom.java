/*
 * Works out the device's system flavour from the upper-cased Build.MANUFACTURER, or Build.DISPLAY
 * for Flyme, each time it is asked. isBrand compares that result with a name, and the other checks
 * build on isBrand or on the SDK level. Locale.ROOT keeps the upper-casing the same in every
 * default locale.
 */
package app.rom;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's system flavour, from the build's manufacturer and display strings.
 */
public final class DeviceRom {

    /**
     * The checks run in order and the first match wins, so a "HUAWEI" manufacturer gives "EMUI"
     * even when the display mentions Flyme. An unmatched manufacturer comes back upper-cased, so
     * "oneplus" gives "ONEPLUS", and a null one gives "".
     */
    private static String rom() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toUpperCase(Locale.ROOT);
        if (manufacturer.contains("HUAWEI")) {
            return "EMUI";
        }
        if (manufacturer.contains("HONOR")) {
            return "MAGICUI";
        }
        if (manufacturer.contains("XIAOMI")) {
            return "MIUI";
        }
        if (manufacturer.contains("MEIZU") || display.contains("FLYME")) {
            return "FLYME";
        }
        if (manufacturer.contains("VIVO")) {
            return "VIVO";
        }
        if (manufacturer.contains("SAMSUNG")) {
            return "SAMSUNG";
        }
        return manufacturer;
    }

    /**
     * An empty or null name is false, so the "" that rom() gives for a missing manufacturer
     * matches nothing.
     */
    public static boolean isBrand(String brand) {
        return !TextUtils.isEmpty(brand) && brand.equals(rom());
    }

    public static boolean isEmui() {
        return isBrand("EMUI");
    }

    public static boolean isMiui() {
        return isBrand("MIUI");
    }

    public static boolean isHuaweiFamily() {
        return isEmui() || isBrand("HARMONY");
    }

    /** a system before Android 8 */
    public static boolean isLegacyRom() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean isModernRom() {
        return !isLegacyRom();
    }
}
