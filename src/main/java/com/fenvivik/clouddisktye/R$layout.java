/*
 * Declares int ids for layout resources in package com.fenvivik.clouddisktye as public static
 * final fields, with no methods, no instance state and no call order. Callers read a field, for
 * example R$layout.item_test, and pass the number on to whatever inflates or looks up that layout.
 * Each field is a compile-time constant, so Java copies its number into every class that names it,
 * and a changed value reaches only code that is recompiled. The literals mix hex and decimal but
 * all share the upper half 0x7f0d, running from 0x7f0d0180 (2131558784) to 0x7f0d0967
 * (2131560807), and no two fields hold the same value.
 */
package com.fenvivik.clouddisktye;

/**
 * A top-level final class whose name contains '$', which Java accepts in identifiers. Its class
 * file is R$layout.class, the same binary name that a member class layout nested in a class R
 * would get, so this package cannot hold both. It has only static fields, so reading a value needs
 * no instance and no setup.
 */
public final class R$layout {
    /**
     * Opens the first run: hex literals that rise by one per line from here to 0x7f0d02ef at
     * test_navigation_bar_item_layout, 368 fields. In Android's packed resource id form
     * 0xPPTTEEEE, the low 16 bits are the entry index. This entry is therefore 0x0180, which is
     * 384, and the full value is 0x7f0d0000 (2131558400) plus 384, giving 2131558784.
     */
    public static final int item_test = 0x7f0d0180;
    public static final int item_text_sticker_easy_photos = 0x7f0d0181;
    public static final int item_top_horizontal_file = 0x7f0d0182;
    /**
     * itemview_font_style (0x183) comes after item_top_horizontal_file (0x182). In this run the
     * values rise with the names in character order, and '_' (0x5F) sorts below 'v' (0x76), so
     * item_ names come first.
     */
    public static final int itemview_font_style = 0x7f0d0183;
    public static final int itemview_text_bold_underline = 0x7f0d0184;
    public static final int itemview_text_color = 0x7f0d0185;
    public static final int itemview_text_label = 0x7f0d0186;
    public static final int itemview_text_set_type = 0x7f0d0187;
    public static final int itemview_text_shadow_color = 0x7f0d0188;
    public static final int itemview_text_stroke_color = 0x7f0d0189;
    public static final int itemview_text_style = 0x7f0d018a;
    /**
     * The ksad_ names start here at entry 0x18b (395) and run to
     * ksad_web_exit_intercept_content_layout at 0x7f0d023a, 176 fields in all. In decimal this
     * first one is 2131558400 + 395 = 2131558795, the form that the decimal fields further down
     * use.
     */
    public static final int ksad_activity_ad_land_page = 0x7f0d018b;
    public static final int ksad_activity_ad_video_webview = 0x7f0d018c;
    public static final int ksad_activity_ad_webview = 0x7f0d018d;
    public static final int ksad_activity_apk_info_landscape = 0x7f0d018e;
    public static final int ksad_activity_feed_download = 0x7f0d018f;
    public static final int ksad_activity_fullscreen_native = 0x7f0d0190;
    public static final int ksad_activity_fullscreen_tk = 0x7f0d0191;
    public static final int ksad_activity_fullscreen_video_legacy = 0x7f0d0192;
    public static final int ksad_activity_land_page_horizontal = 0x7f0d0193;
    public static final int ksad_activity_landpage = 0x7f0d0194;
    public static final int ksad_activity_playable = 0x7f0d0195;
    public static final int ksad_activity_preview_topbar = 0x7f0d0196;
    public static final int ksad_activity_reward_neo = 0x7f0d0197;
    public static final int ksad_activity_reward_neo_native = 0x7f0d0198;
    public static final int ksad_activity_reward_preview = 0x7f0d0199;
    public static final int ksad_activity_reward_video_legacy = 0x7f0d019a;
    public static final int ksad_activity_simple_ad_webview = 0x7f0d019b;
    public static final int ksad_activity_title_bar = 0x7f0d019c;
    public static final int ksad_ad_land_page_native = 0x7f0d019d;
    public static final int ksad_ad_landingpage_layout = 0x7f0d019e;
    public static final int ksad_ad_web_card_layout = 0x7f0d019f;
    public static final int ksad_app_score = 0x7f0d01a0;
    public static final int ksad_author_icon = 0x7f0d01a1;
    public static final int ksad_auto_close = 0x7f0d01a2;
    public static final int ksad_banner_base = 0x7f0d01a3;
    public static final int ksad_banner_item = 0x7f0d01a4;
    public static final int ksad_banner_item_land = 0x7f0d01a5;
    public static final int ksad_card_tips = 0x7f0d01a6;
    public static final int ksad_common_app_card = 0x7f0d01a7;
    public static final int ksad_common_app_card_land = 0x7f0d01a8;
    public static final int ksad_content_alliance_toast = 0x7f0d01a9;
    public static final int ksad_content_alliance_toast_2 = 0x7f0d01aa;
    public static final int ksad_content_alliance_toast_light = 0x7f0d01ab;
    public static final int ksad_datail_webview_container = 0x7f0d01ac;
    public static final int ksad_detail_webview = 0x7f0d01ad;
    public static final int ksad_download_dialog_layout = 0x7f0d01ae;
    public static final int ksad_download_progress_bar = 0x7f0d01af;
    public static final int ksad_download_progress_biserial_layout = 0x7f0d01b0;
    public static final int ksad_download_progress_layout = 0x7f0d01b1;
    public static final int ksad_download_progress_novel_layout = 0x7f0d01b2;
    public static final int ksad_draw_actionbar_live_base = 0x7f0d01b3;
    public static final int ksad_draw_actionbar_live_shop = 0x7f0d01b4;
    public static final int ksad_draw_ad_live_layout = 0x7f0d01b5;
    public static final int ksad_draw_author_end_icon = 0x7f0d01b6;
    public static final int ksad_draw_author_icon = 0x7f0d01b7;
    public static final int ksad_draw_card_app = 0x7f0d01b8;
    public static final int ksad_draw_card_h5 = 0x7f0d01b9;
    public static final int ksad_draw_download_bar = 0x7f0d01ba;
    public static final int ksad_draw_layout = 0x7f0d01bb;
    public static final int ksad_draw_live_end_card = 0x7f0d01bc;
    public static final int ksad_draw_tk_layout = 0x7f0d01bd;
    public static final int ksad_draw_video_tailframe = 0x7f0d01be;
    public static final int ksad_endcard_close_view = 0x7f0d01bf;
    public static final int ksad_feed_app_download = 0x7f0d01c0;
    public static final int ksad_feed_app_download_novel = 0x7f0d01c1;
    public static final int ksad_feed_biserial_image = 0x7f0d01c2;
    public static final int ksad_feed_biserial_video = 0x7f0d01c3;
    public static final int ksad_feed_label_dislike = 0x7f0d01c4;
    public static final int ksad_feed_novel_regular_image = 0x7f0d01c5;
    public static final int ksad_feed_novel_regular_video = 0x7f0d01c6;
    public static final int ksad_feed_open_biserial_h5 = 0x7f0d01c7;
    public static final int ksad_feed_open_h5 = 0x7f0d01c8;
    public static final int ksad_feed_shake = 0x7f0d01c9;
    public static final int ksad_feed_text_above_group_image = 0x7f0d01ca;
    public static final int ksad_feed_text_above_image = 0x7f0d01cb;
    public static final int ksad_feed_text_above_video = 0x7f0d01cc;
    public static final int ksad_feed_text_below_image = 0x7f0d01cd;
    public static final int ksad_feed_text_below_video = 0x7f0d01ce;
    public static final int ksad_feed_text_immerse_image = 0x7f0d01cf;
    public static final int ksad_feed_text_left_image = 0x7f0d01d0;
    public static final int ksad_feed_text_right_image = 0x7f0d01d1;
    public static final int ksad_feed_tkview = 0x7f0d01d2;
    public static final int ksad_feed_video = 0x7f0d01d3;
    public static final int ksad_feed_video_palyer_controller = 0x7f0d01d4;
    public static final int ksad_feed_webview = 0x7f0d01d5;
    public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0d01d6;
    public static final int ksad_fullscreen_end_top_toolbar = 0x7f0d01d7;
    public static final int ksad_hand_slide = 0x7f0d01d8;
    public static final int ksad_image_player_sweep = 0x7f0d01d9;
    public static final int ksad_install_dialog = 0x7f0d01da;
    public static final int ksad_install_tips = 0x7f0d01db;
    public static final int ksad_install_tips_bottom = 0x7f0d01dc;
    /**
     * A bare name sorts before its longer forms, so ksad_interstitial takes 0x7f0d01dd and
     * ksad_interstitial_aggregate_manual_tips takes the next value, 0x7f0d01de.
     */
    public static final int ksad_interstitial = 0x7f0d01dd;
    public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0d01de;
    public static final int ksad_interstitial_download = 0x7f0d01df;
    public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0d01e0;
    public static final int ksad_interstitial_left_slide_to_next = 0x7f0d01e1;
    public static final int ksad_interstitial_multi_ad = 0x7f0d01e2;
    public static final int ksad_interstitial_native = 0x7f0d01e3;
    public static final int ksad_interstitial_native_above = 0x7f0d01e4;
    public static final int ksad_interstitial_native_element = 0x7f0d01e5;
    public static final int ksad_interstitial_right_slide_to_return = 0x7f0d01e6;
    public static final int ksad_interstitial_toast_layout = 0x7f0d01e7;
    public static final int ksad_layout_splash_slideview = 0x7f0d01e8;
    public static final int ksad_live_origin_dialog = 0x7f0d01e9;
    public static final int ksad_live_subscribe_card = 0x7f0d01ea;
    public static final int ksad_live_subscribe_dialog = 0x7f0d01eb;
    public static final int ksad_live_subscribe_end_dialog = 0x7f0d01ec;
    public static final int ksad_logo_layout = 0x7f0d01ed;
    public static final int ksad_native_live_layout = 0x7f0d01ee;
    public static final int ksad_native_rotate_layout = 0x7f0d01ef;
    public static final int ksad_native_video_layout = 0x7f0d01f0;
    public static final int ksad_no_title_common_dialog_content_layout = 0x7f0d01f1;
    /**
     * Editing a number here does not move the layout in the packaged resource table. The constant
     * and the table entry must agree, because Android's Resources lookups by an id that the table
     * does not hold throw Resources.NotFoundException.
     */
    public static final int ksad_notification_download_completed = 0x7f0d01f2;
    public static final int ksad_notification_download_progress_with_control = 0x7f0d01f3;
    public static final int ksad_notification_download_progress_without_control = 0x7f0d01f4;
    public static final int ksad_play_card_default_info = 0x7f0d01f5;
    public static final int ksad_playable_end_info = 0x7f0d01f6;
    public static final int ksad_playable_pre_tips = 0x7f0d01f7;
    public static final int ksad_promote_ad_click = 0x7f0d01f8;
    public static final int ksad_push_ad_container = 0x7f0d01f9;
    public static final int ksad_reward_actionbar_live_shop = 0x7f0d01fa;
    public static final int ksad_reward_actionbar_origin_live_base = 0x7f0d01fb;
    public static final int ksad_reward_apk_info_card = 0x7f0d01fc;
    public static final int ksad_reward_apk_info_card_native = 0x7f0d01fd;
    public static final int ksad_reward_apk_info_card_tag_item = 0x7f0d01fe;
    public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0d01ff;
    public static final int ksad_reward_coupon_dialog = 0x7f0d0200;
    public static final int ksad_reward_detail_top_toolbar = 0x7f0d0201;
    public static final int ksad_reward_end_top_toolbar = 0x7f0d0202;
    public static final int ksad_reward_jinniu_dialog = 0x7f0d0203;
    public static final int ksad_reward_jinniu_end = 0x7f0d0204;
    public static final int ksad_reward_live_end_page = 0x7f0d0205;
    public static final int ksad_reward_live_end_page_landscape = 0x7f0d0206;
    public static final int ksad_reward_order_card = 0x7f0d0207;
    public static final int ksad_reward_order_card_coupon = 0x7f0d0208;
    public static final int ksad_reward_order_dialog = 0x7f0d0209;
    public static final int ksad_reward_order_end_dialog = 0x7f0d020a;
    public static final int ksad_reward_order_jinniu = 0x7f0d020b;
    public static final int ksad_reward_playend_native = 0x7f0d020c;
    public static final int ksad_reward_task_dialog_dash = 0x7f0d020d;
    public static final int ksad_reward_task_launch_app_dialog = 0x7f0d020e;
    public static final int ksad_reward_task_step_item_checked = 0x7f0d020f;
    public static final int ksad_reward_task_step_item_unchecked = 0x7f0d0210;
    public static final int ksad_reward_time_close_dialog = 0x7f0d0211;
    public static final int ksad_reward_video_area = 0x7f0d0212;
    public static final int ksad_seconed_confirm_dialog_layout = 0x7f0d0213;
    public static final int ksad_shake_center = 0x7f0d0214;
    public static final int ksad_shake_tips_title = 0x7f0d0215;
    public static final int ksad_skip_view = 0x7f0d0216;
    public static final int ksad_splash_action_native = 0x7f0d0217;
    public static final int ksad_splash_bottom_view = 0x7f0d0218;
    public static final int ksad_splash_end_card_area = 0x7f0d0219;
    public static final int ksad_splash_end_card_area_land = 0x7f0d021a;
    public static final int ksad_splash_end_card_native = 0x7f0d021b;
    public static final int ksad_splash_rotate_combo_layout = 0x7f0d021c;
    public static final int ksad_splash_rotate_layout = 0x7f0d021d;
    public static final int ksad_splash_screen_layout = 0x7f0d021e;
    public static final int ksad_splash_shake_combo_layout = 0x7f0d021f;
    public static final int ksad_splash_shake_layout = 0x7f0d0220;
    public static final int ksad_splash_slide_combo_layout = 0x7f0d0221;
    public static final int ksad_splash_slidelayout = 0x7f0d0222;
    public static final int ksad_split_land_page = 0x7f0d0223;
    public static final int ksad_split_mini_video = 0x7f0d0224;
    public static final int ksad_tk_page = 0x7f0d0225;
    public static final int ksad_toast_corner = 0x7f0d0226;
    public static final int ksad_video_action_bar_landscape_layout = 0x7f0d0227;
    public static final int ksad_video_action_bar_portrait_layout = 0x7f0d0228;
    public static final int ksad_video_actionbar_app_landscape = 0x7f0d0229;
    public static final int ksad_video_actionbar_app_portrait = 0x7f0d022a;
    public static final int ksad_video_actionbar_h5 = 0x7f0d022b;
    public static final int ksad_video_close_dialog = 0x7f0d022c;
    public static final int ksad_video_close_extend_dialog = 0x7f0d022d;
    public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0d022e;
    public static final int ksad_video_tf_bar_app_landscape = 0x7f0d022f;
    public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0d0230;
    public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0d0231;
    public static final int ksad_video_tf_bar_h5_landscape = 0x7f0d0232;
    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0d0233;
    public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0d0234;
    public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0d0235;
    public static final int ksad_video_tf_view_landscape_vertical = 0x7f0d0236;
    public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0d0237;
    public static final int ksad_video_tf_view_portrait_vertical = 0x7f0d0238;
    public static final int ksad_video_tk_dialog_layout = 0x7f0d0239;
    public static final int ksad_web_exit_intercept_content_layout = 0x7f0d023a;
    /**
     * The first field after the ksad_ stretch. 'lane' sorts before 'layout' because 'n' (0x6E) is
     * below 'y' (0x79), and the ids follow that order.
     */
    public static final int lane_head_view = 0x7f0d023b;
    public static final int layout_audio_empty = 0x7f0d023c;
    public static final int layout_edit = 0x7f0d023d;
    public static final int layout_filter_exclusive_guide_popupview = 0x7f0d023e;
    public static final int layout_filter_exclusive_popupview = 0x7f0d023f;
    public static final int layout_none_data = 0x7f0d0240;
    public static final int layout_seekbar_angle = 0x7f0d0241;
    public static final int layout_seekbar_blur = 0x7f0d0242;
    public static final int layout_seekbar_distance = 0x7f0d0243;
    public static final int layout_seekbar_leading = 0x7f0d0244;
    public static final int layout_seekbar_spacing = 0x7f0d0245;
    public static final int layout_seekbar_thickness = 0x7f0d0246;
    public static final int layout_tab_item = 0x7f0d0247;
    public static final int layout_trans_seekbar = 0x7f0d0248;
    public static final int live_init_progress_dialog = 0x7f0d0249;
    public static final int lottie_network_loading = 0x7f0d024a;
    /**
     * 'm3_' sorts before 'main' because the digit '3' (0x33) is below 'a' (0x61). Entry 0x24b is
     * 587, so the decimal value is 2131558400 + 587 = 2131558987.
     */
    public static final int m3_alert_dialog = 0x7f0d024b;
    public static final int m3_alert_dialog_actions = 0x7f0d024c;
    public static final int m3_alert_dialog_title = 0x7f0d024d;
    public static final int m3_auto_complete_simple_item = 0x7f0d024e;
    public static final int main_activity_for_file_picker = 0x7f0d024f;
    public static final int main_dialog_permissions = 0x7f0d0250;
    public static final int material_chip_input_combo = 0x7f0d0251;
    public static final int material_clock_display = 0x7f0d0252;
    public static final int material_clock_display_divider = 0x7f0d0253;
    public static final int material_clock_period_toggle = 0x7f0d0254;
    public static final int material_clock_period_toggle_land = 0x7f0d0255;
    public static final int material_clockface_textview = 0x7f0d0256;
    public static final int material_clockface_view = 0x7f0d0257;
    public static final int material_radial_view_group = 0x7f0d0258;
    public static final int material_textinput_timepicker = 0x7f0d0259;
    public static final int material_time_chip = 0x7f0d025a;
    public static final int material_time_input = 0x7f0d025b;
    public static final int material_timepicker = 0x7f0d025c;
    public static final int material_timepicker_dialog = 0x7f0d025d;
    public static final int material_timepicker_textinput_display = 0x7f0d025e;
    public static final int media_grid_content = 0x7f0d025f;
    public static final int media_grid_item = 0x7f0d0260;
    public static final int menu_control_view_layout = 0x7f0d0261;
    public static final int mine_item = 0x7f0d0262;
    public static final int mobads_cutom_notification_layout = 0x7f0d0263;
    public static final int mtrl_alert_dialog = 0x7f0d0264;
    public static final int mtrl_alert_dialog_actions = 0x7f0d0265;
    public static final int mtrl_alert_dialog_title = 0x7f0d0266;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d0267;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0268;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0269;
    public static final int mtrl_auto_complete_simple_item = 0x7f0d026a;
    /**
     * The three calendar day names show how '_' orders text: mtrl_calendar_day (0x26b) comes
     * first, then mtrl_calendar_day_of_week (0x26c), then mtrl_calendar_days_of_week (0x26d),
     * since '_' (0x5F) is below 's' (0x73).
     */
    public static final int mtrl_calendar_day = 0x7f0d026b;
    public static final int mtrl_calendar_day_of_week = 0x7f0d026c;
    public static final int mtrl_calendar_days_of_week = 0x7f0d026d;
    public static final int mtrl_calendar_horizontal = 0x7f0d026e;
    public static final int mtrl_calendar_month = 0x7f0d026f;
    public static final int mtrl_calendar_month_labeled = 0x7f0d0270;
    public static final int mtrl_calendar_month_navigation = 0x7f0d0271;
    public static final int mtrl_calendar_months = 0x7f0d0272;
    public static final int mtrl_calendar_vertical = 0x7f0d0273;
    public static final int mtrl_calendar_year = 0x7f0d0274;
    public static final int mtrl_layout_snackbar = 0x7f0d0275;
    public static final int mtrl_layout_snackbar_include = 0x7f0d0276;
    public static final int mtrl_navigation_rail_item = 0x7f0d0277;
    public static final int mtrl_picker_actions = 0x7f0d0278;
    public static final int mtrl_picker_dialog = 0x7f0d0279;
    public static final int mtrl_picker_fullscreen = 0x7f0d027a;
    public static final int mtrl_picker_header_dialog = 0x7f0d027b;
    public static final int mtrl_picker_header_fullscreen = 0x7f0d027c;
    public static final int mtrl_picker_header_selection_text = 0x7f0d027d;
    public static final int mtrl_picker_header_title_text = 0x7f0d027e;
    public static final int mtrl_picker_header_toggle = 0x7f0d027f;
    public static final int mtrl_picker_text_input_date = 0x7f0d0280;
    public static final int mtrl_picker_text_input_date_range = 0x7f0d0281;
    public static final int music_library_banner_item = 0x7f0d0282;
    public static final int music_library_header_layout = 0x7f0d0283;
    public static final int music_library_title_layout = 0x7f0d0284;
    /**
     * The five date picker names take 0x285 to 0x289 in text order: day, min, month, second, year.
     * That puts min before month because 'i' is below 'o'.
     */
    public static final int my_layout_date_picker_day = 0x7f0d0285;
    public static final int my_layout_date_picker_min = 0x7f0d0286;
    public static final int my_layout_date_picker_month = 0x7f0d0287;
    public static final int my_layout_date_picker_second = 0x7f0d0288;
    public static final int my_layout_date_picker_year = 0x7f0d0289;
    public static final int notification_action = 0x7f0d028a;
    public static final int notification_action_tombstone = 0x7f0d028b;
    public static final int notification_media_action = 0x7f0d028c;
    public static final int notification_media_cancel_action = 0x7f0d028d;
    public static final int notification_template_big_media = 0x7f0d028e;
    public static final int notification_template_big_media_custom = 0x7f0d028f;
    public static final int notification_template_big_media_narrow = 0x7f0d0290;
    public static final int notification_template_big_media_narrow_custom = 0x7f0d0291;
    public static final int notification_template_custom_big = 0x7f0d0292;
    public static final int notification_template_icon_group = 0x7f0d0293;
    public static final int notification_template_lines_media = 0x7f0d0294;
    public static final int notification_template_media = 0x7f0d0295;
    public static final int notification_template_media_custom = 0x7f0d0296;
    public static final int notification_template_part_chronometer = 0x7f0d0297;
    public static final int notification_template_part_time = 0x7f0d0298;
    public static final int panel_add_edit = 0x7f0d0299;
    public static final int panel_add_trailer = 0x7f0d029a;
    public static final int panel_filter_adjust = 0x7f0d029b;
    public static final int panel_keyboard_edit = 0x7f0d029c;
    public static final int permissionx_default_dialog_layout = 0x7f0d029d;
    public static final int permissionx_permission_item = 0x7f0d029e;
    public static final int photo_capture_item = 0x7f0d029f;
    public static final int picture_camera_view = 0x7f0d02a0;
    public static final int pip_blend = 0x7f0d02a1;
    public static final int popup_layout_screen = 0x7f0d02a2;
    /**
     * The bare name preference takes 0x7f0d02a3, and its longer forms follow from 0x2a4 to 0x2b2.
     * 0x2a3 is 675, so the decimal form of this value is 2131559075.
     */
    public static final int preference = 0x7f0d02a3;
    public static final int preference_category = 0x7f0d02a4;
    public static final int preference_category_material = 0x7f0d02a5;
    public static final int preference_dialog_edittext = 0x7f0d02a6;
    public static final int preference_dropdown = 0x7f0d02a7;
    public static final int preference_dropdown_material = 0x7f0d02a8;
    public static final int preference_information = 0x7f0d02a9;
    public static final int preference_information_material = 0x7f0d02aa;
    public static final int preference_list_fragment = 0x7f0d02ab;
    public static final int preference_material = 0x7f0d02ac;
    public static final int preference_recyclerview = 0x7f0d02ad;
    public static final int preference_widget_checkbox = 0x7f0d02ae;
    public static final int preference_widget_seekbar = 0x7f0d02af;
    public static final int preference_widget_seekbar_material = 0x7f0d02b0;
    public static final int preference_widget_switch = 0x7f0d02b1;
    public static final int preference_widget_switch_compat = 0x7f0d02b2;
    public static final int proportion_item = 0x7f0d02b3;
    /**
     * The ps_ names hold 22 consecutive values, 0x7f0d02b4 to 0x7f0d02c9, and the pw_ names
     * continue directly at 0x2ca.
     */
    public static final int ps_activity_container = 0x7f0d02b4;
    public static final int ps_album_folder_item = 0x7f0d02b5;
    public static final int ps_alert_dialog = 0x7f0d02b6;
    public static final int ps_bottom_nav_bar = 0x7f0d02b7;
    public static final int ps_common_dialog = 0x7f0d02b8;
    public static final int ps_complete_selected_layout = 0x7f0d02b9;
    public static final int ps_custom_preview_image = 0x7f0d02ba;
    public static final int ps_dialog_camera_selected = 0x7f0d02bb;
    public static final int ps_empty = 0x7f0d02bc;
    public static final int ps_fragment_preview = 0x7f0d02bd;
    public static final int ps_fragment_selector = 0x7f0d02be;
    public static final int ps_item_grid_audio = 0x7f0d02bf;
    public static final int ps_item_grid_camera = 0x7f0d02c0;
    public static final int ps_item_grid_image = 0x7f0d02c1;
    public static final int ps_item_grid_video = 0x7f0d02c2;
    public static final int ps_preview_audio = 0x7f0d02c3;
    public static final int ps_preview_gallery_item = 0x7f0d02c4;
    public static final int ps_preview_image = 0x7f0d02c5;
    public static final int ps_preview_video = 0x7f0d02c6;
    public static final int ps_remind_dialog = 0x7f0d02c7;
    public static final int ps_title_bar = 0x7f0d02c8;
    public static final int ps_window_folder = 0x7f0d02c9;
    /**
     * The twelve pw_ fields take 0x7f0d02ca to 0x7f0d02d5. pw_fragment_home_item (0x2cf) sorts
     * before pw_fragmnet_home (0x2d0) because the names split at 'e' against 'n'.
     */
    public static final int pw_add_category_layout = 0x7f0d02ca;
    public static final int pw_add_fragment = 0x7f0d02cb;
    public static final int pw_delete_item_layout = 0x7f0d02cc;
    public static final int pw_dialog_radom_layout = 0x7f0d02cd;
    public static final int pw_empty_layout = 0x7f0d02ce;
    public static final int pw_fragment_home_item = 0x7f0d02cf;
    public static final int pw_fragmnet_home = 0x7f0d02d0;
    public static final int pw_item_fragment = 0x7f0d02d1;
    public static final int pw_item_layout = 0x7f0d02d2;
    public static final int pw_layout_loading = 0x7f0d02d3;
    public static final int pw_search_fragment = 0x7f0d02d4;
    public static final int pw_toolbar_layout = 0x7f0d02d5;
    public static final int qmui_bottom_sheet_dialog = 0x7f0d02d6;
    public static final int qmui_common_list_item = 0x7f0d02d7;
    public static final int qmui_empty_view = 0x7f0d02d8;
    public static final int qmui_group_list_section_layout = 0x7f0d02d9;
    public static final int recycler_view_layout_audio_export_item = 0x7f0d02da;
    public static final int reward_again_dialog = 0x7f0d02db;
    public static final int select_dialog_item_material = 0x7f0d02dc;
    public static final int select_dialog_multichoice_material = 0x7f0d02dd;
    public static final int select_dialog_singlechoice_material = 0x7f0d02de;
    public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0d02df;
    public static final int sensors_analytics_dialog_loading = 0x7f0d02e0;
    public static final int simple_exit_dialog = 0x7f0d02e1;
    public static final int simple_expandable_list_item_2 = 0x7f0d02e2;
    public static final int simple_export_dialog = 0x7f0d02e3;
    public static final int srl_classics_footer = 0x7f0d02e4;
    public static final int srl_classics_header = 0x7f0d02e5;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d02e6;
    public static final int tab_bottom_layout = 0x7f0d02e7;
    public static final int tab_top_layout = 0x7f0d02e8;
    public static final int test_action_chip = 0x7f0d02e9;
    public static final int test_chip_zero_corner_radius = 0x7f0d02ea;
    public static final int test_design_checkbox = 0x7f0d02eb;
    public static final int test_design_radiobutton = 0x7f0d02ec;
    public static final int test_exposed_dropdown_menu = 0x7f0d02ed;
    public static final int test_fragment_list = 0x7f0d02ee;
    /**
     * The last hex value of the first run. The next field continues at 0x2ef + 1 = 0x2f0 but is
     * written in decimal, so a text search for one notation will not find neighbours written in
     * the other.
     */
    public static final int test_navigation_bar_item_layout = 0x7f0d02ef;

