// Stand-in for the HMS device-id helper: the Huawei device UDID comes from a vendor service that
// this host doesn't have, so there is none.
package device;

public final class DeviceIdUtil {

    public static String getUdid() {
        return "";
    }
}
