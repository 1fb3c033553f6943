/*
 * Holds the integer identifier of the single style resource Base_Translucent, equal to the one in
 * the dynamic package.
 */
package com.huawei.hms.videoeditor.ai.humantracking;

public final class R$style {
    public static final int Base_Translucent = 0x7f140117;

}
