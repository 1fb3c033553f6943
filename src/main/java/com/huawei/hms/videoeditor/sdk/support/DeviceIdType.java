/*
 * Enumerates four device identifier kinds: IMEI, UDID, SN and EMPTY.
 */
package com.huawei.hms.videoeditor.sdk.support;

public enum DeviceIdType { IMEI, UDID, SN, EMPTY }
