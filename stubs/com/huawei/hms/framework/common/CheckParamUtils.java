// Stand-in for the HMS framework common parameter checks.
package com.huawei.hms.framework.common;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.regex.Pattern;

public class CheckParamUtils {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static boolean isIpV4(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public static boolean isIpV6(String ip) {
        if (ip == null || ip.indexOf(':') < 0 || !ip.matches("[0-9a-fA-F:.%]+")) {
            return false;
        }
        try {
            InetAddress address = InetAddress.getByName(ip);
            return address instanceof Inet6Address || !(address instanceof Inet4Address);
        } catch (Exception e) {
            return false;
        }
    }
}
