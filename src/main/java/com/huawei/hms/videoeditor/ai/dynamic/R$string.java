/*
 * Maps forty-nine string resource names to integer identifiers in three prefix groups: one ag_sdk
 * entry, twenty-six hms entries and twenty-two upsdk entries, each group listed in name order with
 * rising values.
 */
package com.huawei.hms.videoeditor.ai.dynamic;

public final class R$string {
    /**
     * ag_sdk_cbg_root stands alone, with a value well below the hms run that starts on the next
     * field.
     */
    public static final int ag_sdk_cbg_root = 0x7f130064;

    /**
     * The hms entries fill 0x7f130244 through 0x7f13025d with no gaps, ordered by character code,
     * so an underscore sorts before a letter: check_failure precedes checking, and download_retry
     * precedes downloading_loading.
     */
    public static final int hms_abort = 0x7f130244;

    public static final int hms_abort_message = 0x7f130245;

    public static final int hms_bindfaildlg_message = 0x7f130246;

    public static final int hms_bindfaildlg_title = 0x7f130247;

    public static final int hms_cancel = 0x7f130248;

    public static final int hms_cancel_after_cancel = 0x7f130249;

    public static final int hms_cancel_install_message = 0x7f13024a;

    public static final int hms_check_failure = 0x7f13024b;

    public static final int hms_checking = 0x7f13024c;

    public static final int hms_confirm = 0x7f13024d;

    public static final int hms_download_failure = 0x7f13024e;

    public static final int hms_download_no_space = 0x7f13024f;

    public static final int hms_download_retry = 0x7f130250;

    public static final int hms_downloading_loading = 0x7f130251;

    public static final int hms_install = 0x7f130252;

    public static final int hms_install_after_cancel = 0x7f130253;

    public static final int hms_install_message = 0x7f130254;

    public static final int hms_is_spoof = 0x7f130255;

    public static final int hms_retry = 0x7f130256;

    public static final int hms_spoof_hints = 0x7f130257;

    public static final int hms_update = 0x7f130258;

    public static final int hms_update_continue = 0x7f130259;

    public static final int hms_update_message = 0x7f13025a;

    public static final int hms_update_message_new = 0x7f13025b;

    public static final int hms_update_nettype = 0x7f13025c;

    public static final int hms_update_title = 0x7f13025d;

    /**
     * The upsdk entries form a second gap-free run from 0x7f130622 to 0x7f130637, twenty-two
     * values, again ordered so appstore_install follows app_version.
     */
    public static final int upsdk_app_download_info_new = 0x7f130622;

    public static final int upsdk_app_download_installing = 0x7f130623;

    public static final int upsdk_app_size = 0x7f130624;

    public static final int upsdk_app_version = 0x7f130625;

    public static final int upsdk_appstore_install = 0x7f130626;

    /**
     * upsdk_cancel and hms_cancel have different values, so each group must be read through its
     * own constant even where the names end alike.
     */
    public static final int upsdk_cancel = 0x7f130627;

    public static final int upsdk_checking_update_prompt = 0x7f130628;

    public static final int upsdk_choice_update = 0x7f130629;

    public static final int upsdk_detail = 0x7f13062a;

    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f13062b;

    public static final int upsdk_mobile_dld_warn = 0x7f13062c;

    public static final int upsdk_no_available_network_prompt_toast = 0x7f13062d;

    public static final int upsdk_ota_app_name = 0x7f13062e;

    public static final int upsdk_ota_cancel = 0x7f13062f;

    public static final int upsdk_ota_force_cancel_new = 0x7f130630;

    public static final int upsdk_ota_notify_updatebtn = 0x7f130631;

    public static final int upsdk_ota_title = 0x7f130632;

    public static final int upsdk_storage_utils = 0x7f130633;

    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f130634;

    public static final int upsdk_third_app_dl_install_failed = 0x7f130635;

    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f130636;

    public static final int upsdk_update_check_no_new_version = 0x7f130637;

}