    /**
     * Decimal run from here to module_29_activity_10. 2131559152 - 2131558400 = 752 = 0x2f0, so
     * this is 0x7f0d02f0, directly after test_navigation_bar_item_layout. Both spellings are
     * ordinary int literals, and values up to 2131560807 stay below Integer.MAX_VALUE
     * (2147483647), so none becomes negative.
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
    /**
     * text_view_with_theme_line_height (2131559161) comes before text_view_without_line_height
     * (2131559162) because "with_" and "witho" split at '_' (0x5F), which is below 'o' (0x6F).
     */
    public static final int text_view_with_theme_line_height = 2131559161;
    public static final int text_view_without_line_height = 2131559162;
    public static final int toast_custom = 2131559163;
    public static final int toast_suggestion = 2131559164;
    /**
     * '_' (0x5F) sorts below 'd' (0x64), so the three tt_ names (2131559165 to 2131559167) come
     * before the ttdownloader_ names, which start at 2131559168.
     */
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
    /**
     * The last field whose name fits the character order used since item_test; from the next field
     * on, names no longer sort with their values.
     */
    public static final int view_setting_switch = 2131559207;
    /**
     * module_1_activity_9 holds 2131559208, the lowest of the 40 module_1_activity fields
     * (2131559208 to 2131559247). Their suffixes 0 to 39 each appear once but in mixed order, so a
     * suffix cannot be turned into a value by arithmetic; look each one up by name.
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
    /**
     * module_1_activity_0 is 2131559231, the 24th value of its group (2131559208 + 23), which
     * shows that suffix order and value order differ. 2131559231 - 2131558400 = 831, so in hex
     * this is 0x7f0d033f.
     */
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
     * The module_15_activity fields take the next 40 values, 2131559248 to 2131559287, starting
     * one above module_1_activity_5 (2131559247). Again each suffix from 0 to 39 appears once, in
     * mixed order.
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
     * Seven module_29_activity fields, 2131559288 to 2131559294, with suffixes 38, 32, 3, 11, 12,
     * 6 and 10. The suffix is a label here, not a position or a count.
     */
    public static final int module_29_activity_38 = 2131559288;
    public static final int module_29_activity_32 = 2131559289;
    public static final int module_29_activity_3 = 2131559290;
    public static final int module_29_activity_11 = 2131559291;
    public static final int module_29_activity_12 = 2131559292;
    public static final int module_29_activity_6 = 2131559293;
    /**
     * Ends this decimal run at 2131559294, which is 894 (0x37e) above 0x7f0d0000. The next field
     * continues at 895.
     */
    public static final int module_29_activity_10 = 2131559294;

