package analytics.report;

import com.huawei.hms.hatool.y0_2;

public final class EnumIndexMap {
    // switch indices for the device id types
    public static final int[] idTypeIndex = new int[y0_2.values().length];

    static {
        try {
            // Indices start at 1, so 0 marks an unmapped constant. A constant missing at runtime
            // is skipped via NoSuchFieldError.
            idTypeIndex[y0_2.SN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            idTypeIndex[y0_2.IMEI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            idTypeIndex[y0_2.UDID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
