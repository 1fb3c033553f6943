/*
 * Maps DeviceIdType ordinals to fixed switch indices 1, 2 and 3 for SN, IMEI and UDID; every other
 * constant keeps 0.
 */
package analytics.report;

import com.huawei.hms.videoeditor.sdk.support.DeviceIdType;

public final class EnumIndexMap {
    // switch indices for the device id types
    public static final int[] idTypeIndex = new int[DeviceIdType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot unset.
        try {
            idTypeIndex[DeviceIdType.SN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            idTypeIndex[DeviceIdType.IMEI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            idTypeIndex[DeviceIdType.UDID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
