/*
 * Holds a signal snapshot: LTE readings fetched once into a map at construction, plus Wi-Fi
 * strength and a timestamp that callers assign directly. Each LTE getter looks up a fixed key
 * through getLteValue.
 */
package app.net2;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.NetworkUtil;

import java.util.Map;

public final class SignalInfoImpl implements NetworkInfoMetrics {

    public final Map<String, Integer> lteSignalInfo;
    /**
     * wifiSignalStrength and signalTimeStamp stay 0 until a caller assigns them.
     */
    public int wifiSignalStrength;
    public long signalTimeStamp;

    public SignalInfoImpl() {
        // Read only here; later getters never refresh the map, so values reflect construction
        // time.
        this.lteSignalInfo = NetworkUtil.getLteSignalInfo(ContextHolder.getResourceContext());
    }

    @Override
    public int getWifiSignalStrength() {

        return wifiSignalStrength;
    }

    @Override
    public long getSignalTimeStamp() {
        return signalTimeStamp;
    }

    @Override
    public int getMobileSignalStrength() {
        // Mobile strength is the LTE dBm reading, so it is Integer.MAX_VALUE whenever LTE data is
        // absent.
        return getLteValue("lteDbm");
    }

    @Override
    public int getLteRsrq() {
        return getLteValue("lteRsrq");
    }

    @Override
    public int getLteRssi() {
        return getLteValue("lteRssi");
    }

    @Override
    public int getLteRsrp() {
        return getLteValue("lteRsrp");
    }

    @Override
    public int getLteRssnr() {
        return getLteValue("lteRssnr");
    }

    @Override
    public int getLteCqi() {
        return getLteValue("lteCqi");
    }

    @Override
        public String toString() {
            return "SignalInfoImpl{" +
                    "wifiSignalStrength=" + wifiSignalStrength +
                    ", signalTimeStamp=" + signalTimeStamp +
                    ", MobileSignalStrength=" + this.getMobileSignalStrength() +
                    ", LteRsrq=" + this.getLteRsrq() +
                    ", LteRssi=" + this.getLteRssi() +
                    ", LteRssnr=" + this.getLteRssnr() +
                    ", LteRsrp=" + this.getLteRsrp() +
                    ", LteCqi=" + this.getLteCqi() +
                    '}';
        }

    // Integer.MAX_VALUE marks a value that is not available
    public int getLteValue(String str) {
        // Checking for null before returning avoids unboxing a null Integer, which would throw
        // NullPointerException; a missing map or missing key both fall through.
        if (lteSignalInfo != null && lteSignalInfo.get(str) != null) {
            return lteSignalInfo.get(str);
        }
        return Integer.MAX_VALUE;

    }
}