    // Layout resource ids for the module activities.
    public static final int first_module_activity_15 = 2131559295;
    public static final int first_module_activity_18 = 2131559296;
    public static final int first_module_activity_26 = 2131559297;
    public static final int first_module_activity_30 = 2131559298;
    public static final int first_module_activity_31 = 2131559299;
    public static final int first_module_activity_14 = 2131559300;
    public static final int first_module_activity_17 = 2131559301;
    public static final int first_module_activity_27 = 2131559302;
    public static final int first_module_activity_28 = 2131559303;
    public static final int first_module_activity_13 = 2131559304;
    public static final int first_module_activity_1 = 2131559305;
    public static final int first_module_activity_34 = 2131559306;
    public static final int first_module_activity_20 = 2131559307;
    public static final int first_module_activity_37 = 2131559308;
    public static final int first_module_activity_9 = 2131559309;
    public static final int first_module_activity_21 = 2131559310;
    public static final int first_module_activity_24 = 2131559311;
    public static final int first_module_activity_29 = 2131559312;
    public static final int first_module_activity_8 = 2131559313;
    public static final int first_module_activity_35 = 2131559314;
    public static final int first_module_activity_36 = 2131559315;
    public static final int first_module_activity_39 = 2131559316;
    public static final int first_module_activity_5 = 2131559317;
    public static final int first_module_activity_33 = 2131559318;
    public static final int first_module_activity_2 = 2131559319;
    public static final int first_module_activity_23 = 2131559320;
    public static final int first_module_activity_22 = 2131559321;
    public static final int first_module_activity_0 = 2131559322;
    public static final int first_module_activity_19 = 2131559323;
    public static final int first_module_activity_16 = 2131559324;
    public static final int first_module_activity_7 = 2131559325;
    public static final int first_module_activity_4 = 2131559326;
    public static final int first_module_activity_25 = 2131559327;
    /**
     * The second_module_activity fields hold 40 values, 2131559328 to 2131559367, one for each
     * suffix from 0 to 39.
     */
    public static final int second_module_activity_10 = 2131559328;
    public static final int second_module_activity_7 = 2131559329;
    public static final int second_module_activity_30 = 2131559330;
    public static final int second_module_activity_11 = 2131559331;
    public static final int second_module_activity_5 = 2131559332;
    public static final int second_module_activity_0 = 2131559333;
    public static final int second_module_activity_4 = 2131559334;
    public static final int second_module_activity_8 = 2131559335;
    public static final int second_module_activity_28 = 2131559336;
    public static final int second_module_activity_12 = 2131559337;
    public static final int second_module_activity_1 = 2131559338;
    public static final int second_module_activity_38 = 2131559339;
    public static final int second_module_activity_36 = 2131559340;
    public static final int second_module_activity_27 = 2131559341;
    public static final int second_module_activity_31 = 2131559342;
    public static final int second_module_activity_29 = 2131559343;
    public static final int second_module_activity_15 = 2131559344;
    public static final int second_module_activity_26 = 2131559345;
    public static final int second_module_activity_22 = 2131559346;
    public static final int second_module_activity_6 = 2131559347;
    public static final int second_module_activity_33 = 2131559348;
    public static final int second_module_activity_21 = 2131559349;
    public static final int second_module_activity_3 = 2131559350;
    public static final int second_module_activity_17 = 2131559351;
    public static final int second_module_activity_14 = 2131559352;
    public static final int second_module_activity_2 = 2131559353;
    public static final int second_module_activity_32 = 2131559354;
    public static final int second_module_activity_9 = 2131559355;
    public static final int second_module_activity_34 = 2131559356;
    public static final int second_module_activity_16 = 2131559357;
    public static final int second_module_activity_18 = 2131559358;
    public static final int second_module_activity_23 = 2131559359;
    public static final int second_module_activity_13 = 2131559360;
    public static final int second_module_activity_35 = 2131559361;
    public static final int second_module_activity_19 = 2131559362;
    public static final int second_module_activity_25 = 2131559363;
    public static final int second_module_activity_24 = 2131559364;
    public static final int second_module_activity_39 = 2131559365;
    public static final int second_module_activity_20 = 2131559366;
    public static final int second_module_activity_37 = 2131559367;
    /**
     * The third_module_activity fields take 28 values, 2131559368 to 2131559395 (0x7f0d03e3).
     * third_module_activity_14 (2131559368) and module_third_activity_14 (2131559786) are
     * different fields with different values, so swapping the word order in a name picks another
     * layout id.
     */
    public static final int third_module_activity_14 = 2131559368;
    public static final int third_module_activity_34 = 2131559369;
    public static final int third_module_activity_4 = 2131559370;
    public static final int third_module_activity_37 = 2131559371;
    public static final int third_module_activity_28 = 2131559372;
    public static final int third_module_activity_35 = 2131559373;
    public static final int third_module_activity_17 = 2131559374;
    public static final int third_module_activity_26 = 2131559375;
    public static final int third_module_activity_29 = 2131559376;
    public static final int third_module_activity_5 = 2131559377;
    public static final int third_module_activity_2 = 2131559378;
    public static final int third_module_activity_0 = 2131559379;
    public static final int third_module_activity_31 = 2131559380;
    public static final int third_module_activity_6 = 2131559381;
    public static final int third_module_activity_19 = 2131559382;
    public static final int third_module_activity_36 = 2131559383;
    public static final int third_module_activity_10 = 2131559384;
    public static final int third_module_activity_32 = 2131559385;
    public static final int third_module_activity_20 = 2131559386;
    public static final int third_module_activity_13 = 2131559387;
    public static final int third_module_activity_15 = 2131559388;
    public static final int third_module_activity_18 = 2131559389;
    public static final int third_module_activity_25 = 2131559390;
    public static final int third_module_activity_33 = 2131559391;
    public static final int third_module_activity_27 = 2131559392;
    public static final int third_module_activity_16 = 2131559393;
    public static final int third_module_activity_8 = 2131559394;
    public static final int third_module_activity_22 = 2131559395;

    // Layout resource identifiers.
	public static final int layoutResource01 = 0x7f0d03e4;
	public static final int layoutResource02 = 0x7f0d03e5;
	public static final int layoutResource03 = 0x7f0d03e6;
	public static final int layoutResource04 = 0x7f0d03e7;
	public static final int layoutResource05 = 0x7f0d03e8;
	public static final int layoutResource06 = 0x7f0d03e9;
	public static final int layoutResource07 = 0x7f0d03ea;
	public static final int layoutResource08 = 0x7f0d03eb;
	public static final int layoutResource09 = 0x7f0d03ec;
	public static final int layoutResource10 = 0x7f0d03ed;
	public static final int layoutResource11 = 0x7f0d03ee;
	public static final int layoutResource12 = 0x7f0d03ef;
	public static final int layoutResource13 = 0x7f0d03f0;
	public static final int layoutResource14 = 0x7f0d03f1;
	public static final int layoutResource15 = 0x7f0d03f2;
	public static final int layoutResource16 = 0x7f0d03f3;
	public static final int layoutResource17 = 0x7f0d03f4;
	public static final int layoutResource18 = 0x7f0d03f5;
	public static final int layoutResource19 = 0x7f0d03f6;
	public static final int layoutResource20 = 0x7f0d03f7;
	public static final int layoutResource21 = 0x7f0d03f8;
	public static final int layoutResource22 = 0x7f0d03f9;
	public static final int layoutResource23 = 0x7f0d03fa;
	public static final int layoutResource24 = 0x7f0d03fb;
	public static final int layoutResource25 = 0x7f0d03fc;
	public static final int layoutResource26 = 0x7f0d03fd;
	public static final int layoutResource27 = 0x7f0d03fe;
	public static final int layoutResource28 = 0x7f0d03ff;
	public static final int layoutResource29 = 0x7f0d0400;
	public static final int layoutResource30 = 0x7f0d0401;
	public static final int layoutResource31 = 0x7f0d0402;
	public static final int layoutResource32 = 0x7f0d0403;
	public static final int layoutResource33 = 0x7f0d0404;
	public static final int layoutResource34 = 0x7f0d0405;
	public static final int layoutResource35 = 0x7f0d0406;
	public static final int layoutResource36 = 0x7f0d0407;
	public static final int layoutResource37 = 0x7f0d0408;
	public static final int layoutResource38 = 0x7f0d0409;
	public static final int layoutResource39 = 0x7f0d040a;
	public static final int layoutResource40 = 0x7f0d040b;
	public static final int layoutResource41 = 0x7f0d040c;
	public static final int layoutResource42 = 0x7f0d040d;
	public static final int layoutResource43 = 0x7f0d040e;
	public static final int layoutResource44 = 0x7f0d040f;
	public static final int layoutResource45 = 0x7f0d0410;
	public static final int layoutResource46 = 0x7f0d0411;
	public static final int layoutResource47 = 0x7f0d0412;
	public static final int layoutResource48 = 0x7f0d0413;
	public static final int layoutResource49 = 0x7f0d0414;
	public static final int layoutResource50 = 0x7f0d0415;
	public static final int layoutResource51 = 0x7f0d0416;
	public static final int layoutResource52 = 0x7f0d0417;
	public static final int layoutResource53 = 0x7f0d0418;
	public static final int layoutResource54 = 0x7f0d0419;
	public static final int layoutResource55 = 0x7f0d041a;
	public static final int layoutResource56 = 0x7f0d041b;
	public static final int layoutResource57 = 0x7f0d041c;
	public static final int layoutResource58 = 0x7f0d041d;
	public static final int layoutResource59 = 0x7f0d041e;
	public static final int layoutResource60 = 0x7f0d041f;
	public static final int layoutResource61 = 0x7f0d0420;
	public static final int layoutResource62 = 0x7f0d0421;
	public static final int layoutResource63 = 0x7f0d0422;
	public static final int layoutResource64 = 0x7f0d0423;
	public static final int layoutResource65 = 0x7f0d0424;
	public static final int layoutResource66 = 0x7f0d0425;
	public static final int layoutResource67 = 0x7f0d0426;
	public static final int layoutResource68 = 0x7f0d0427;
	public static final int layoutResource69 = 0x7f0d0428;
	public static final int layoutResource70 = 0x7f0d0429;
	public static final int layoutResource71 = 0x7f0d042a;
	public static final int layoutResource72 = 0x7f0d042b;
	public static final int layoutResource73 = 0x7f0d042c;
	public static final int layoutResource74 = 0x7f0d042d;
	public static final int layoutResource75 = 0x7f0d042e;
	public static final int layoutResource76 = 0x7f0d042f;
	public static final int layoutResource77 = 0x7f0d0430;
	public static final int layoutResource78 = 0x7f0d0431;
	public static final int layoutResource79 = 0x7f0d0432;
	public static final int layoutResource80 = 0x7f0d0433;
	public static final int layoutResource81 = 0x7f0d0434;
	public static final int layoutResource82 = 0x7f0d0435;
	public static final int layoutResource83 = 0x7f0d0436;
	public static final int layoutResource84 = 0x7f0d0437;
	public static final int layoutResource85 = 0x7f0d0438;
	public static final int layoutResource86 = 0x7f0d0439;
	public static final int layoutResource87 = 0x7f0d043a;
	public static final int layoutResource88 = 0x7f0d043b;
	public static final int layoutResource89 = 0x7f0d043c;
	public static final int layoutResource90 = 0x7f0d043d;
	public static final int layoutResource91 = 0x7f0d043e;
	public static final int layoutResource92 = 0x7f0d043f;
	public static final int layoutResource93 = 0x7f0d0440;
	public static final int layoutResource94 = 0x7f0d0441;
	public static final int layoutResource95 = 0x7f0d0442;
	public static final int layoutResource96 = 0x7f0d0443;
	public static final int layoutResource97 = 0x7f0d0444;
	public static final int layoutResource98 = 0x7f0d0445;
	public static final int layoutResource99 = 0x7f0d0446;
	/**
	 * Names below 100 carry two digits and the last two carry three, so a plain text sort puts
	 * layoutResource100 before layoutResource11. The values still follow the number: 0x447 for 100
	 * and 0x448 for 101.
	 */
	public static final int layoutResource100 = 0x7f0d0447;
	public static final int layoutResource101 = 0x7f0d0448;

