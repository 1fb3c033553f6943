/*
 * Pairs a device id with its DeviceIdType; the fields are typed Object, but the constructor only
 * accepts those two types.
 */
package analytics.report;

import com.huawei.hms.videoeditor.sdk.support.DeviceIdType;

/** A device id and its kind. */
public final class DeviceIdHolder {
    public final Object idType;
    public final Object id;

    public DeviceIdHolder(DeviceIdType idType, String id) {
        this.idType = idType;
        this.id = id;
    }
}
