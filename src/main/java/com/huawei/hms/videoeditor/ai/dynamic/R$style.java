/*
 * Holds the integer identifier of the single style resource Base_Translucent.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$style {
    public static final int Base_Translucent = 0x7f140117;

}
