/*
 * Maps string resource names to fixed integer IDs, so code can fetch text by name through the
 * platform's resource lookup. Like the layout table, it is stateless and purely declarative.
 */
package com.huawei.hms.audioeditor.aidubbing;

/**
 * All fields are static final ints, so their values are copied into calling code at compile time,
 * and reading them never forces this class to load.
 */
public final class R$string {
    /**
     * Each ID carries the 0x7f13 prefix rather than the layout table's 0x7f0d, so no string ID
     * here equals a layout ID.
     */
    public static final int abc_action_bar_home_description = 0x7f130009;
    public static final int abc_action_bar_up_description = 0x7f13000a;
    public static final int abc_action_menu_overflow_description = 0x7f13000b;
    public static final int abc_action_mode_done = 0x7f13000c;
    public static final int abc_activity_chooser_view_see_all = 0x7f13000d;
    public static final int abc_activitychooserview_choose_application = 0x7f13000e;
    public static final int abc_capital_off = 0x7f13000f;
    public static final int abc_capital_on = 0x7f130010;
    public static final int abc_menu_alt_shortcut_label = 0x7f130011;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f130012;
    public static final int abc_menu_delete_shortcut_label = 0x7f130013;
    public static final int abc_menu_enter_shortcut_label = 0x7f130014;
    public static final int abc_menu_function_shortcut_label = 0x7f130015;
    public static final int abc_menu_meta_shortcut_label = 0x7f130016;
    public static final int abc_menu_shift_shortcut_label = 0x7f130017;
    public static final int abc_menu_space_shortcut_label = 0x7f130018;
    public static final int abc_menu_sym_shortcut_label = 0x7f130019;
    public static final int abc_prepend_shortcut_label = 0x7f13001a;
    public static final int abc_search_hint = 0x7f13001b;
    public static final int abc_searchview_description_clear = 0x7f13001c;
    public static final int abc_searchview_description_query = 0x7f13001d;
    public static final int abc_searchview_description_search = 0x7f13001e;
    public static final int abc_searchview_description_submit = 0x7f13001f;
    public static final int abc_searchview_description_voice = 0x7f130020;
    public static final int abc_shareactionprovider_share_with = 0x7f130021;
    public static final int abc_shareactionprovider_share_with_application = 0x7f130022;
    public static final int abc_toolbar_collapse_description = 0x7f130023;
    /**
     * Numbering skips here from 0x0023 to 0x006c and stays sparse below, so code must use the
     * named constant rather than arithmetic on IDs.
     */
    public static final int aimodule_exclude_domain = 0x7f13006c;
    public static final int networkkit_httpdns_domain = 0x7f13034c;
    public static final int search_menu_title = 0x7f130433;
    /**
     * The three spec_ip entries take consecutive IDs from 0x04e2 to 0x04e4 in name order, and
     * nothing else in the class links them.
     */
    public static final int spec_ip_0 = 0x7f1304e2;
    public static final int spec_ip_1 = 0x7f1304e3;
    public static final int spec_ip_2 = 0x7f1304e4;
    public static final int status_bar_notification_info_overflow = 0x7f1304fa;
}