    /**
     * These long-prefixed names share the same leading text and differ in their module and
     * activity segments. This block of 40, module segment encflbb27, holds 0x7f0d0468 to
     * 0x7f0d048f. The block with the next lower values, eeumyeb30, is listed after it, so source
     * order here is not value order.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_axztvfb31=0x7f0d0468;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_bxvhwx23=0x7f0d0469;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_clwnhdb29=0x7f0d046a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_cviqkj9=0x7f0d046b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_cwkkoq16=0x7f0d046c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_dporwe4=0x7f0d046d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_edofzr17=0x7f0d046e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_gxtyykb36=0x7f0d046f;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_hdttlw22=0x7f0d0470;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_hlrwdgb32=0x7f0d0471;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_hzytua0=0x7f0d0472;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_ijzrxk10=0x7f0d0473;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_joylfu20=0x7f0d0474;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_kdtjlt19=0x7f0d0475;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_kjxdcab26=0x7f0d0476;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_ktnblc2=0x7f0d0477;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_kvgovnb39=0x7f0d0478;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_lctfvp15=0x7f0d0479;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_lhbhtn13=0x7f0d047a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_ljjuzo14=0x7f0d047b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_lwgphm12=0x7f0d047c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_mgiszs18=0x7f0d047d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_mhahqmb38=0x7f0d047e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_mmijkjb35=0x7f0d047f;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_mogdtib34=0x7f0d0480;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_ngjfig6=0x7f0d0481;
    /**
     * Within each long-prefixed block, values rise as the activity segment rises in character
     * order, from axztvfb31 at 0x468 to xurtwb1 at 0x48f. oqcubbb27 and oxijpcb28 split at 'q'
     * against 'x', which is why they hold 0x482 and 0x483.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_oqcubbb27=0x7f0d0482;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_oxijpcb28=0x7f0d0483;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_pumxdi8=0x7f0d0484;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_rabvud3=0x7f0d0485;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_rbhivlb37=0x7f0d0486;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_sejfvy24=0x7f0d0487;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_skrgev21=0x7f0d0488;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_syvhdh7=0x7f0d0489;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_tdwznhb33=0x7f0d048a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_weqoif5=0x7f0d048b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_wzwkfl11=0x7f0d048c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_xnylieb30=0x7f0d048d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_xqbmrz25=0x7f0d048e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_encflbb27_activity_xurtwb1=0x7f0d048f;
    /**
     * The eeumyeb30 block, 31 fields from 0x7f0d0449 to 0x7f0d0467, fills the values between
     * layoutResource101 (0x448) and the encflbb27 block (0x468). Its module segment sorts first of
     * the three, which matches its lower values.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_kgrlbdb29=0x7f0d0449;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_kkdlslb37=0x7f0d044a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_kvuxfg6=0x7f0d044b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_ldyetgb32=0x7f0d044c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_mpjkqt19=0x7f0d044d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_mrcmlx23=0x7f0d044e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_mrrkvd3=0x7f0d044f;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_mxhrkcb28=0x7f0d0450;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_nmhpcfb31=0x7f0d0451;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_norcsj9=0x7f0d0452;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_nunkla0=0x7f0d0453;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_ogajik10=0x7f0d0454;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_owctlo14=0x7f0d0455;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_prihir17=0x7f0d0456;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_qesaun13=0x7f0d0457;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_qvrovl11=0x7f0d0458;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_rejyvjb35=0x7f0d0459;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_reoyab1=0x7f0d045a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_rkmzvhb33=0x7f0d045b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_rlagxh7=0x7f0d045c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_rshafab26=0x7f0d045d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_rvffjf5=0x7f0d045e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_taztvib34=0x7f0d045f;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_tqerfw22=0x7f0d0460;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_tzloem12=0x7f0d0461;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_vfkuxq16=0x7f0d0462;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_vqbaymb38=0x7f0d0463;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_wjncmnb39=0x7f0d0464;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_wmjvop15=0x7f0d0465;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_wxquqy24=0x7f0d0466;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_eeumyeb30_activity_xgktyc2=0x7f0d0467;
    /**
     * The foegqnb39 block, 30 fields from 0x7f0d0490 to 0x7f0d04ad, continues directly after
     * encflbb27's last value, 0x48f. Taken by value, the three blocks cover 0x449 to 0x4ad, 101
     * values, in full-name character order.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_bjiwgx23=0x7f0d0490;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_blcnzy24=0x7f0d0491;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_cpoznkb36=0x7f0d0492;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_duqahdb29=0x7f0d0493;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_dwnzeab26=0x7f0d0494;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_eadmup15=0x7f0d0495;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_eammjmb38=0x7f0d0496;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_ghpoic2=0x7f0d0497;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_jfuywcb28=0x7f0d0498;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_jhqooo14=0x7f0d0499;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_jyebgs18=0x7f0d049a;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_jyesau20=0x7f0d049b;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_kyqfql11=0x7f0d049c;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_lmuilj9=0x7f0d049d;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_mhkrveb30=0x7f0d049e;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_mocycf5=0x7f0d049f;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_mskjrv21=0x7f0d04a0;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_myftkbb27=0x7f0d04a1;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_npzulnb39=0x7f0d04a2;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_opqxtz25=0x7f0d04a3;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_orkhhe4=0x7f0d04a4;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_puxkdfb31=0x7f0d04a5;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_pvuthi8=0x7f0d04a6;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_pxexylb37=0x7f0d04a7;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_qmrmzib34=0x7f0d04a8;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_rfevtd3=0x7f0d04a9;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_rwzcsn13=0x7f0d04aa;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_sfxwqjb35=0x7f0d04ab;
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_sqqfxw22=0x7f0d04ac;
    /**
     * 0x7f0d04ad is 1197 above 0x7f0d0000, or 2131559597 in decimal. It is the highest value among
     * the three long-prefixed blocks listed here.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_foegqnb39_activity_tsbnah7=0x7f0d04ad;

    /**
     * The module_first_activity fields are 29 decimal values, 2131559699 (0x7f0d0513) to
     * 2131559727 (0x7f0d052f), with distinct suffixes drawn from 0 to 39.
     */
    public static final int module_first_activity_34 = 2131559699;
    public static final int module_first_activity_14 = 2131559700;
    public static final int module_first_activity_10 = 2131559701;
    public static final int module_first_activity_39 = 2131559702;
    public static final int module_first_activity_25 = 2131559703;
    public static final int module_first_activity_8 = 2131559704;
    public static final int module_first_activity_15 = 2131559705;
    public static final int module_first_activity_3 = 2131559706;
    public static final int module_first_activity_17 = 2131559707;
    public static final int module_first_activity_7 = 2131559708;
    public static final int module_first_activity_12 = 2131559709;
    public static final int module_first_activity_19 = 2131559710;
    public static final int module_first_activity_31 = 2131559711;
    public static final int module_first_activity_11 = 2131559712;
    public static final int module_first_activity_0 = 2131559713;
    public static final int module_first_activity_9 = 2131559714;
    public static final int module_first_activity_27 = 2131559715;
    public static final int module_first_activity_2 = 2131559716;
    public static final int module_first_activity_23 = 2131559717;
    public static final int module_first_activity_29 = 2131559718;
    public static final int module_first_activity_5 = 2131559719;
    public static final int module_first_activity_16 = 2131559720;
    public static final int module_first_activity_37 = 2131559721;
    public static final int module_first_activity_24 = 2131559722;
    public static final int module_first_activity_22 = 2131559723;
    public static final int module_first_activity_33 = 2131559724;
    public static final int module_first_activity_38 = 2131559725;
    public static final int module_first_activity_28 = 2131559726;
    public static final int module_first_activity_4 = 2131559727;
    /**
     * The module_second_activity fields have 40 values, 2131559728 to 2131559767, one for each
     * suffix from 0 to 39, listed in mixed suffix order.
     */
    public static final int module_second_activity_5 = 2131559728;
    public static final int module_second_activity_31 = 2131559729;
    public static final int module_second_activity_26 = 2131559730;
    public static final int module_second_activity_16 = 2131559731;
    public static final int module_second_activity_12 = 2131559732;
    public static final int module_second_activity_15 = 2131559733;
    public static final int module_second_activity_39 = 2131559734;
    public static final int module_second_activity_0 = 2131559735;
    public static final int module_second_activity_35 = 2131559736;
    public static final int module_second_activity_29 = 2131559737;
    public static final int module_second_activity_4 = 2131559738;
    public static final int module_second_activity_14 = 2131559739;
    public static final int module_second_activity_36 = 2131559740;
    public static final int module_second_activity_22 = 2131559741;
    public static final int module_second_activity_38 = 2131559742;
    public static final int module_second_activity_10 = 2131559743;
    public static final int module_second_activity_11 = 2131559744;
    public static final int module_second_activity_30 = 2131559745;
    public static final int module_second_activity_20 = 2131559746;
    public static final int module_second_activity_27 = 2131559747;
    public static final int module_second_activity_28 = 2131559748;
    public static final int module_second_activity_7 = 2131559749;
    public static final int module_second_activity_9 = 2131559750;
    public static final int module_second_activity_37 = 2131559751;
    public static final int module_second_activity_8 = 2131559752;
    public static final int module_second_activity_1 = 2131559753;
    public static final int module_second_activity_6 = 2131559754;
    public static final int module_second_activity_3 = 2131559755;
    public static final int module_second_activity_13 = 2131559756;
    public static final int module_second_activity_19 = 2131559757;
    public static final int module_second_activity_33 = 2131559758;
    public static final int module_second_activity_17 = 2131559759;
    public static final int module_second_activity_18 = 2131559760;
    public static final int module_second_activity_25 = 2131559761;
    public static final int module_second_activity_21 = 2131559762;
    public static final int module_second_activity_34 = 2131559763;
    public static final int module_second_activity_32 = 2131559764;
    public static final int module_second_activity_23 = 2131559765;
    public static final int module_second_activity_24 = 2131559766;
    public static final int module_second_activity_2 = 2131559767;
    /**
     * The module_third_activity fields have 31 values, 2131559768 to 2131559798, the last being
     * 0x7f0d0576.
     */
    public static final int module_third_activity_38 = 2131559768;
    public static final int module_third_activity_23 = 2131559769;
    public static final int module_third_activity_37 = 2131559770;
    public static final int module_third_activity_11 = 2131559771;
    public static final int module_third_activity_22 = 2131559772;
    public static final int module_third_activity_20 = 2131559773;
    public static final int module_third_activity_28 = 2131559774;
    public static final int module_third_activity_2 = 2131559775;
    public static final int module_third_activity_21 = 2131559776;
    public static final int module_third_activity_34 = 2131559777;
    public static final int module_third_activity_19 = 2131559778;
    public static final int module_third_activity_29 = 2131559779;
    public static final int module_third_activity_33 = 2131559780;
    public static final int module_third_activity_35 = 2131559781;
    public static final int module_third_activity_12 = 2131559782;
    public static final int module_third_activity_24 = 2131559783;
    public static final int module_third_activity_4 = 2131559784;
    public static final int module_third_activity_30 = 2131559785;
    public static final int module_third_activity_14 = 2131559786;
    public static final int module_third_activity_7 = 2131559787;
    public static final int module_third_activity_9 = 2131559788;
    public static final int module_third_activity_32 = 2131559789;
    public static final int module_third_activity_26 = 2131559790;
    public static final int module_third_activity_36 = 2131559791;
    public static final int module_third_activity_5 = 2131559792;
    public static final int module_third_activity_27 = 2131559793;
    public static final int module_third_activity_16 = 2131559794;
    public static final int module_third_activity_8 = 2131559795;
    public static final int module_third_activity_0 = 2131559796;
    public static final int module_third_activity_15 = 2131559797;
    public static final int module_third_activity_1 = 2131559798;

	
	
	/**
	 * Each name in this run is layoutId followed by its own decimal value; this one is 2131559799
	 * (0x7f0d0577), one above module_third_activity_1. The 101 fields end at layoutId2131559899.
	 * Changing a value without renaming its field would leave the name stating a number the field
	 * does not hold.
	 */
	public static final int layoutId2131559799 = 2131559799;
	public static final int layoutId2131559800 = 2131559800;
	public static final int layoutId2131559801 = 2131559801;
	public static final int layoutId2131559802 = 2131559802;
	public static final int layoutId2131559803 = 2131559803;
	public static final int layoutId2131559804 = 2131559804;
	public static final int layoutId2131559805 = 2131559805;
	public static final int layoutId2131559806 = 2131559806;
	public static final int layoutId2131559807 = 2131559807;
	public static final int layoutId2131559808 = 2131559808;
	public static final int layoutId2131559809 = 2131559809;
	public static final int layoutId2131559810 = 2131559810;
	public static final int layoutId2131559811 = 2131559811;
	public static final int layoutId2131559812 = 2131559812;
	public static final int layoutId2131559813 = 2131559813;
	public static final int layoutId2131559814 = 2131559814;
	public static final int layoutId2131559815 = 2131559815;
	public static final int layoutId2131559816 = 2131559816;
	public static final int layoutId2131559817 = 2131559817;
	public static final int layoutId2131559818 = 2131559818;
	public static final int layoutId2131559819 = 2131559819;
	public static final int layoutId2131559820 = 2131559820;
	public static final int layoutId2131559821 = 2131559821;
	public static final int layoutId2131559822 = 2131559822;
	public static final int layoutId2131559823 = 2131559823;
	public static final int layoutId2131559824 = 2131559824;
	public static final int layoutId2131559825 = 2131559825;
	public static final int layoutId2131559826 = 2131559826;
	public static final int layoutId2131559827 = 2131559827;
	public static final int layoutId2131559828 = 2131559828;
	public static final int layoutId2131559829 = 2131559829;
	public static final int layoutId2131559830 = 2131559830;
	public static final int layoutId2131559831 = 2131559831;
	public static final int layoutId2131559832 = 2131559832;
	public static final int layoutId2131559833 = 2131559833;
	public static final int layoutId2131559834 = 2131559834;
	public static final int layoutId2131559835 = 2131559835;
	public static final int layoutId2131559836 = 2131559836;
	public static final int layoutId2131559837 = 2131559837;
	public static final int layoutId2131559838 = 2131559838;
	public static final int layoutId2131559839 = 2131559839;
	public static final int layoutId2131559840 = 2131559840;
	public static final int layoutId2131559841 = 2131559841;
	public static final int layoutId2131559842 = 2131559842;
	public static final int layoutId2131559843 = 2131559843;
	public static final int layoutId2131559844 = 2131559844;
	public static final int layoutId2131559845 = 2131559845;
	public static final int layoutId2131559846 = 2131559846;
	public static final int layoutId2131559847 = 2131559847;
	public static final int layoutId2131559848 = 2131559848;
	/**
	 * To get the hex form of a value in this run, subtract 2131558400 from the name's digits:
	 * 2131559849 gives 1449, which is 0x5a9, so this field is 0x7f0d05a9.
	 */
	public static final int layoutId2131559849 = 2131559849;
	public static final int layoutId2131559850 = 2131559850;
	public static final int layoutId2131559851 = 2131559851;
	public static final int layoutId2131559852 = 2131559852;
	public static final int layoutId2131559853 = 2131559853;
	public static final int layoutId2131559854 = 2131559854;
	public static final int layoutId2131559855 = 2131559855;
	public static final int layoutId2131559856 = 2131559856;
	public static final int layoutId2131559857 = 2131559857;
	public static final int layoutId2131559858 = 2131559858;
	public static final int layoutId2131559859 = 2131559859;
	public static final int layoutId2131559860 = 2131559860;
	public static final int layoutId2131559861 = 2131559861;
	public static final int layoutId2131559862 = 2131559862;
	public static final int layoutId2131559863 = 2131559863;
	public static final int layoutId2131559864 = 2131559864;
	public static final int layoutId2131559865 = 2131559865;
	public static final int layoutId2131559866 = 2131559866;
	public static final int layoutId2131559867 = 2131559867;
	public static final int layoutId2131559868 = 2131559868;
	public static final int layoutId2131559869 = 2131559869;
	public static final int layoutId2131559870 = 2131559870;
	public static final int layoutId2131559871 = 2131559871;
	public static final int layoutId2131559872 = 2131559872;
	public static final int layoutId2131559873 = 2131559873;
	public static final int layoutId2131559874 = 2131559874;
	public static final int layoutId2131559875 = 2131559875;
	public static final int layoutId2131559876 = 2131559876;
	public static final int layoutId2131559877 = 2131559877;
	public static final int layoutId2131559878 = 2131559878;
	public static final int layoutId2131559879 = 2131559879;
	public static final int layoutId2131559880 = 2131559880;
	public static final int layoutId2131559881 = 2131559881;
	public static final int layoutId2131559882 = 2131559882;
	public static final int layoutId2131559883 = 2131559883;
	public static final int layoutId2131559884 = 2131559884;
	public static final int layoutId2131559885 = 2131559885;
	public static final int layoutId2131559886 = 2131559886;
	public static final int layoutId2131559887 = 2131559887;
	public static final int layoutId2131559888 = 2131559888;
	public static final int layoutId2131559889 = 2131559889;
	public static final int layoutId2131559890 = 2131559890;
	public static final int layoutId2131559891 = 2131559891;
	public static final int layoutId2131559892 = 2131559892;
	public static final int layoutId2131559893 = 2131559893;
	public static final int layoutId2131559894 = 2131559894;
	public static final int layoutId2131559895 = 2131559895;
	public static final int layoutId2131559896 = 2131559896;
	public static final int layoutId2131559897 = 2131559897;
	public static final int layoutId2131559898 = 2131559898;
	/**
	 * The last of this run, 0x7f0d05db. The hex block that follows starts at the next value,
	 * 0x7f0d05dc.
	 */
	public static final int layoutId2131559899 = 2131559899;

