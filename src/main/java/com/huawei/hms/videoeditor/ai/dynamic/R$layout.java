/*
 * Maps four layout resource names to integer identifiers; the first two values stand apart, while
 * the two upsdk layouts are consecutive.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$layout {
    public static final int activity_endisable_service = 0x7f0d003a;

    public static final int hms_download_progress = 0x7f0d0161;

    public static final int upsdk_app_dl_progress_dialog = 0x7f0d030e;

    public static final int upsdk_ota_update_view = 0x7f0d030f;

}
