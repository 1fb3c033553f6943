package com.fenvivik.clouddisktye;

/**
 * Holds one int constant per layout name. No two constants share a value, and each one is exactly
 * one more than the line above it, running from 2131559152 to 2131559294 over 143 entries. Look
 * entries up by name, never by value or position.
 */
public final class R$layout {
    /**
     * These are static final ints with constant initializers, so Java copies each value into every
     * class that reads it. A class built against an older value keeps that old number until it is
     * compiled again.
     */
    public static final int test_reflow_chipgroup = 2131559152;
    public static final int test_toolbar = 2131559153;
    public static final int test_toolbar_custom_background = 2131559154;
    public static final int test_toolbar_elevation = 2131559155;
    public static final int test_toolbar_surface = 2131559156;
    public static final int text_to_audio_pop_window = 2131559157;
    public static final int text_view_with_line_height_from_appearance = 2131559158;
    public static final int text_view_with_line_height_from_layout = 2131559159;
    public static final int text_view_with_line_height_from_style = 2131559160;
    public static final int text_view_with_theme_line_height = 2131559161;
    public static final int text_view_without_line_height = 2131559162;
    public static final int toast_custom = 2131559163;
    public static final int toast_suggestion = 2131559164;
    public static final int tt_adl_notification_layout = 2131559165;
    public static final int tt_appdownloader_notification_layout = 2131559166;
    public static final int tt_install_notification_layout = 2131559167;
    public static final int ttdownloader_activity_app_detail_info = 2131559168;
    public static final int ttdownloader_activity_app_privacy_policy = 2131559169;
    public static final int ttdownloader_dialog_appinfo = 2131559170;
    public static final int ttdownloader_dialog_select_operation = 2131559171;
    public static final int ttdownloader_item_permission = 2131559172;
    public static final int ucrop_activity_multiple = 2131559173;
    public static final int ucrop_activity_photobox = 2131559174;
    public static final int ucrop_aspect_ratio = 2131559175;
    public static final int ucrop_controls = 2131559176;
    public static final int ucrop_fragment_photobox = 2131559177;
    public static final int ucrop_gallery_adapter_item = 2131559178;
    public static final int ucrop_layout_rotate_wheel = 2131559179;
    public static final int ucrop_layout_scale_wheel = 2131559180;
    public static final int ucrop_view = 2131559181;
    public static final int upsdk_app_dl_progress_dialog = 2131559182;
    public static final int upsdk_ota_update_view = 2131559183;
    public static final int value_item = 2131559184;
    public static final int vc_audition_adapter = 2131559185;
    public static final int video_brightness = 2131559186;
    public static final int video_clips_nav_bar = 2131559187;
    public static final int video_default_controller_layout = 2131559188;
    public static final int video_default_cover_controller_layout = 2131559189;
    public static final int video_default_track_layout = 2131559190;
    public static final int video_details_cover_controller_layout = 2131559191;
    /**
     * This constant is referenced by this exact spelling, so any code or lookup that uses the name
     * must match it character for character.
     */
    public static final int video_full_plsyer_gesture_layout = 2131559192;
    public static final int video_layout_ad = 2131559193;
    public static final int video_layout_custom = 2131559194;
    public static final int video_layout_normal = 2131559195;
    public static final int video_layout_sample_ad = 2131559196;
    public static final int video_layout_standard = 2131559197;
    public static final int video_mini_window_controller_layout = 2131559198;
    public static final int video_progress_dialog = 2131559199;
    public static final int video_volume_dialog = 2131559200;
    public static final int video_window_controller_layout = 2131559201;
    public static final int view_action_bar = 2131559202;
    public static final int view_color_picker = 2131559203;
    public static final int view_gregorian_lunar_calendar = 2131559204;
    public static final int view_item_fold_up = 2131559205;
    public static final int view_setting_item = 2131559206;
    public static final int view_setting_switch = 2131559207;
    /**
     * The number after "activity_" does not follow the value order. module_1_activity_9 is
     * 2131559208 while module_1_activity_0 is 2131559231, so no value can be worked out from the
     * suffix. The 40 entries in this block use each suffix from 0 to 39 exactly once.
     */
    public static final int module_1_activity_9 = 2131559208;
    public static final int module_1_activity_33 = 2131559209;
    public static final int module_1_activity_27 = 2131559210;
    public static final int module_1_activity_35 = 2131559211;
    public static final int module_1_activity_22 = 2131559212;
    public static final int module_1_activity_14 = 2131559213;
    public static final int module_1_activity_23 = 2131559214;
    public static final int module_1_activity_16 = 2131559215;
    public static final int module_1_activity_10 = 2131559216;
    public static final int module_1_activity_4 = 2131559217;
    public static final int module_1_activity_18 = 2131559218;
    public static final int module_1_activity_25 = 2131559219;
    public static final int module_1_activity_28 = 2131559220;
    public static final int module_1_activity_32 = 2131559221;
    public static final int module_1_activity_29 = 2131559222;
    public static final int module_1_activity_39 = 2131559223;
    public static final int module_1_activity_6 = 2131559224;
    public static final int module_1_activity_37 = 2131559225;
    public static final int module_1_activity_1 = 2131559226;
    public static final int module_1_activity_7 = 2131559227;
    public static final int module_1_activity_20 = 2131559228;
    public static final int module_1_activity_13 = 2131559229;
    public static final int module_1_activity_3 = 2131559230;
    public static final int module_1_activity_0 = 2131559231;
    public static final int module_1_activity_19 = 2131559232;
    public static final int module_1_activity_36 = 2131559233;
    public static final int module_1_activity_24 = 2131559234;
    public static final int module_1_activity_8 = 2131559235;
    public static final int module_1_activity_26 = 2131559236;
    public static final int module_1_activity_15 = 2131559237;
    public static final int module_1_activity_31 = 2131559238;
    public static final int module_1_activity_38 = 2131559239;
    public static final int module_1_activity_12 = 2131559240;
    public static final int module_1_activity_11 = 2131559241;
    public static final int module_1_activity_34 = 2131559242;
    public static final int module_1_activity_30 = 2131559243;
    public static final int module_1_activity_17 = 2131559244;
    public static final int module_1_activity_21 = 2131559245;
    public static final int module_1_activity_2 = 2131559246;
    public static final int module_1_activity_5 = 2131559247;
    /**
     * This block starts at 2131559248, one past module_1_activity_5 (2131559247), with no gap
     * between modules. Like module_1, its 40 entries cover suffixes 0 to 39 once each, in an order
     * unrelated to their values. For example, module_15_activity_0 is 2131559274 and
     * module_15_activity_39 is 2131559251.
     */
    public static final int module_15_activity_21 = 2131559248;
    public static final int module_15_activity_23 = 2131559249;
    public static final int module_15_activity_13 = 2131559250;
    public static final int module_15_activity_39 = 2131559251;
    public static final int module_15_activity_14 = 2131559252;
    public static final int module_15_activity_20 = 2131559253;
    public static final int module_15_activity_30 = 2131559254;
    public static final int module_15_activity_37 = 2131559255;
    public static final int module_15_activity_34 = 2131559256;
    public static final int module_15_activity_29 = 2131559257;
    public static final int module_15_activity_28 = 2131559258;
    public static final int module_15_activity_25 = 2131559259;
    public static final int module_15_activity_10 = 2131559260;
    public static final int module_15_activity_2 = 2131559261;
    public static final int module_15_activity_31 = 2131559262;
    public static final int module_15_activity_5 = 2131559263;
    public static final int module_15_activity_12 = 2131559264;
    public static final int module_15_activity_4 = 2131559265;
    public static final int module_15_activity_11 = 2131559266;
    public static final int module_15_activity_24 = 2131559267;
    public static final int module_15_activity_38 = 2131559268;
    public static final int module_15_activity_22 = 2131559269;
    public static final int module_15_activity_32 = 2131559270;
    public static final int module_15_activity_7 = 2131559271;
    public static final int module_15_activity_9 = 2131559272;
    public static final int module_15_activity_35 = 2131559273;
    public static final int module_15_activity_0 = 2131559274;
    public static final int module_15_activity_33 = 2131559275;
    public static final int module_15_activity_8 = 2131559276;
    public static final int module_15_activity_15 = 2131559277;
    public static final int module_15_activity_19 = 2131559278;
    public static final int module_15_activity_17 = 2131559279;
    public static final int module_15_activity_26 = 2131559280;
    public static final int module_15_activity_6 = 2131559281;
    public static final int module_15_activity_3 = 2131559282;
    public static final int module_15_activity_1 = 2131559283;
    public static final int module_15_activity_18 = 2131559284;
    public static final int module_15_activity_36 = 2131559285;
    public static final int module_15_activity_16 = 2131559286;
    public static final int module_15_activity_27 = 2131559287;
    /**
     * Only seven suffixes exist for module_29 here: 38, 32, 3, 11, 12, 6 and 10. Unlike the two
     * blocks above, it does not cover every number from 0 to 39. Code that builds a name such as
     * module_29_activity_N must handle a name with no matching constant.
     */
    public static final int module_29_activity_38 = 2131559288;
    public static final int module_29_activity_32 = 2131559289;
    public static final int module_29_activity_3 = 2131559290;
    public static final int module_29_activity_11 = 2131559291;
    public static final int module_29_activity_12 = 2131559292;
    public static final int module_29_activity_6 = 2131559293;
    public static final int module_29_activity_10 = 2131559294;
}