    /**
     * The jgiggq16 block: 28 hex fields from 0x7f0d05dc (2131559900) to 0x7f0d05f7, with values
     * rising as the activity segment rises in character order, from jltakh7 to znrxpr17. Together
     * with the kfkwbjb35 and kqdeul11 blocks below, it covers 0x5dc to 0x63f without a break.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_jltakh7 = 0x7f0d05dc;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_kyvmchb33 = 0x7f0d05dd;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_lapmnj9 = 0x7f0d05de;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_lkbohkb36 = 0x7f0d05df;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_mseunx23 = 0x7f0d05e0;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_ojprwq16 = 0x7f0d05e1;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_pbqsobb27 = 0x7f0d05e2;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_pfixab1 = 0x7f0d05e3;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_pkvgww22 = 0x7f0d05e4;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_puccga0 = 0x7f0d05e5;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_raqxlv21 = 0x7f0d05e6;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_ressemb38 = 0x7f0d05e7;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_riiwhu20 = 0x7f0d05e8;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_rrlwdn13 = 0x7f0d05e9;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_tgftyg6 = 0x7f0d05ea;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_tmzqlf5 = 0x7f0d05eb;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_tpzwneb30 = 0x7f0d05ec;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_ttdjrs18 = 0x7f0d05ed;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_ubczkab26 = 0x7f0d05ee;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_umlnfjb35 = 0x7f0d05ef;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_uwsbiy24 = 0x7f0d05f0;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_vdwexd3 = 0x7f0d05f1;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_whcfzl11 = 0x7f0d05f2;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_wnzrmk10 = 0x7f0d05f3;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_xvvzlp15 = 0x7f0d05f4;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_yidgue4 = 0x7f0d05f5;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_zhfzgt19 = 0x7f0d05f6;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_jgiggq16_activity_znrxpr17 = 0x7f0d05f7;

    /**
     * The kfkwbjb35 block: 40 fields from 0x7f0d05f8 to 0x7f0d061f, continuing right after
     * jgiggq16's znrxpr17 at 0x5f7. Its module segment sorts after jgiggq16 and before kqdeul11,
     * which matches the value order.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_akfjiy24 = 0x7f0d05f8;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_bnxbfu20 = 0x7f0d05f9;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_bucfjcb28 = 0x7f0d05fa;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_cdynqfb31 = 0x7f0d05fb;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_cfmnom12 = 0x7f0d05fc;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_crqaue4 = 0x7f0d05fd;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dhqdonb39 = 0x7f0d05fe;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dmueoc2 = 0x7f0d05ff;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dskdlg6 = 0x7f0d0600;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dxgtyf5 = 0x7f0d0601;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dyynjhb33 = 0x7f0d0602;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_dzeurv21 = 0x7f0d0603;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_efznpt19 = 0x7f0d0604;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_eiwtjh7 = 0x7f0d0605;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_gcbjed3 = 0x7f0d0606;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_gjwkdo14 = 0x7f0d0607;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_gsbmrz25 = 0x7f0d0608;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_hswpqab26 = 0x7f0d0609;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_idcmej9 = 0x7f0d060a;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_ingoak10 = 0x7f0d060b;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_izsuzb1 = 0x7f0d060c;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_jglnzgb32 = 0x7f0d060d;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_jlkoga0 = 0x7f0d060e;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_kodnjeb30 = 0x7f0d060f;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_lhjbns18 = 0x7f0d0610;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_lmudsq16 = 0x7f0d0611;

    /**
     * lmudsq16 and lmuhadb29 share 'lmu' and split at 'd' against 'h', which is why lmudsq16 takes
     * 0x611 and this field takes 0x612.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_lmuhadb29 = 0x7f0d0612;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_ltdgbi8 = 0x7f0d0613;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_mnmohib34 = 0x7f0d0614;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_ntmown13 = 0x7f0d0615;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_onehpl11 = 0x7f0d0616;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_phjaglb37 = 0x7f0d0617;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_tlsdcmb38 = 0x7f0d0618;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_ufnjkw22 = 0x7f0d0619;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_wajnvkb36 = 0x7f0d061a;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_xuhzux23 = 0x7f0d061b;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_xzuznbb27 = 0x7f0d061c;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_ymigzjb35 = 0x7f0d061d;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_zacaor17 = 0x7f0d061e;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kfkwbjb35_activity_zilirp15 = 0x7f0d061f;

    /**
     * The kqdeul11 block: 32 fields from 0x7f0d0620 to 0x7f0d063f, ordered by activity segment
     * from abyuyi8 to rkrosmb38.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_abyuyi8 = 0x7f0d0620;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ahnaajb35 = 0x7f0d0621;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ashmod3 = 0x7f0d0622;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_cbsxyy24 = 0x7f0d0623;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_cdxvnu20 = 0x7f0d0624;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_clyojcb28 = 0x7f0d0625;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_cosham12 = 0x7f0d0626;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_dmhcqr17 = 0x7f0d0627;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_dytuqo14 = 0x7f0d0628;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_eaclmb1 = 0x7f0d0629;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_esriac2 = 0x7f0d062a;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_fdhjveb30 = 0x7f0d062b;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_fqecqj9 = 0x7f0d062c;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_gxyziq16 = 0x7f0d062d;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_hwefkab26 = 0x7f0d062e;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_hwlbia0 = 0x7f0d062f;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ioeacw22 = 0x7f0d0630;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ipdcaib34 = 0x7f0d0631;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ixbkwt19 = 0x7f0d0632;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_izxyenb39 = 0x7f0d0633;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_lcofrlb37 = 0x7f0d0634;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ldbfgv21 = 0x7f0d0635;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ledcrhb33 = 0x7f0d0636;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_mdoxdk10 = 0x7f0d0637;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_mhriqh7 = 0x7f0d0638;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_mlhvsbb27 = 0x7f0d0639;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_ookvol11 = 0x7f0d063a;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_oxoucp15 = 0x7f0d063b;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_pquyxfb31 = 0x7f0d063c;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_qdfpzg6 = 0x7f0d063d;

    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_rjtptz25 = 0x7f0d063e;

    /**
     * 0x7f0d063f is 1599 above 0x7f0d0000, so in decimal it is 2131559999. The uppercase run below
     * starts at 2131560000.
     */
    public static final int whqsrprvucnczousqgoycnfrububmzhglocuppkqulknhpwshcxagxlqyqox_com_fenvivik_clouddisktye_module_kqdeul11_activity_rkrosmb38 = 0x7f0d063f;

    /**
     * Uppercase names, still plain int constants: 101 fields in all, from 2131560000 (0x7f0d0640)
     * to 2131560100 (0x7f0d06a4). This first set, LAYOUT_MODULE11_*, has 8 fields with suffixes 4,
     * 32, 23, 13, 36, 5, 29 and 18.
     */
    public static final int LAYOUT_MODULE11_ACTIVITY4 = 2131560000;
    public static final int LAYOUT_MODULE11_ACTIVITY32 = 2131560001;
    public static final int LAYOUT_MODULE11_ACTIVITY23 = 2131560002;
    public static final int LAYOUT_MODULE11_ACTIVITY13 = 2131560003;
    public static final int LAYOUT_MODULE11_ACTIVITY36 = 2131560004;
    public static final int LAYOUT_MODULE11_ACTIVITY5 = 2131560005;
    public static final int LAYOUT_MODULE11_ACTIVITY29 = 2131560006;
    public static final int LAYOUT_MODULE11_ACTIVITY18 = 2131560007;
    /**
     * LAYOUT_MODULE3_*: 40 fields from 2131560008 to 2131560047, one for each suffix from 0 to 39.
     * ACTIVITY1 and ACTIVITY0 hold the two highest values.
     */
    public static final int LAYOUT_MODULE3_ACTIVITY12 = 2131560008;
    public static final int LAYOUT_MODULE3_ACTIVITY31 = 2131560009;
    public static final int LAYOUT_MODULE3_ACTIVITY2 = 2131560010;
    public static final int LAYOUT_MODULE3_ACTIVITY32 = 2131560011;
    public static final int LAYOUT_MODULE3_ACTIVITY33 = 2131560012;
    public static final int LAYOUT_MODULE3_ACTIVITY35 = 2131560013;
    public static final int LAYOUT_MODULE3_ACTIVITY23 = 2131560014;
    public static final int LAYOUT_MODULE3_ACTIVITY3 = 2131560015;
    public static final int LAYOUT_MODULE3_ACTIVITY34 = 2131560016;
    public static final int LAYOUT_MODULE3_ACTIVITY10 = 2131560017;
    public static final int LAYOUT_MODULE3_ACTIVITY20 = 2131560018;
    public static final int LAYOUT_MODULE3_ACTIVITY27 = 2131560019;
    public static final int LAYOUT_MODULE3_ACTIVITY16 = 2131560020;
    public static final int LAYOUT_MODULE3_ACTIVITY39 = 2131560021;
    public static final int LAYOUT_MODULE3_ACTIVITY24 = 2131560022;
    public static final int LAYOUT_MODULE3_ACTIVITY38 = 2131560023;
    public static final int LAYOUT_MODULE3_ACTIVITY19 = 2131560024;
    public static final int LAYOUT_MODULE3_ACTIVITY4 = 2131560025;
    public static final int LAYOUT_MODULE3_ACTIVITY15 = 2131560026;
    public static final int LAYOUT_MODULE3_ACTIVITY18 = 2131560027;
    public static final int LAYOUT_MODULE3_ACTIVITY22 = 2131560028;
    public static final int LAYOUT_MODULE3_ACTIVITY5 = 2131560029;
    public static final int LAYOUT_MODULE3_ACTIVITY26 = 2131560030;
    public static final int LAYOUT_MODULE3_ACTIVITY7 = 2131560031;
    public static final int LAYOUT_MODULE3_ACTIVITY28 = 2131560032;
    public static final int LAYOUT_MODULE3_ACTIVITY25 = 2131560033;
    public static final int LAYOUT_MODULE3_ACTIVITY21 = 2131560034;
    public static final int LAYOUT_MODULE3_ACTIVITY6 = 2131560035;
    public static final int LAYOUT_MODULE3_ACTIVITY17 = 2131560036;
    public static final int LAYOUT_MODULE3_ACTIVITY30 = 2131560037;
    public static final int LAYOUT_MODULE3_ACTIVITY11 = 2131560038;
    public static final int LAYOUT_MODULE3_ACTIVITY14 = 2131560039;
    public static final int LAYOUT_MODULE3_ACTIVITY8 = 2131560040;
    public static final int LAYOUT_MODULE3_ACTIVITY36 = 2131560041;
    public static final int LAYOUT_MODULE3_ACTIVITY37 = 2131560042;
    public static final int LAYOUT_MODULE3_ACTIVITY9 = 2131560043;
    public static final int LAYOUT_MODULE3_ACTIVITY13 = 2131560044;
    public static final int LAYOUT_MODULE3_ACTIVITY29 = 2131560045;
    public static final int LAYOUT_MODULE3_ACTIVITY1 = 2131560046;
    public static final int LAYOUT_MODULE3_ACTIVITY0 = 2131560047;
    /**
     * LAYOUT_MODULE10_*: 40 fields from 2131560048 to 2131560087, with each suffix from 0 to 39
     * appearing once.
     */
    public static final int LAYOUT_MODULE10_ACTIVITY13 = 2131560048;
    public static final int LAYOUT_MODULE10_ACTIVITY16 = 2131560049;
    public static final int LAYOUT_MODULE10_ACTIVITY21 = 2131560050;
    public static final int LAYOUT_MODULE10_ACTIVITY26 = 2131560051;
    public static final int LAYOUT_MODULE10_ACTIVITY0 = 2131560052;
    public static final int LAYOUT_MODULE10_ACTIVITY2 = 2131560053;
    public static final int LAYOUT_MODULE10_ACTIVITY37 = 2131560054;
    public static final int LAYOUT_MODULE10_ACTIVITY9 = 2131560055;
    public static final int LAYOUT_MODULE10_ACTIVITY32 = 2131560056;
    public static final int LAYOUT_MODULE10_ACTIVITY19 = 2131560057;
    public static final int LAYOUT_MODULE10_ACTIVITY7 = 2131560058;
    public static final int LAYOUT_MODULE10_ACTIVITY14 = 2131560059;
    public static final int LAYOUT_MODULE10_ACTIVITY24 = 2131560060;
    public static final int LAYOUT_MODULE10_ACTIVITY31 = 2131560061;
    public static final int LAYOUT_MODULE10_ACTIVITY1 = 2131560062;
    public static final int LAYOUT_MODULE10_ACTIVITY29 = 2131560063;
    public static final int LAYOUT_MODULE10_ACTIVITY20 = 2131560064;
    public static final int LAYOUT_MODULE10_ACTIVITY15 = 2131560065;
    public static final int LAYOUT_MODULE10_ACTIVITY25 = 2131560066;
    public static final int LAYOUT_MODULE10_ACTIVITY8 = 2131560067;
    public static final int LAYOUT_MODULE10_ACTIVITY22 = 2131560068;
    public static final int LAYOUT_MODULE10_ACTIVITY36 = 2131560069;
    public static final int LAYOUT_MODULE10_ACTIVITY4 = 2131560070;
    public static final int LAYOUT_MODULE10_ACTIVITY10 = 2131560071;
    public static final int LAYOUT_MODULE10_ACTIVITY33 = 2131560072;
    public static final int LAYOUT_MODULE10_ACTIVITY18 = 2131560073;
    public static final int LAYOUT_MODULE10_ACTIVITY6 = 2131560074;
    public static final int LAYOUT_MODULE10_ACTIVITY17 = 2131560075;
    public static final int LAYOUT_MODULE10_ACTIVITY3 = 2131560076;
    public static final int LAYOUT_MODULE10_ACTIVITY11 = 2131560077;
    public static final int LAYOUT_MODULE10_ACTIVITY34 = 2131560078;
    public static final int LAYOUT_MODULE10_ACTIVITY27 = 2131560079;
    public static final int LAYOUT_MODULE10_ACTIVITY12 = 2131560080;
    public static final int LAYOUT_MODULE10_ACTIVITY23 = 2131560081;
    public static final int LAYOUT_MODULE10_ACTIVITY5 = 2131560082;
    public static final int LAYOUT_MODULE10_ACTIVITY28 = 2131560083;
    public static final int LAYOUT_MODULE10_ACTIVITY30 = 2131560084;
    public static final int LAYOUT_MODULE10_ACTIVITY35 = 2131560085;
    public static final int LAYOUT_MODULE10_ACTIVITY38 = 2131560086;
    public static final int LAYOUT_MODULE10_ACTIVITY39 = 2131560087;
    /**
     * LAYOUT_MODULE14_*: 13 fields from 2131560088 to 2131560100, ending the uppercase run at
     * 0x7f0d06a4.
     */
    public static final int LAYOUT_MODULE14_ACTIVITY12 = 2131560088;
    public static final int LAYOUT_MODULE14_ACTIVITY20 = 2131560089;
    public static final int LAYOUT_MODULE14_ACTIVITY26 = 2131560090;
    public static final int LAYOUT_MODULE14_ACTIVITY11 = 2131560091;
    public static final int LAYOUT_MODULE14_ACTIVITY8 = 2131560092;
    public static final int LAYOUT_MODULE14_ACTIVITY28 = 2131560093;
    public static final int LAYOUT_MODULE14_ACTIVITY25 = 2131560094;
    public static final int LAYOUT_MODULE14_ACTIVITY5 = 2131560095;
    public static final int LAYOUT_MODULE14_ACTIVITY38 = 2131560096;
    public static final int LAYOUT_MODULE14_ACTIVITY4 = 2131560097;
    public static final int LAYOUT_MODULE14_ACTIVITY6 = 2131560098;
    public static final int LAYOUT_MODULE14_ACTIVITY9 = 2131560099;
    public static final int LAYOUT_MODULE14_ACTIVITY31 = 2131560100;

    // Generated resource class holding layout identifier constants.
  public static final int activityLayout2131560101 = 2131560101;

  /**
   * This run of 101 fields, each named activityLayout plus its own value, starts with the field
   * just above it (2131560101, 0x7f0d06a5) and goes to 2131560201. This field is 2131560102, which
   * is 0x7f0d06a6.
   */
  public static final int activityLayout2131560102 = 2131560102;

  public static final int activityLayout2131560103 = 2131560103;

  public static final int activityLayout2131560104 = 2131560104;

  public static final int activityLayout2131560105 = 2131560105;

  public static final int activityLayout2131560106 = 2131560106;

  public static final int activityLayout2131560107 = 2131560107;

  public static final int activityLayout2131560108 = 2131560108;

  public static final int activityLayout2131560109 = 2131560109;

  public static final int activityLayout2131560110 = 2131560110;

  public static final int activityLayout2131560111 = 2131560111;

  public static final int activityLayout2131560112 = 2131560112;

  public static final int activityLayout2131560113 = 2131560113;

  public static final int activityLayout2131560114 = 2131560114;

  public static final int activityLayout2131560115 = 2131560115;

  public static final int activityLayout2131560116 = 2131560116;

  public static final int activityLayout2131560117 = 2131560117;

  public static final int activityLayout2131560118 = 2131560118;

  public static final int activityLayout2131560119 = 2131560119;

  public static final int activityLayout2131560120 = 2131560120;

  public static final int activityLayout2131560121 = 2131560121;

  public static final int activityLayout2131560122 = 2131560122;

  public static final int activityLayout2131560123 = 2131560123;

  public static final int activityLayout2131560124 = 2131560124;

  public static final int activityLayout2131560125 = 2131560125;

