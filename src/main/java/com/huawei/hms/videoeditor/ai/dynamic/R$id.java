/*
 * Maps twenty-two view identifier names to integers, listed in name order with values that rise
 * from top to bottom.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$id {
    /**
     * Neighbouring values mostly leave gaps, so a constant cannot be found by adding one to the
     * entry above it.
     */
    public static final int action = 0x7f0a0045;

    public static final int allsize_textview = 0x7f0a008d;

    public static final int appsize_textview = 0x7f0a00a2;

    public static final int cancel_bg = 0x7f0a0119;

    public static final int cancel_imageview = 0x7f0a011c;

    public static final int content_layout = 0x7f0a0170;

    public static final int content_textview = 0x7f0a0174;

    public static final int divider = 0x7f0a01c1;

    public static final int download_info_progress = 0x7f0a01c5;

    public static final int enable_service_text = 0x7f0a01ee;

    /**
     * The three hms entries take consecutive values, as do the three third_app entries and the two
     * version entries.
     */
    public static final int hms_message_text = 0x7f0a029a;

    public static final int hms_progress_bar = 0x7f0a029b;

    public static final int hms_progress_text = 0x7f0a029c;

    public static final int name_layout = 0x7f0a0710;

    public static final int name_textview = 0x7f0a0712;

    public static final int scroll_layout = 0x7f0a0858;

    public static final int size_layout = 0x7f0a08c3;

    public static final int third_app_dl_progress_text = 0x7f0a0969;

    public static final int third_app_dl_progressbar = 0x7f0a096a;

    public static final int third_app_warn_text = 0x7f0a096b;

    public static final int version_layout = 0x7f0a10e3;

    public static final int version_textview = 0x7f0a10e4;

}
