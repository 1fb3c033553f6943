/*
 * Captures the device's power-management state (doze idle, app standby idle, allow-list
 * membership, power saver and data saver) into a SystemControl snapshot stamped with a
 * caller-supplied time. Each handle call takes a fresh snapshot and publishes it through the
 * volatile systemControl field, so other threads read the latest complete snapshot rather than a
 * half-filled one.
 */
package app.net2;

import android.os.SystemClock;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.PowerUtils;

public final class PowerStateCollector extends ValueHandler {
    public static final PowerStateCollector INSTANCE = new PowerStateCollector();
    public volatile SystemControl systemControl;


    public static SystemControl collectPowerState(long timeStamp) {
        SystemControl systemControl = new SystemControl();
        systemControl.isDozeIdleMode = PowerUtils.isDozeIdleMode(ContextHolder.getResourceContext());
        systemControl.isAppIdleMode = PowerUtils.isAppIdleMode(ContextHolder.getResourceContext());
        systemControl.isAllowList = PowerUtils.isWhilteList(ContextHolder.getResourceContext());
        systemControl.isPowerSaverMode = PowerUtils.readPowerSaverMode(ContextHolder.getResourceContext());
        systemControl.isDataSaverMode = PowerUtils.readDataSaverMode(ContextHolder.getResourceContext());
        systemControl.sysControlTimeStamp = timeStamp;
        return systemControl;
    }

    @Override
    public void handle(Object obj) {
        // The argument must be a Boolean or null; any other type throws ClassCastException before
        // a snapshot is taken.
        Boolean state = (Boolean) obj;
        // elapsedRealtime counts from boot including deep sleep, so stamps stay comparable while
        // the device dozes.
        systemControl = collectPowerState(SystemClock.elapsedRealtime());
    }

}