  public static final int activityLayout2131560126 = 2131560126;

  public static final int activityLayout2131560127 = 2131560127;

  public static final int activityLayout2131560128 = 2131560128;

  public static final int activityLayout2131560129 = 2131560129;

  public static final int activityLayout2131560130 = 2131560130;

  public static final int activityLayout2131560131 = 2131560131;

  public static final int activityLayout2131560132 = 2131560132;

  public static final int activityLayout2131560133 = 2131560133;

  public static final int activityLayout2131560134 = 2131560134;

  public static final int activityLayout2131560135 = 2131560135;

  public static final int activityLayout2131560136 = 2131560136;

  public static final int activityLayout2131560137 = 2131560137;

  public static final int activityLayout2131560138 = 2131560138;

  public static final int activityLayout2131560139 = 2131560139;

  public static final int activityLayout2131560140 = 2131560140;

  public static final int activityLayout2131560141 = 2131560141;

  public static final int activityLayout2131560142 = 2131560142;

  public static final int activityLayout2131560143 = 2131560143;

  public static final int activityLayout2131560144 = 2131560144;

  public static final int activityLayout2131560145 = 2131560145;

  public static final int activityLayout2131560146 = 2131560146;

  public static final int activityLayout2131560147 = 2131560147;

  public static final int activityLayout2131560148 = 2131560148;

  public static final int activityLayout2131560149 = 2131560149;

  public static final int activityLayout2131560150 = 2131560150;

  /**
   * Because these are compile-time constants, fields such as this one can serve as case labels in
   * a Java switch over an int id. Two labels with equal values would not compile, and the distinct
   * values in this class avoid that.
   */
  public static final int activityLayout2131560151 = 2131560151;

  public static final int activityLayout2131560152 = 2131560152;

  public static final int activityLayout2131560153 = 2131560153;

  public static final int activityLayout2131560154 = 2131560154;

  public static final int activityLayout2131560155 = 2131560155;

  public static final int activityLayout2131560156 = 2131560156;

  public static final int activityLayout2131560157 = 2131560157;

  public static final int activityLayout2131560158 = 2131560158;

  public static final int activityLayout2131560159 = 2131560159;

  public static final int activityLayout2131560160 = 2131560160;

  public static final int activityLayout2131560161 = 2131560161;

  public static final int activityLayout2131560162 = 2131560162;

  public static final int activityLayout2131560163 = 2131560163;

  public static final int activityLayout2131560164 = 2131560164;

  public static final int activityLayout2131560165 = 2131560165;

  public static final int activityLayout2131560166 = 2131560166;

  public static final int activityLayout2131560167 = 2131560167;

  public static final int activityLayout2131560168 = 2131560168;

  public static final int activityLayout2131560169 = 2131560169;

  public static final int activityLayout2131560170 = 2131560170;

  public static final int activityLayout2131560171 = 2131560171;

  public static final int activityLayout2131560172 = 2131560172;

  public static final int activityLayout2131560173 = 2131560173;

  public static final int activityLayout2131560174 = 2131560174;

  public static final int activityLayout2131560175 = 2131560175;

  public static final int activityLayout2131560176 = 2131560176;

  public static final int activityLayout2131560177 = 2131560177;

  public static final int activityLayout2131560178 = 2131560178;

  public static final int activityLayout2131560179 = 2131560179;

  public static final int activityLayout2131560180 = 2131560180;

  public static final int activityLayout2131560181 = 2131560181;

  public static final int activityLayout2131560182 = 2131560182;

  public static final int activityLayout2131560183 = 2131560183;

  public static final int activityLayout2131560184 = 2131560184;

  public static final int activityLayout2131560185 = 2131560185;

  public static final int activityLayout2131560186 = 2131560186;

  public static final int activityLayout2131560187 = 2131560187;

  public static final int activityLayout2131560188 = 2131560188;

  public static final int activityLayout2131560189 = 2131560189;

  public static final int activityLayout2131560190 = 2131560190;

  public static final int activityLayout2131560191 = 2131560191;

  public static final int activityLayout2131560192 = 2131560192;

  public static final int activityLayout2131560193 = 2131560193;

  public static final int activityLayout2131560194 = 2131560194;

  public static final int activityLayout2131560195 = 2131560195;

  public static final int activityLayout2131560196 = 2131560196;

  public static final int activityLayout2131560197 = 2131560197;

  public static final int activityLayout2131560198 = 2131560198;

  public static final int activityLayout2131560199 = 2131560199;

  public static final int activityLayout2131560200 = 2131560200;

  /**
   * Ends the activityLayout run at 2131560201, which is 1801 above 0x7f0d0000, or 0x7f0d0709.
   */
  public static final int activityLayout2131560201 = 2131560201;

    // Layout resource identifiers.
    public static final int layoutId2131560202=2131560202;
    /**
     * This layoutId run follows the earlier naming pattern but holds 2131560202 (0x7f0d070a) to
     * 2131560303 (0x7f0d076f), 102 fields. The digits differ from layoutId2131559799 to
     * layoutId2131559899, so no names clash. This field is 0x7f0d070b.
     */
    public static final int layoutId2131560203=2131560203;
    public static final int layoutId2131560204=2131560204;
    public static final int layoutId2131560205=2131560205;
    public static final int layoutId2131560206=2131560206;
    public static final int layoutId2131560207=2131560207;
    public static final int layoutId2131560208=2131560208;
    public static final int layoutId2131560209=2131560209;
    public static final int layoutId2131560210=2131560210;
    public static final int layoutId2131560211=2131560211;
    public static final int layoutId2131560212=2131560212;
    public static final int layoutId2131560213=2131560213;
    public static final int layoutId2131560214=2131560214;
    public static final int layoutId2131560215=2131560215;
    public static final int layoutId2131560216=2131560216;
    public static final int layoutId2131560217=2131560217;
    public static final int layoutId2131560218=2131560218;
    public static final int layoutId2131560219=2131560219;
    public static final int layoutId2131560220=2131560220;
    public static final int layoutId2131560221=2131560221;
    public static final int layoutId2131560222=2131560222;
    public static final int layoutId2131560223=2131560223;
    public static final int layoutId2131560224=2131560224;
    public static final int layoutId2131560225=2131560225;
    public static final int layoutId2131560226=2131560226;
    public static final int layoutId2131560227=2131560227;
    public static final int layoutId2131560228=2131560228;
    public static final int layoutId2131560229=2131560229;
    public static final int layoutId2131560230=2131560230;
    public static final int layoutId2131560231=2131560231;
    public static final int layoutId2131560232=2131560232;
    public static final int layoutId2131560233=2131560233;
    public static final int layoutId2131560234=2131560234;
    public static final int layoutId2131560235=2131560235;
    public static final int layoutId2131560236=2131560236;
    public static final int layoutId2131560237=2131560237;
    public static final int layoutId2131560238=2131560238;
    public static final int layoutId2131560239=2131560239;
    public static final int layoutId2131560240=2131560240;
    public static final int layoutId2131560241=2131560241;
    public static final int layoutId2131560242=2131560242;
    public static final int layoutId2131560243=2131560243;
    public static final int layoutId2131560244=2131560244;
    public static final int layoutId2131560245=2131560245;
    public static final int layoutId2131560246=2131560246;
    public static final int layoutId2131560247=2131560247;
    public static final int layoutId2131560248=2131560248;
    public static final int layoutId2131560249=2131560249;
    public static final int layoutId2131560250=2131560250;
    public static final int layoutId2131560251=2131560251;
    public static final int layoutId2131560252=2131560252;
    /**
     * layoutId2131560251 is 1851 above 0x7f0d0000, which is 0x73b. The name alone does not prove
     * the number resolves in the resource table; only the table decides that.
     */
    public static final int layoutId2131560253=2131560253;
    public static final int layoutId2131560254=2131560254;
    public static final int layoutId2131560255=2131560255;
    public static final int layoutId2131560256=2131560256;
    public static final int layoutId2131560257=2131560257;
    public static final int layoutId2131560258=2131560258;
    public static final int layoutId2131560259=2131560259;
    public static final int layoutId2131560260=2131560260;
    public static final int layoutId2131560261=2131560261;
    public static final int layoutId2131560262=2131560262;
    public static final int layoutId2131560263=2131560263;
    public static final int layoutId2131560264=2131560264;
    public static final int layoutId2131560265=2131560265;
    public static final int layoutId2131560266=2131560266;
    public static final int layoutId2131560267=2131560267;
    public static final int layoutId2131560268=2131560268;
    public static final int layoutId2131560269=2131560269;
    public static final int layoutId2131560270=2131560270;
    public static final int layoutId2131560271=2131560271;
    public static final int layoutId2131560272=2131560272;
    public static final int layoutId2131560273=2131560273;
    public static final int layoutId2131560274=2131560274;
    public static final int layoutId2131560275=2131560275;
    public static final int layoutId2131560276=2131560276;
    public static final int layoutId2131560277=2131560277;
    public static final int layoutId2131560278=2131560278;
    public static final int layoutId2131560279=2131560279;
    public static final int layoutId2131560280=2131560280;
    public static final int layoutId2131560281=2131560281;
    public static final int layoutId2131560282=2131560282;
    public static final int layoutId2131560283=2131560283;
    public static final int layoutId2131560284=2131560284;
    public static final int layoutId2131560285=2131560285;
    public static final int layoutId2131560286=2131560286;
    public static final int layoutId2131560287=2131560287;
    public static final int layoutId2131560288=2131560288;
    public static final int layoutId2131560289=2131560289;
    public static final int layoutId2131560290=2131560290;
    public static final int layoutId2131560291=2131560291;
    public static final int layoutId2131560292=2131560292;
    public static final int layoutId2131560293=2131560293;
    public static final int layoutId2131560294=2131560294;
    public static final int layoutId2131560295=2131560295;
    public static final int layoutId2131560296=2131560296;
    public static final int layoutId2131560297=2131560297;
    public static final int layoutId2131560298=2131560298;
    public static final int layoutId2131560299=2131560299;
    public static final int layoutId2131560300=2131560300;
    public static final int layoutId2131560301=2131560301;
    public static final int layoutId2131560302=2131560302;
    /**
     * The last layoutId field, 0x7f0d076f, which is 1903 above 0x7f0d0000.
     */
    public static final int layoutId2131560303=2131560303;

    /**
     * moduleOneActivityLayout01 to 24 run in value order from 2131560304 (0x7f0d0770) to
     * 2131560327, so here a suffix n gives 2131560303 + n. For example, moduleOneActivityLayout10
     * is 2131560313.
     */
    public static final int moduleOneActivityLayout01 = 2131560304;
    public static final int moduleOneActivityLayout02 = 2131560305;
    public static final int moduleOneActivityLayout03 = 2131560306;
    public static final int moduleOneActivityLayout04 = 2131560307;
    public static final int moduleOneActivityLayout05 = 2131560308;
    public static final int moduleOneActivityLayout06 = 2131560309;
    public static final int moduleOneActivityLayout07 = 2131560310;
    public static final int moduleOneActivityLayout08 = 2131560311;
    public static final int moduleOneActivityLayout09 = 2131560312;
    public static final int moduleOneActivityLayout10 = 2131560313;
    public static final int moduleOneActivityLayout11 = 2131560314;
    public static final int moduleOneActivityLayout12 = 2131560315;
    public static final int moduleOneActivityLayout13 = 2131560316;
    public static final int moduleOneActivityLayout14 = 2131560317;
    public static final int moduleOneActivityLayout15 = 2131560318;
    public static final int moduleOneActivityLayout16 = 2131560319;
    public static final int moduleOneActivityLayout17 = 2131560320;
    public static final int moduleOneActivityLayout18 = 2131560321;
    public static final int moduleOneActivityLayout19 = 2131560322;
    public static final int moduleOneActivityLayout20 = 2131560323;
    public static final int moduleOneActivityLayout21 = 2131560324;
    public static final int moduleOneActivityLayout22 = 2131560325;
    public static final int moduleOneActivityLayout23 = 2131560326;
    public static final int moduleOneActivityLayout24 = 2131560327;
    /**
     * moduleTwoActivityLayout01 to 40 follow the rule 2131560327 + n, so 01 is 2131560328 and 40
     * is 2131560367.
     */
    public static final int moduleTwoActivityLayout01 = 2131560328;
    public static final int moduleTwoActivityLayout02 = 2131560329;
    public static final int moduleTwoActivityLayout03 = 2131560330;
    public static final int moduleTwoActivityLayout04 = 2131560331;
    public static final int moduleTwoActivityLayout05 = 2131560332;
    public static final int moduleTwoActivityLayout06 = 2131560333;
    public static final int moduleTwoActivityLayout07 = 2131560334;
    public static final int moduleTwoActivityLayout08 = 2131560335;
    public static final int moduleTwoActivityLayout09 = 2131560336;
    public static final int moduleTwoActivityLayout10 = 2131560337;
    public static final int moduleTwoActivityLayout11 = 2131560338;
    public static final int moduleTwoActivityLayout12 = 2131560339;
    public static final int moduleTwoActivityLayout13 = 2131560340;
    public static final int moduleTwoActivityLayout14 = 2131560341;
    public static final int moduleTwoActivityLayout15 = 2131560342;
    public static final int moduleTwoActivityLayout16 = 2131560343;
    public static final int moduleTwoActivityLayout17 = 2131560344;
    public static final int moduleTwoActivityLayout18 = 2131560345;
    public static final int moduleTwoActivityLayout19 = 2131560346;
    public static final int moduleTwoActivityLayout20 = 2131560347;
    public static final int moduleTwoActivityLayout21 = 2131560348;
    public static final int moduleTwoActivityLayout22 = 2131560349;
    public static final int moduleTwoActivityLayout23 = 2131560350;
    public static final int moduleTwoActivityLayout24 = 2131560351;
    public static final int moduleTwoActivityLayout25 = 2131560352;
    public static final int moduleTwoActivityLayout26 = 2131560353;
    public static final int moduleTwoActivityLayout27 = 2131560354;
    public static final int moduleTwoActivityLayout28 = 2131560355;
    public static final int moduleTwoActivityLayout29 = 2131560356;
    public static final int moduleTwoActivityLayout30 = 2131560357;
    public static final int moduleTwoActivityLayout31 = 2131560358;
    public static final int moduleTwoActivityLayout32 = 2131560359;
    public static final int moduleTwoActivityLayout33 = 2131560360;
    public static final int moduleTwoActivityLayout34 = 2131560361;
    public static final int moduleTwoActivityLayout35 = 2131560362;
    public static final int moduleTwoActivityLayout36 = 2131560363;
    public static final int moduleTwoActivityLayout37 = 2131560364;
    public static final int moduleTwoActivityLayout38 = 2131560365;
    public static final int moduleTwoActivityLayout39 = 2131560366;
    public static final int moduleTwoActivityLayout40 = 2131560367;
    /**
     * moduleThreeActivityLayout01 to 37 follow the rule 2131560367 + n, ending at 2131560404
     * (0x7f0d07d4).
     */
    public static final int moduleThreeActivityLayout01 = 2131560368;
    public static final int moduleThreeActivityLayout02 = 2131560369;
    public static final int moduleThreeActivityLayout03 = 2131560370;
    public static final int moduleThreeActivityLayout04 = 2131560371;
    public static final int moduleThreeActivityLayout05 = 2131560372;
    public static final int moduleThreeActivityLayout06 = 2131560373;
    public static final int moduleThreeActivityLayout07 = 2131560374;
    public static final int moduleThreeActivityLayout08 = 2131560375;
    public static final int moduleThreeActivityLayout09 = 2131560376;
    public static final int moduleThreeActivityLayout10 = 2131560377;
    public static final int moduleThreeActivityLayout11 = 2131560378;
    public static final int moduleThreeActivityLayout12 = 2131560379;
    public static final int moduleThreeActivityLayout13 = 2131560380;
    public static final int moduleThreeActivityLayout14 = 2131560381;
    public static final int moduleThreeActivityLayout15 = 2131560382;
    public static final int moduleThreeActivityLayout16 = 2131560383;
    public static final int moduleThreeActivityLayout17 = 2131560384;
    public static final int moduleThreeActivityLayout18 = 2131560385;
    public static final int moduleThreeActivityLayout19 = 2131560386;
    public static final int moduleThreeActivityLayout20 = 2131560387;
    public static final int moduleThreeActivityLayout21 = 2131560388;
    public static final int moduleThreeActivityLayout22 = 2131560389;
    public static final int moduleThreeActivityLayout23 = 2131560390;
    public static final int moduleThreeActivityLayout24 = 2131560391;
    public static final int moduleThreeActivityLayout25 = 2131560392;
    public static final int moduleThreeActivityLayout26 = 2131560393;
    public static final int moduleThreeActivityLayout27 = 2131560394;
    public static final int moduleThreeActivityLayout28 = 2131560395;
    public static final int moduleThreeActivityLayout29 = 2131560396;
    public static final int moduleThreeActivityLayout30 = 2131560397;
    public static final int moduleThreeActivityLayout31 = 2131560398;
    public static final int moduleThreeActivityLayout32 = 2131560399;
    public static final int moduleThreeActivityLayout33 = 2131560400;
    public static final int moduleThreeActivityLayout34 = 2131560401;
    public static final int moduleThreeActivityLayout35 = 2131560402;
    public static final int moduleThreeActivityLayout36 = 2131560403;
    public static final int moduleThreeActivityLayout37 = 2131560404;

