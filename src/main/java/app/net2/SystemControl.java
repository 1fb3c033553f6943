/*
 * Mutable record of public boolean flags, int modes and a long timestamp. toString renders every
 * field and appends constant hwControlMode=0 and isFreeze=false text.
 */
package app.net2;

public final class SystemControl {
    public boolean isDozeIdleMode;
    public boolean isAppIdleMode;
    public boolean isAllowList;
    public int isPowerSaverMode;
    public int isDataSaverMode;
    public long sysControlTimeStamp;

    /**
     * Set to 0 explicitly; the other fields keep Java defaults of false and 0.
     */
    public int sysControlMode = 0;
    public int controlPolicyMode = 0;

    @Override
    public String toString() {
        return "SystemControlImpl{" + "isDozeIdleMode=" + isDozeIdleMode + ", isAppIdleMode=" + isAppIdleMode + ", isAllowList=" + isAllowList + ", isPowerSaverMode=" + isPowerSaverMode + ", isDataSaverMode=" + isDataSaverMode + ", sysControlTimeStamp=" + sysControlTimeStamp + ", sysControlMode=" + sysControlMode + ", controlPolicyMode=" + controlPolicyMode + ", hwControlMode=0, isFreeze=false}";
    }
}
