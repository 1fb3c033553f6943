/*
 * Maps six color resource names to integer identifiers, in two runs of three consecutive values
 * that pair each emui name with its upsdk counterpart.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$color {
    /**
     * Within each run, names are numbered in text order, so gray_10 sorts before gray_7 and takes
     * the lower value.
     */
    public static final int emui_color_gray_1 = 0x7f06011e;

    public static final int emui_color_gray_10 = 0x7f06011f;

    public static final int emui_color_gray_7 = 0x7f060120;

    public static final int upsdk_color_gray_1 = 0x7f0604b7;

    public static final int upsdk_color_gray_10 = 0x7f0604b8;

    public static final int upsdk_color_gray_7 = 0x7f0604b9;

}