    /**
     * Three module_4_activity fields, 2131560405 to 2131560407 with suffixes 27, 0 and 2. They
     * take the first values after moduleThreeActivityLayout37.
     */
    public static final int module_4_activity_27 = 2131560405;
    public static final int module_4_activity_0 = 2131560406;
    public static final int module_4_activity_2 = 2131560407;
    /**
     * module_23_activity: 40 fields from 2131560408 to 2131560447, with each suffix from 0 to 39
     * appearing once, in mixed order.
     */
    public static final int module_23_activity_8 = 2131560408;
    public static final int module_23_activity_32 = 2131560409;
    public static final int module_23_activity_5 = 2131560410;
    public static final int module_23_activity_33 = 2131560411;
    public static final int module_23_activity_0 = 2131560412;
    public static final int module_23_activity_16 = 2131560413;
    public static final int module_23_activity_18 = 2131560414;
    public static final int module_23_activity_10 = 2131560415;
    public static final int module_23_activity_38 = 2131560416;
    public static final int module_23_activity_25 = 2131560417;
    public static final int module_23_activity_23 = 2131560418;
    public static final int module_23_activity_20 = 2131560419;
    public static final int module_23_activity_7 = 2131560420;
    public static final int module_23_activity_27 = 2131560421;
    public static final int module_23_activity_1 = 2131560422;
    public static final int module_23_activity_37 = 2131560423;
    public static final int module_23_activity_19 = 2131560424;
    public static final int module_23_activity_3 = 2131560425;
    public static final int module_23_activity_13 = 2131560426;
    public static final int module_23_activity_15 = 2131560427;
    public static final int module_23_activity_6 = 2131560428;
    public static final int module_23_activity_14 = 2131560429;
    public static final int module_23_activity_4 = 2131560430;
    public static final int module_23_activity_30 = 2131560431;
    public static final int module_23_activity_24 = 2131560432;
    public static final int module_23_activity_11 = 2131560433;
    public static final int module_23_activity_31 = 2131560434;
    public static final int module_23_activity_26 = 2131560435;
    public static final int module_23_activity_12 = 2131560436;
    public static final int module_23_activity_39 = 2131560437;
    public static final int module_23_activity_9 = 2131560438;
    public static final int module_23_activity_17 = 2131560439;
    public static final int module_23_activity_28 = 2131560440;
    public static final int module_23_activity_2 = 2131560441;
    public static final int module_23_activity_21 = 2131560442;
    public static final int module_23_activity_29 = 2131560443;
    public static final int module_23_activity_36 = 2131560444;
    public static final int module_23_activity_35 = 2131560445;
    public static final int module_23_activity_34 = 2131560446;
    public static final int module_23_activity_22 = 2131560447;
    /**
     * module_32_activity: 40 fields from 2131560448 to 2131560487, with each suffix from 0 to 39
     * appearing once, in mixed order.
     */
    public static final int module_32_activity_28 = 2131560448;
    public static final int module_32_activity_33 = 2131560449;
    public static final int module_32_activity_34 = 2131560450;
    public static final int module_32_activity_19 = 2131560451;
    public static final int module_32_activity_30 = 2131560452;
    public static final int module_32_activity_13 = 2131560453;
    public static final int module_32_activity_5 = 2131560454;
    public static final int module_32_activity_1 = 2131560455;
    public static final int module_32_activity_36 = 2131560456;
    public static final int module_32_activity_2 = 2131560457;
    public static final int module_32_activity_32 = 2131560458;
    public static final int module_32_activity_11 = 2131560459;
    public static final int module_32_activity_6 = 2131560460;
    public static final int module_32_activity_9 = 2131560461;
    public static final int module_32_activity_24 = 2131560462;
    public static final int module_32_activity_29 = 2131560463;
    public static final int module_32_activity_20 = 2131560464;
    public static final int module_32_activity_14 = 2131560465;
    public static final int module_32_activity_37 = 2131560466;
    public static final int module_32_activity_10 = 2131560467;
    public static final int module_32_activity_16 = 2131560468;
    public static final int module_32_activity_4 = 2131560469;
    public static final int module_32_activity_18 = 2131560470;
    public static final int module_32_activity_0 = 2131560471;
    public static final int module_32_activity_25 = 2131560472;
    public static final int module_32_activity_26 = 2131560473;
    public static final int module_32_activity_35 = 2131560474;
    public static final int module_32_activity_17 = 2131560475;
    public static final int module_32_activity_7 = 2131560476;
    public static final int module_32_activity_22 = 2131560477;
    public static final int module_32_activity_8 = 2131560478;
    public static final int module_32_activity_31 = 2131560479;
    public static final int module_32_activity_12 = 2131560480;
    public static final int module_32_activity_38 = 2131560481;
    public static final int module_32_activity_21 = 2131560482;
    public static final int module_32_activity_15 = 2131560483;
    public static final int module_32_activity_39 = 2131560484;
    public static final int module_32_activity_23 = 2131560485;
    public static final int module_32_activity_27 = 2131560486;
    public static final int module_32_activity_3 = 2131560487;
    /**
     * module_0_activity: 19 fields from 2131560488 to 2131560506, with suffixes between 1 and 39
     * in mixed order.
     */
    public static final int module_0_activity_5 = 2131560488;
    public static final int module_0_activity_39 = 2131560489;
    public static final int module_0_activity_3 = 2131560490;
    public static final int module_0_activity_1 = 2131560491;
    public static final int module_0_activity_11 = 2131560492;
    public static final int module_0_activity_27 = 2131560493;
    public static final int module_0_activity_14 = 2131560494;
    public static final int module_0_activity_16 = 2131560495;
    public static final int module_0_activity_4 = 2131560496;
    public static final int module_0_activity_25 = 2131560497;
    public static final int module_0_activity_36 = 2131560498;
    public static final int module_0_activity_12 = 2131560499;
    public static final int module_0_activity_24 = 2131560500;
    public static final int module_0_activity_23 = 2131560501;
    public static final int module_0_activity_30 = 2131560502;
    public static final int module_0_activity_8 = 2131560503;
    public static final int module_0_activity_34 = 2131560504;
    public static final int module_0_activity_22 = 2131560505;
    /**
     * module_0_activity_33 holds 2131560506, which is 0x7f0d083a. The next run switches back to
     * hex at 0x7f0d083b.
     */
    public static final int module_0_activity_33 = 2131560506;

    // Layout resource ID constants for the activities of modules A, B and C.
    public static final int layoutModuleAActivity01=0x7f0d083b;
    /**
     * layoutModuleAActivity01 (just above, 0x7f0d083b) through 21 follow the suffix: the value is
     * 0x7f0d083a + n. This field, with n = 2, is 0x83c, and A21 is 0x84f.
     */
    public static final int layoutModuleAActivity02=0x7f0d083c;
    public static final int layoutModuleAActivity03=0x7f0d083d;
    public static final int layoutModuleAActivity04=0x7f0d083e;
    public static final int layoutModuleAActivity05=0x7f0d083f;
    public static final int layoutModuleAActivity06=0x7f0d0840;
    public static final int layoutModuleAActivity07=0x7f0d0841;
    public static final int layoutModuleAActivity08=0x7f0d0842;
    public static final int layoutModuleAActivity09=0x7f0d0843;
    public static final int layoutModuleAActivity10=0x7f0d0844;
    public static final int layoutModuleAActivity11=0x7f0d0845;
    public static final int layoutModuleAActivity12=0x7f0d0846;
    public static final int layoutModuleAActivity13=0x7f0d0847;
    public static final int layoutModuleAActivity14=0x7f0d0848;
    public static final int layoutModuleAActivity15=0x7f0d0849;
    public static final int layoutModuleAActivity16=0x7f0d084a;
    public static final int layoutModuleAActivity17=0x7f0d084b;
    public static final int layoutModuleAActivity18=0x7f0d084c;
    public static final int layoutModuleAActivity19=0x7f0d084d;
    public static final int layoutModuleAActivity20=0x7f0d084e;
    public static final int layoutModuleAActivity21=0x7f0d084f;
    /**
     * The B fields follow 0x7f0d084f + n for n from 1 to 40, so B01 is 0x850 and B40 is 0x877.
     */
    public static final int layoutModuleBActivity01=0x7f0d0850;
    public static final int layoutModuleBActivity02=0x7f0d0851;
    public static final int layoutModuleBActivity03=0x7f0d0852;
    public static final int layoutModuleBActivity04=0x7f0d0853;
    public static final int layoutModuleBActivity05=0x7f0d0854;
    public static final int layoutModuleBActivity06=0x7f0d0855;
    public static final int layoutModuleBActivity07=0x7f0d0856;
    public static final int layoutModuleBActivity08=0x7f0d0857;
    public static final int layoutModuleBActivity09=0x7f0d0858;
    public static final int layoutModuleBActivity10=0x7f0d0859;
    public static final int layoutModuleBActivity11=0x7f0d085a;
    public static final int layoutModuleBActivity12=0x7f0d085b;
    public static final int layoutModuleBActivity13=0x7f0d085c;
    public static final int layoutModuleBActivity14=0x7f0d085d;
    public static final int layoutModuleBActivity15=0x7f0d085e;
    public static final int layoutModuleBActivity16=0x7f0d085f;
    public static final int layoutModuleBActivity17=0x7f0d0860;
    public static final int layoutModuleBActivity18=0x7f0d0861;
    public static final int layoutModuleBActivity19=0x7f0d0862;
    public static final int layoutModuleBActivity20=0x7f0d0863;
    public static final int layoutModuleBActivity21=0x7f0d0864;
    public static final int layoutModuleBActivity22=0x7f0d0865;
    public static final int layoutModuleBActivity23=0x7f0d0866;
    public static final int layoutModuleBActivity24=0x7f0d0867;
    public static final int layoutModuleBActivity25=0x7f0d0868;
    public static final int layoutModuleBActivity26=0x7f0d0869;
    public static final int layoutModuleBActivity27=0x7f0d086a;
    public static final int layoutModuleBActivity28=0x7f0d086b;
    public static final int layoutModuleBActivity29=0x7f0d086c;
    public static final int layoutModuleBActivity30=0x7f0d086d;
    public static final int layoutModuleBActivity31=0x7f0d086e;
    public static final int layoutModuleBActivity32=0x7f0d086f;
    public static final int layoutModuleBActivity33=0x7f0d0870;
    public static final int layoutModuleBActivity34=0x7f0d0871;
    public static final int layoutModuleBActivity35=0x7f0d0872;
    public static final int layoutModuleBActivity36=0x7f0d0873;
    public static final int layoutModuleBActivity37=0x7f0d0874;
    public static final int layoutModuleBActivity38=0x7f0d0875;
    public static final int layoutModuleBActivity39=0x7f0d0876;
    public static final int layoutModuleBActivity40=0x7f0d0877;
    /**
     * The C fields follow 0x7f0d0877 + n, so C01 is 0x878 and C40 is 0x89f, which is 2207 above
     * 0x7f0d0000.
     */
    public static final int layoutModuleCActivity01=0x7f0d0878;
    public static final int layoutModuleCActivity02=0x7f0d0879;
    public static final int layoutModuleCActivity03=0x7f0d087a;
    public static final int layoutModuleCActivity04=0x7f0d087b;
    public static final int layoutModuleCActivity05=0x7f0d087c;
    public static final int layoutModuleCActivity06=0x7f0d087d;
    public static final int layoutModuleCActivity07=0x7f0d087e;
    public static final int layoutModuleCActivity08=0x7f0d087f;
    public static final int layoutModuleCActivity09=0x7f0d0880;
    public static final int layoutModuleCActivity10=0x7f0d0881;
    public static final int layoutModuleCActivity11=0x7f0d0882;
    public static final int layoutModuleCActivity12=0x7f0d0883;
    public static final int layoutModuleCActivity13=0x7f0d0884;
    public static final int layoutModuleCActivity14=0x7f0d0885;
    public static final int layoutModuleCActivity15=0x7f0d0886;
    public static final int layoutModuleCActivity16=0x7f0d0887;
    public static final int layoutModuleCActivity17=0x7f0d0888;
    public static final int layoutModuleCActivity18=0x7f0d0889;
    public static final int layoutModuleCActivity19=0x7f0d088a;
    public static final int layoutModuleCActivity20=0x7f0d088b;
    public static final int layoutModuleCActivity21=0x7f0d088c;
    public static final int layoutModuleCActivity22=0x7f0d088d;
    public static final int layoutModuleCActivity23=0x7f0d088e;
    public static final int layoutModuleCActivity24=0x7f0d088f;
    public static final int layoutModuleCActivity25=0x7f0d0890;
    public static final int layoutModuleCActivity26=0x7f0d0891;
    public static final int layoutModuleCActivity27=0x7f0d0892;
    public static final int layoutModuleCActivity28=0x7f0d0893;
    public static final int layoutModuleCActivity29=0x7f0d0894;
    public static final int layoutModuleCActivity30=0x7f0d0895;
    public static final int layoutModuleCActivity31=0x7f0d0896;
    public static final int layoutModuleCActivity32=0x7f0d0897;
    public static final int layoutModuleCActivity33=0x7f0d0898;
    public static final int layoutModuleCActivity34=0x7f0d0899;
    public static final int layoutModuleCActivity35=0x7f0d089a;
    public static final int layoutModuleCActivity36=0x7f0d089b;
    public static final int layoutModuleCActivity37=0x7f0d089c;
    public static final int layoutModuleCActivity38=0x7f0d089d;
    public static final int layoutModuleCActivity39=0x7f0d089e;
    public static final int layoutModuleCActivity40=0x7f0d089f;

