/*
 * Maps five dimension resource names to consecutive integer identifiers in name order, matching
 * the dimension class of the dynamic package value for value.
 */
package com.huawei.hms.videoeditor.ai.humantracking;

public final class R$dimen {
    public static final int upsdk_margin_l = 0x7f0704b0;

    public static final int upsdk_margin_m = 0x7f0704b1;

    public static final int upsdk_margin_xs = 0x7f0704b2;

    public static final int upsdk_master_body_2 = 0x7f0704b3;

    public static final int upsdk_master_subtitle = 0x7f0704b4;

}
