package com.fenvivik.clouddisktye;

/**
 * Holds the integer IDs of the app's layout resources, one field per layout file. These IDs are
 * passed to calls such as setContentView or LayoutInflater.inflate. Every field is a static final
 * int initialised with a literal, so it is a compile-time constant. javac copies the number into
 * each class that reads it instead of reading this field at run time. If a value here changes,
 * every class that uses it must be recompiled with this class, or it will keep the old number and
 * inflate the wrong layout or fail the lookup.
 */
public final class R$layout {
    /**
     * Every value has the shape 0xPPTTEEEE. 0x7f is the application package and 0x0d is the
     * resource type, and these two bytes are the same for every field in this class. The low 16
     * bits are the entry index, so 0x7f0d0180 is entry 0x0180, which is 384. Fields are sorted by
     * name, and each ID is one more than the one before it, with no gaps. For example,
     * itemview_text_style is 0x7f0d018a and the next name, ksad_activity_ad_land_page, is
     * 0x7f0d018b. Adding or removing a layout whose name sorts before others moves every later ID,
     * which is another reason nothing should keep these numbers across builds.
     */
    public static final int item_test = 0x7f0d0180;
    public static final int item_text_sticker_easy_photos = 0x7f0d0181;
    public static final int item_top_horizontal_file = 0x7f0d0182;
    public static final int itemview_font_style = 0x7f0d0183;
    public static final int itemview_text_bold_underline = 0x7f0d0184;
    public static final int itemview_text_color = 0x7f0d0185;
    public static final int itemview_text_label = 0x7f0d0186;
    public static final int itemview_text_set_type = 0x7f0d0187;
    public static final int itemview_text_shadow_color = 0x7f0d0188;
    public static final int itemview_text_stroke_color = 0x7f0d0189;
    public static final int itemview_text_style = 0x7f0d018a;
    /**
     * The ksad_ prefix covers 176 fields in a row, from 0x7f0d018b up to 0x7f0d023a. Sorting by
     * name keeps them together.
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
    /**
     * Field names must match the layout file names exactly, character for character. Code that
     * looks a layout up by its string name, for example through Resources.getIdentifier, has to
     * use this spelling, or the call returns 0 instead of an ID.
     */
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
    /**
     * The name must be copied as written here. A lookup with any other spelling of this name finds
     * no layout.
     */
    public static final int ksad_feed_video_palyer_controller = 0x7f0d01d4;
    public static final int ksad_feed_webview = 0x7f0d01d5;
    public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0d01d6;
    public static final int ksad_fullscreen_end_top_toolbar = 0x7f0d01d7;
    public static final int ksad_hand_slide = 0x7f0d01d8;
    public static final int ksad_image_player_sweep = 0x7f0d01d9;
    public static final int ksad_install_dialog = 0x7f0d01da;
    public static final int ksad_install_tips = 0x7f0d01db;
    public static final int ksad_install_tips_bottom = 0x7f0d01dc;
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
    /**
     * The name must be used exactly as spelled here for any lookup by string name.
     */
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
     * The m3_ and mtrl_ alert dialog layouts have different IDs: 0x7f0d024b to 0x7f0d024d against
     * 0x7f0d0264 to 0x7f0d0266. Replacing one with the other inflates a different file.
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
    /**
     * The name must be used exactly as spelled here for any lookup by string name.
     */
    public static final int mobads_cutom_notification_layout = 0x7f0d0263;
    public static final int mtrl_alert_dialog = 0x7f0d0264;
    public static final int mtrl_alert_dialog_actions = 0x7f0d0265;
    public static final int mtrl_alert_dialog_title = 0x7f0d0266;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d0267;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d0268;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d0269;
    public static final int mtrl_auto_complete_simple_item = 0x7f0d026a;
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
     * A bare name with no prefix. It has its own ID, 0x7f0d02a3, separate from preference_material
     * at 0x7f0d02ac.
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
    public static final int pw_add_category_layout = 0x7f0d02ca;
    public static final int pw_add_fragment = 0x7f0d02cb;
    public static final int pw_delete_item_layout = 0x7f0d02cc;
    /**
     * The name must be used exactly as spelled here for any lookup by string name.
     */
    public static final int pw_dialog_radom_layout = 0x7f0d02cd;
    public static final int pw_empty_layout = 0x7f0d02ce;
    public static final int pw_fragment_home_item = 0x7f0d02cf;
    /**
     * The name must be used exactly as spelled here for any lookup by string name.
     */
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
    /**
     * The framework has a layout with the same name in android.R.layout, but its ID is in the 0x01
     * package. This field is the app's own entry in the 0x7f package, so using android.R.layout
     * instead of this class inflates a different file.
     */
    public static final int simple_expandable_list_item_2 = 0x7f0d02e2;
    public static final int simple_export_dialog = 0x7f0d02e3;
    public static final int srl_classics_footer = 0x7f0d02e4;
    public static final int srl_classics_header = 0x7f0d02e5;
    /**
     * This is the app's own entry, 0x7f0d02e6, not the framework's spinner dropdown layout. The
     * two are separate IDs and can differ in content.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0d02e6;
    public static final int tab_bottom_layout = 0x7f0d02e7;
    public static final int tab_top_layout = 0x7f0d02e8;
    /**
     * The test_ entries are ordinary layout IDs in the same numbering. Removing or renaming one
     * still shifts the IDs of any layout that sorts after it.
     */
    public static final int test_action_chip = 0x7f0d02e9;
    public static final int test_chip_zero_corner_radius = 0x7f0d02ea;
    public static final int test_design_checkbox = 0x7f0d02eb;
    public static final int test_design_radiobutton = 0x7f0d02ec;
    public static final int test_exposed_dropdown_menu = 0x7f0d02ed;
    public static final int test_fragment_list = 0x7f0d02ee;
    /**
     * Last entry, 0x7f0d02ef. From 0x0180 through 0x02ef there are 0x170 fields, which is 368, one
     * per line of this class.
     */
    public static final int test_navigation_bar_item_layout = 0x7f0d02ef;
}