    /**
     * A second moduleOneActivityLayout series. moduleOneActivityLayout01 to 24 already exist
     * above, and Java rejects two fields with the same name in one class, so these 24 names add a
     * trailing 2 (012, 022, ... 242). They take 0x7f0d08a0 (2131560608) to 0x7f0d08b7.
     */
    public static final int moduleOneActivityLayout012 = 0x7f0d08a0;
    public static final int moduleOneActivityLayout022 = 0x7f0d08a1;
    public static final int moduleOneActivityLayout032 = 0x7f0d08a2;
    public static final int moduleOneActivityLayout042 = 0x7f0d08a3;
    public static final int moduleOneActivityLayout052 = 0x7f0d08a4;
    public static final int moduleOneActivityLayout062 = 0x7f0d08a5;
    public static final int moduleOneActivityLayout072 = 0x7f0d08a6;
    public static final int moduleOneActivityLayout082 = 0x7f0d08a7;
    public static final int moduleOneActivityLayout092 = 0x7f0d08a8;
    public static final int moduleOneActivityLayout102 = 0x7f0d08a9;
    public static final int moduleOneActivityLayout112 = 0x7f0d08aa;
    public static final int moduleOneActivityLayout122 = 0x7f0d08ab;
    public static final int moduleOneActivityLayout132 = 0x7f0d08ac;
    public static final int moduleOneActivityLayout142 = 0x7f0d08ad;
    public static final int moduleOneActivityLayout152 = 0x7f0d08ae;
    public static final int moduleOneActivityLayout162 = 0x7f0d08af;
    public static final int moduleOneActivityLayout172 = 0x7f0d08b0;
    public static final int moduleOneActivityLayout182 = 0x7f0d08b1;
    public static final int moduleOneActivityLayout192 = 0x7f0d08b2;
    public static final int moduleOneActivityLayout202 = 0x7f0d08b3;
    public static final int moduleOneActivityLayout212 = 0x7f0d08b4;
    public static final int moduleOneActivityLayout222 = 0x7f0d08b5;
    public static final int moduleOneActivityLayout232 = 0x7f0d08b6;
    public static final int moduleOneActivityLayout242 = 0x7f0d08b7;
    /**
     * The plain names 25 to 40 were still free, so moduleOneActivityLayout25 through 40 carry no
     * extra digit and take 0x7f0d08b8 to 0x7f0d08c7. The suffixed names look close to the earlier
     * ones: dropping the final 2 from moduleOneActivityLayout012 (0x8a0) selects
     * moduleOneActivityLayout01 (2131560304), a different id.
     */
    public static final int moduleOneActivityLayout25 = 0x7f0d08b8;
    public static final int moduleOneActivityLayout26 = 0x7f0d08b9;
    public static final int moduleOneActivityLayout27 = 0x7f0d08ba;
    public static final int moduleOneActivityLayout28 = 0x7f0d08bb;
    public static final int moduleOneActivityLayout29 = 0x7f0d08bc;
    public static final int moduleOneActivityLayout30 = 0x7f0d08bd;
    public static final int moduleOneActivityLayout31 = 0x7f0d08be;
    public static final int moduleOneActivityLayout32 = 0x7f0d08bf;
    public static final int moduleOneActivityLayout33 = 0x7f0d08c0;
    public static final int moduleOneActivityLayout34 = 0x7f0d08c1;
    public static final int moduleOneActivityLayout35 = 0x7f0d08c2;
    public static final int moduleOneActivityLayout36 = 0x7f0d08c3;
    public static final int moduleOneActivityLayout37 = 0x7f0d08c4;
    public static final int moduleOneActivityLayout38 = 0x7f0d08c5;
    public static final int moduleOneActivityLayout39 = 0x7f0d08c6;
    public static final int moduleOneActivityLayout40 = 0x7f0d08c7;
    /**
     * moduleTwoActivityLayout012 to 402: the plain names 01 to 40 are all taken above, so each of
     * these 40 names ends in the extra 2. They take 0x7f0d08c8 to 0x7f0d08ef.
     */
    public static final int moduleTwoActivityLayout012 = 0x7f0d08c8;
    public static final int moduleTwoActivityLayout022 = 0x7f0d08c9;
    public static final int moduleTwoActivityLayout032 = 0x7f0d08ca;
    public static final int moduleTwoActivityLayout042 = 0x7f0d08cb;
    public static final int moduleTwoActivityLayout052 = 0x7f0d08cc;
    public static final int moduleTwoActivityLayout062 = 0x7f0d08cd;
    public static final int moduleTwoActivityLayout072 = 0x7f0d08ce;
    public static final int moduleTwoActivityLayout082 = 0x7f0d08cf;
    public static final int moduleTwoActivityLayout092 = 0x7f0d08d0;
    public static final int moduleTwoActivityLayout102 = 0x7f0d08d1;
    public static final int moduleTwoActivityLayout112 = 0x7f0d08d2;
    public static final int moduleTwoActivityLayout122 = 0x7f0d08d3;
    public static final int moduleTwoActivityLayout132 = 0x7f0d08d4;
    public static final int moduleTwoActivityLayout142 = 0x7f0d08d5;
    public static final int moduleTwoActivityLayout152 = 0x7f0d08d6;
    public static final int moduleTwoActivityLayout162 = 0x7f0d08d7;
    public static final int moduleTwoActivityLayout172 = 0x7f0d08d8;
    public static final int moduleTwoActivityLayout182 = 0x7f0d08d9;
    public static final int moduleTwoActivityLayout192 = 0x7f0d08da;
    public static final int moduleTwoActivityLayout202 = 0x7f0d08db;
    public static final int moduleTwoActivityLayout212 = 0x7f0d08dc;
    public static final int moduleTwoActivityLayout222 = 0x7f0d08dd;
    public static final int moduleTwoActivityLayout232 = 0x7f0d08de;
    public static final int moduleTwoActivityLayout242 = 0x7f0d08df;
    public static final int moduleTwoActivityLayout252 = 0x7f0d08e0;
    public static final int moduleTwoActivityLayout262 = 0x7f0d08e1;
    public static final int moduleTwoActivityLayout272 = 0x7f0d08e2;
    public static final int moduleTwoActivityLayout282 = 0x7f0d08e3;
    public static final int moduleTwoActivityLayout292 = 0x7f0d08e4;
    public static final int moduleTwoActivityLayout302 = 0x7f0d08e5;
    public static final int moduleTwoActivityLayout312 = 0x7f0d08e6;
    public static final int moduleTwoActivityLayout322 = 0x7f0d08e7;
    public static final int moduleTwoActivityLayout332 = 0x7f0d08e8;
    public static final int moduleTwoActivityLayout342 = 0x7f0d08e9;
    public static final int moduleTwoActivityLayout352 = 0x7f0d08ea;
    public static final int moduleTwoActivityLayout362 = 0x7f0d08eb;
    public static final int moduleTwoActivityLayout372 = 0x7f0d08ec;
    public static final int moduleTwoActivityLayout382 = 0x7f0d08ed;
    public static final int moduleTwoActivityLayout392 = 0x7f0d08ee;
    public static final int moduleTwoActivityLayout402 = 0x7f0d08ef;
    /**
     * moduleThreeActivityLayout012 to 202: 20 fields from 0x7f0d08f0 to 0x7f0d0903.
     * moduleThreeActivityLayout012 differs from moduleThreeActivityLayout01 (2131560368) only by
     * that final digit.
     */
    public static final int moduleThreeActivityLayout012 = 0x7f0d08f0;
    public static final int moduleThreeActivityLayout022 = 0x7f0d08f1;
    public static final int moduleThreeActivityLayout032 = 0x7f0d08f2;
    public static final int moduleThreeActivityLayout042 = 0x7f0d08f3;
    public static final int moduleThreeActivityLayout052 = 0x7f0d08f4;
    public static final int moduleThreeActivityLayout062 = 0x7f0d08f5;
    public static final int moduleThreeActivityLayout072 = 0x7f0d08f6;
    public static final int moduleThreeActivityLayout082 = 0x7f0d08f7;
    public static final int moduleThreeActivityLayout092 = 0x7f0d08f8;
    public static final int moduleThreeActivityLayout102 = 0x7f0d08f9;
    public static final int moduleThreeActivityLayout112 = 0x7f0d08fa;
    public static final int moduleThreeActivityLayout122 = 0x7f0d08fb;
    public static final int moduleThreeActivityLayout132 = 0x7f0d08fc;
    public static final int moduleThreeActivityLayout142 = 0x7f0d08fd;
    public static final int moduleThreeActivityLayout152 = 0x7f0d08fe;
    public static final int moduleThreeActivityLayout162 = 0x7f0d08ff;
    public static final int moduleThreeActivityLayout172 = 0x7f0d0900;
    public static final int moduleThreeActivityLayout182 = 0x7f0d0901;
    public static final int moduleThreeActivityLayout192 = 0x7f0d0902;
    /**
     * 0x7f0d0903 is 2307 above 0x7f0d0000, so the decimal run that follows starts one higher, at
     * 2131560708.
     */
    public static final int moduleThreeActivityLayout202 = 0x7f0d0903;

    /**
     * layoutModuleOneActivity01 to 20 run from 2131560708 (0x7f0d0904) to 2131560727, following
     * 2131560707 + n. This is a different field from moduleOneActivityLayout01, which holds
     * 2131560304.
     */
    public static final int layoutModuleOneActivity01 = 2131560708;
    public static final int layoutModuleOneActivity02 = 2131560709;
    public static final int layoutModuleOneActivity03 = 2131560710;
    public static final int layoutModuleOneActivity04 = 2131560711;
    public static final int layoutModuleOneActivity05 = 2131560712;
    public static final int layoutModuleOneActivity06 = 2131560713;
    public static final int layoutModuleOneActivity07 = 2131560714;
    public static final int layoutModuleOneActivity08 = 2131560715;
    public static final int layoutModuleOneActivity09 = 2131560716;
    public static final int layoutModuleOneActivity10 = 2131560717;
    public static final int layoutModuleOneActivity11 = 2131560718;
    public static final int layoutModuleOneActivity12 = 2131560719;
    public static final int layoutModuleOneActivity13 = 2131560720;
    public static final int layoutModuleOneActivity14 = 2131560721;
    public static final int layoutModuleOneActivity15 = 2131560722;
    public static final int layoutModuleOneActivity16 = 2131560723;
    public static final int layoutModuleOneActivity17 = 2131560724;
    public static final int layoutModuleOneActivity18 = 2131560725;
    public static final int layoutModuleOneActivity19 = 2131560726;
    public static final int layoutModuleOneActivity20 = 2131560727;
    /**
     * layoutModuleTwoActivity01 to 40 follow 2131560727 + n, from 2131560728 to 2131560767.
     */
    public static final int layoutModuleTwoActivity01 = 2131560728;
    public static final int layoutModuleTwoActivity02 = 2131560729;
    public static final int layoutModuleTwoActivity03 = 2131560730;
    public static final int layoutModuleTwoActivity04 = 2131560731;
    public static final int layoutModuleTwoActivity05 = 2131560732;
    public static final int layoutModuleTwoActivity06 = 2131560733;
    public static final int layoutModuleTwoActivity07 = 2131560734;
    public static final int layoutModuleTwoActivity08 = 2131560735;
    public static final int layoutModuleTwoActivity09 = 2131560736;
    public static final int layoutModuleTwoActivity10 = 2131560737;
    public static final int layoutModuleTwoActivity11 = 2131560738;
    public static final int layoutModuleTwoActivity12 = 2131560739;
    public static final int layoutModuleTwoActivity13 = 2131560740;
    public static final int layoutModuleTwoActivity14 = 2131560741;
    public static final int layoutModuleTwoActivity15 = 2131560742;
    public static final int layoutModuleTwoActivity16 = 2131560743;
    public static final int layoutModuleTwoActivity17 = 2131560744;
    public static final int layoutModuleTwoActivity18 = 2131560745;
    public static final int layoutModuleTwoActivity19 = 2131560746;
    public static final int layoutModuleTwoActivity20 = 2131560747;
    public static final int layoutModuleTwoActivity21 = 2131560748;
    public static final int layoutModuleTwoActivity22 = 2131560749;
    public static final int layoutModuleTwoActivity23 = 2131560750;
    public static final int layoutModuleTwoActivity24 = 2131560751;
    public static final int layoutModuleTwoActivity25 = 2131560752;
    public static final int layoutModuleTwoActivity26 = 2131560753;
    public static final int layoutModuleTwoActivity27 = 2131560754;
    public static final int layoutModuleTwoActivity28 = 2131560755;
    public static final int layoutModuleTwoActivity29 = 2131560756;
    public static final int layoutModuleTwoActivity30 = 2131560757;
    public static final int layoutModuleTwoActivity31 = 2131560758;
    public static final int layoutModuleTwoActivity32 = 2131560759;
    public static final int layoutModuleTwoActivity33 = 2131560760;
    public static final int layoutModuleTwoActivity34 = 2131560761;
    public static final int layoutModuleTwoActivity35 = 2131560762;
    public static final int layoutModuleTwoActivity36 = 2131560763;
    public static final int layoutModuleTwoActivity37 = 2131560764;
    public static final int layoutModuleTwoActivity38 = 2131560765;
    public static final int layoutModuleTwoActivity39 = 2131560766;
    public static final int layoutModuleTwoActivity40 = 2131560767;
    /**
     * layoutModuleThreeActivity01 to 40 follow 2131560767 + n, ending at 2131560807.
     */
    public static final int layoutModuleThreeActivity01 = 2131560768;
    public static final int layoutModuleThreeActivity02 = 2131560769;
    public static final int layoutModuleThreeActivity03 = 2131560770;
    public static final int layoutModuleThreeActivity04 = 2131560771;
    public static final int layoutModuleThreeActivity05 = 2131560772;
    public static final int layoutModuleThreeActivity06 = 2131560773;
    public static final int layoutModuleThreeActivity07 = 2131560774;
    public static final int layoutModuleThreeActivity08 = 2131560775;
    public static final int layoutModuleThreeActivity09 = 2131560776;
    public static final int layoutModuleThreeActivity10 = 2131560777;
    public static final int layoutModuleThreeActivity11 = 2131560778;
    public static final int layoutModuleThreeActivity12 = 2131560779;
    public static final int layoutModuleThreeActivity13 = 2131560780;
    public static final int layoutModuleThreeActivity14 = 2131560781;
    public static final int layoutModuleThreeActivity15 = 2131560782;
    public static final int layoutModuleThreeActivity16 = 2131560783;
    public static final int layoutModuleThreeActivity17 = 2131560784;
    public static final int layoutModuleThreeActivity18 = 2131560785;
    public static final int layoutModuleThreeActivity19 = 2131560786;
    public static final int layoutModuleThreeActivity20 = 2131560787;
    public static final int layoutModuleThreeActivity21 = 2131560788;
    public static final int layoutModuleThreeActivity22 = 2131560789;
    public static final int layoutModuleThreeActivity23 = 2131560790;
    public static final int layoutModuleThreeActivity24 = 2131560791;
    public static final int layoutModuleThreeActivity25 = 2131560792;
    public static final int layoutModuleThreeActivity26 = 2131560793;
    public static final int layoutModuleThreeActivity27 = 2131560794;
    public static final int layoutModuleThreeActivity28 = 2131560795;
    public static final int layoutModuleThreeActivity29 = 2131560796;
    public static final int layoutModuleThreeActivity30 = 2131560797;
    public static final int layoutModuleThreeActivity31 = 2131560798;
    public static final int layoutModuleThreeActivity32 = 2131560799;
    public static final int layoutModuleThreeActivity33 = 2131560800;
    public static final int layoutModuleThreeActivity34 = 2131560801;
    public static final int layoutModuleThreeActivity35 = 2131560802;
    public static final int layoutModuleThreeActivity36 = 2131560803;
    public static final int layoutModuleThreeActivity37 = 2131560804;
    public static final int layoutModuleThreeActivity38 = 2131560805;
    public static final int layoutModuleThreeActivity39 = 2131560806;
    /**
     * The highest value in the class, 2131560807, which is 2407 (0x967) above 0x7f0d0000; the
     * entry part stays far below its 16-bit ceiling of 0xffff. A new field needs a value that no
     * field here holds and that matches the packaged resource table.
     */
    public static final int layoutModuleThreeActivity40 = 2131560807;
}
