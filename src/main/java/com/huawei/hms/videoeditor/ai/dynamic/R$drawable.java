/*
 * Maps four drawable resource names, each prefixed upsdk, to consecutive integer identifiers in
 * name order.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$drawable {
    public static final int upsdk_cancel_bg = 0x7f08082f;

    public static final int upsdk_cancel_normal = 0x7f080830;

    public static final int upsdk_cancel_pressed_bg = 0x7f080831;

    public static final int upsdk_third_download_bg = 0x7f080832;

}
