/*
 * Maps each layout name to a fixed int id through public static final int fields of a final class
 * that has no methods and no instance state. Every value shares the upper sixteen bits 0x7f0c, and
 * the lower sixteen bits rise strictly down the list, so no two names hold the same id. Most
 * fields get their value at the declaration; six are declared blank and get their value in the
 * static initializer at the end, which runs once when the class is first initialized. Other code
 * reads these fields wherever a layout id is expected.
 */
package com.welsalia.kjzl.apis;

/**
 * Declared final so no subclass can add or shadow an id. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would carry nothing because every member is
 * static. Each field is an int, and the ids are compared by value, so two names that shared a
 * value could not be told apart by any code that compares these ints.
 */
public final class R$layout {
	/**
	 * The names led by an underscore open the list and take the lowest ids, 0x7f0c0000 through
	 * 0x7f0c0010, seventeen values in a row with none skipped. As a worked number, 0x7f0c0000 is
	 * 32524 times 65536, or 2131492864 in decimal, which is positive because the top byte 0x7f is
	 * below 0x80, so every id here fits in a signed int.
	 */
	public static final int _xpopup_adapter_text = 0x7f0c0000;
	public static final int _xpopup_adapter_text_match = 0x7f0c0001;
	public static final int _xpopup_attach_impl_list = 0x7f0c0002;
	public static final int _xpopup_attach_popup_view = 0x7f0c0003;
	public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
	public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
	public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;
	public static final int _xpopup_center_impl_confirm = 0x7f0c0007;
	public static final int _xpopup_center_impl_list = 0x7f0c0008;
	public static final int _xpopup_center_impl_loading = 0x7f0c0009;
	public static final int _xpopup_center_popup_view = 0x7f0c000a;
	public static final int _xpopup_divider = 0x7f0c000b;
	public static final int _xpopup_drawer_popup_view = 0x7f0c000c;
	public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;
	public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;
	public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
	public static final int _xpopup_position_popup_view = 0x7f0c0010;
	/**
	 * The abc_ names run from 0x7f0c0011 to 0x7f0c002c with no value skipped: 0x2c minus 0x11 plus
	 * one gives 28, which matches the 28 fields in this run.
	 */
	public static final int abc_action_bar_title_item = 0x7f0c0011;
	public static final int abc_action_bar_up_container = 0x7f0c0012;
	public static final int abc_action_menu_item_layout = 0x7f0c0013;
	public static final int abc_action_menu_layout = 0x7f0c0014;
	public static final int abc_action_mode_bar = 0x7f0c0015;
	public static final int abc_action_mode_close_item_material = 0x7f0c0016;
	public static final int abc_activity_chooser_view = 0x7f0c0017;
	public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;
	public static final int abc_alert_dialog_material = 0x7f0c001a;
	public static final int abc_alert_dialog_title_material = 0x7f0c001b;
	public static final int abc_cascading_menu_item_layout = 0x7f0c001c;
	public static final int abc_dialog_title_material = 0x7f0c001d;
	public static final int abc_expanded_menu_layout = 0x7f0c001e;
	public static final int abc_list_menu_item_checkbox = 0x7f0c001f;
	public static final int abc_list_menu_item_icon = 0x7f0c0020;
	public static final int abc_list_menu_item_layout = 0x7f0c0021;
	public static final int abc_list_menu_item_radio = 0x7f0c0022;
	public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;
	public static final int abc_popup_menu_item_layout = 0x7f0c0024;
	public static final int abc_screen_content_include = 0x7f0c0025;
	public static final int abc_screen_simple = 0x7f0c0026;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;
	public static final int abc_screen_toolbar = 0x7f0c0028;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;
	public static final int abc_search_view = 0x7f0c002a;
	public static final int abc_select_dialog_material = 0x7f0c002b;
	public static final int abc_tooltip = 0x7f0c002c;
	/**
	 * From here the low half no longer rises by exactly one at every step: the act_ and activity_
	 * names start at 0x7f0c002d, and several values between this run's ends belong to no field in
	 * this class.
	 */
	public static final int act_web = 0x7f0c002d;
	public static final int activity_audio_extract = 0x7f0c002e;
	public static final int activity_audio_pick = 0x7f0c002f;
	public static final int activity_auto_preview = 0x7f0c0030;
	public static final int activity_auto_synthesis = 0x7f0c0031;
	/**
	 * The id jumps from 0x7f0c0031 on the line above to 0x7f0c0033 here, so 0x7f0c0032 is held by
	 * no field in this class; a new field that took it would still keep the values distinct.
	 */
	public static final int activity_cover_image = 0x7f0c0033;
	public static final int activity_crop_image = 0x7f0c0034;
	public static final int activity_crop_new = 0x7f0c0035;
	public static final int activity_crop_video_layout = 0x7f0c0036;
	/**
	 * Two values, 0x7f0c0037 and 0x7f0c0038, are skipped between activity_crop_video_layout and
	 * this field, so the low half goes 0x36, then 0x39.
	 */
	public static final int activity_easy_photos = 0x7f0c0039;
	public static final int activity_endisable_service = 0x7f0c003a;
	/**
	 * Declared blank and assigned 0x7f0c003b in the static initializer, which slots it between
	 * 0x7f0c003a above and 0x7f0c003c below. Because its initializer is not a constant expression,
	 * Java does not treat it as a compile-time constant: callers read it at run time, which first
	 * initializes this class, and it cannot be used as a switch case label or an annotation value,
	 * unlike the fields written with a literal.
	 */
	public static final int activity_extract_audio_select_audio;
	public static final int activity_gromore_splash = 0x7f0c003c;
	public static final int activity_http_log = 0x7f0c003d;
	public static final int activity_image_crop = 0x7f0c003e;
	public static final int activity_license_dialog = 0x7f0c003f;
	public static final int activity_matisse = 0x7f0c0040;
	public static final int activity_media_crop2_new = 0x7f0c0041;
	public static final int activity_media_pick = 0x7f0c0042;
	public static final int activity_media_preview = 0x7f0c0043;
	/**
	 * The run skips 0x7f0c0044 between activity_media_preview at 0x43 and this field at 0x45.
	 */
	public static final int activity_music_library_list = 0x7f0c0045;
	public static final int activity_picture_pick = 0x7f0c0046;
	public static final int activity_pre_crop = 0x7f0c0047;
	public static final int activity_preview_easy_photos = 0x7f0c0048;
	public static final int activity_puzzle_easy_photos = 0x7f0c0049;
	public static final int activity_puzzle_selector_easy_photos = 0x7f0c004a;
	/**
	 * Four values, 0x7f0c004b through 0x7f0c004e, are skipped before this field; the activity run
	 * then ends at 0x7f0c0051.
	 */
	public static final int activity_video_clips = 0x7f0c004f;
	public static final int activity_video_export = 0x7f0c0050;
	public static final int activity_wechat_login = 0x7f0c0051;
	/**
	 * The adapter_ names fill 0x7f0c0052 through 0x7f0c007d without a gap: 0x7d is 125 and 0x52 is
	 * 82, and 125 minus 82 plus one gives 44, the number of fields in this run.
	 */
	public static final int adapter_add_animation_item = 0x7f0c0052;
	public static final int adapter_add_canvas_header = 0x7f0c0053;
	public static final int adapter_add_curve_speed_item = 0x7f0c0054;
	public static final int adapter_add_filter_exclusive_head = 0x7f0c0055;
	public static final int adapter_add_filter_header = 0x7f0c0056;
	public static final int adapter_add_filter_item = 0x7f0c0057;
	public static final int adapter_add_mask_effect_item = 0x7f0c0058;
	public static final int adapter_add_mask_header = 0x7f0c0059;
	public static final int adapter_add_material_item = 0x7f0c005a;
	public static final int adapter_add_sticker_item = 0x7f0c005b;
	public static final int adapter_add_text_font_header = 0x7f0c005c;
	public static final int adapter_add_text_font_item = 0x7f0c005d;
	public static final int adapter_audio_edit_menu = 0x7f0c005e;
	public static final int adapter_audio_name_recycle = 0x7f0c005f;
	public static final int adapter_block_face_item = 0x7f0c0060;
	public static final int adapter_block_face_sticker_item = 0x7f0c0061;
	public static final int adapter_bubbles_cancel_header = 0x7f0c0062;
	public static final int adapter_canvas_style = 0x7f0c0063;
	public static final int adapter_canvas_style_item = 0x7f0c0064;
	public static final int adapter_cover_image_item = 0x7f0c0065;
	public static final int adapter_cover_item = 0x7f0c0066;
	public static final int adapter_cover_item2 = 0x7f0c0067;
	public static final int adapter_cropitem_style = 0x7f0c0068;
	public static final int adapter_edittext_bubbles_item = 0x7f0c0069;
	public static final int adapter_edittext_label_header = 0x7f0c006a;
	public static final int adapter_face_sticker_head_view = 0x7f0c006b;
	public static final int adapter_fetch_music_item = 0x7f0c006c;
	public static final int adapter_graffiti_color_item = 0x7f0c006d;
	public static final int adapter_graffiti_stoke_item = 0x7f0c006e;
	public static final int adapter_local_music_item = 0x7f0c006f;
	public static final int adapter_mask_effect = 0x7f0c0070;
	public static final int adapter_media_pick_folder_item = 0x7f0c0071;
	public static final int adapter_menu_operate_item = 0x7f0c0072;
	public static final int adapter_menu_second_item = 0x7f0c0073;
	public static final int adapter_module_pick_video_item = 0x7f0c0074;
	public static final int adapter_music_library_banner_item = 0x7f0c0075;
	public static final int adapter_music_library_item = 0x7f0c0076;
	/**
	 * The name is used exactly as declared here; a reference spelled any other way is a different
	 * identifier and will not compile against this class.
	 */
	public static final int adapter_object_itme = 0x7f0c0077;
	public static final int adapter_pick_image_item = 0x7f0c0078;
	public static final int adapter_pick_select_video_item = 0x7f0c0079;
	public static final int adapter_sort_item = 0x7f0c007a;
	public static final int adapter_sound_effect_item = 0x7f0c007b;
	public static final int adapter_sound_field_common_style_item = 0x7f0c007c;
	public static final int adapter_video_module_pick = 0x7f0c007d;
	/**
	 * This field sits alone at 0x7f0c007e between the adapter_ run and the ahzy_ run, so the low
	 * half still rises by exactly one across the boundary.
	 */
	public static final int advance_exit_dialog = 0x7f0c007e;
	/**
	 * The ahzy_ names take seventeen values in a row, 0x7f0c007f through 0x7f0c008f, one per
	 * field, before album_list_item takes 0x7f0c0090.
	 */
	public static final int ahzy_activity_crash_log = 0x7f0c007f;
	public static final int ahzy_activity_shortcut_uninstall = 0x7f0c0080;
	public static final int ahzy_dialog_alipay_signing = 0x7f0c0081;
	public static final int ahzy_dialog_audit_ad_view = 0x7f0c0082;
	public static final int ahzy_dialog_common_confirm = 0x7f0c0083;
	public static final int ahzy_dialog_complaint_pop = 0x7f0c0084;
	public static final int ahzy_dialog_good_comment = 0x7f0c0085;
	public static final int ahzy_dialog_interstitial_ad = 0x7f0c0086;
	public static final int ahzy_dialog_loading = 0x7f0c0087;
	public static final int ahzy_dialog_response_exception = 0x7f0c0088;
	public static final int ahzy_dialog_test_config = 0x7f0c0089;
	public static final int ahzy_fragment_vip_complaint = 0x7f0c008a;
	public static final int ahzy_fragment_vip_qa = 0x7f0c008b;
	public static final int ahzy_fragment_vip_service = 0x7f0c008c;
	public static final int ahzy_item_vip_service_qa = 0x7f0c008d;
	public static final int ahzy_layout_audit_ad_view = 0x7f0c008e;
	public static final int ahzy_layout_vip_service_power = 0x7f0c008f;
	public static final int album_list_item = 0x7f0c0090;
	/**
	 * The audio_ names run from 0x7f0c0091 to 0x7f0c00a9 with no value skipped; 0xa9 minus 0x91
	 * plus one is 25, one value per field here.
	 */
	public static final int audio_adapter_add_sound_effects = 0x7f0c0091;
	public static final int audio_adapter_instrument_item = 0x7f0c0092;
	public static final int audio_adapter_sound_effect_item = 0x7f0c0093;
	public static final int audio_adapter_text_to_speech = 0x7f0c0094;
	public static final int audio_adapter_voice_change_item = 0x7f0c0095;
	public static final int audio_ai_audio_type_select = 0x7f0c0096;
	public static final int audio_ai_language_item = 0x7f0c0097;
	public static final int audio_custom_operate_title = 0x7f0c0098;
	public static final int audio_default_play_control_view_layout = 0x7f0c0099;
	public static final int audio_dialog_audio_format_finish = 0x7f0c009a;
	public static final int audio_dialog_loading = 0x7f0c009b;
	/**
	 * The names fragemnt_ on this line and the next, and fragemnt_ later on, are spelled that way
	 * in the declarations, and code must use that spelling to reach these ids.
	 */
	public static final int audio_fragemnt_confirm_dialog = 0x7f0c009c;
	public static final int audio_fragemnt_progress_dialog = 0x7f0c009d;
	public static final int audio_fragment_add_sound_effect = 0x7f0c009e;
	public static final int audio_fragment_add_sound_effect_page = 0x7f0c009f;
	public static final int audio_lottie_network_loading = 0x7f0c00a0;
	public static final int audio_material_search_title = 0x7f0c00a1;
	public static final int audio_material_title = 0x7f0c00a2;
	public static final int audio_nav_action_bar = 0x7f0c00a3;
	public static final int audio_nav_panel = 0x7f0c00a4;
	public static final int audio_select_contrasting_pop_window = 0x7f0c00a5;
	public static final int audio_tab_bottom_layout = 0x7f0c00a6;
	public static final int audio_tab_text_layout = 0x7f0c00a7;
	public static final int audio_tab_top_layout = 0x7f0c00a8;
	public static final int audio_toast_custom = 0x7f0c00a9;
	public static final int baidu_mobads_notification_layout = 0x7f0c00aa;
	/**
	 * A single-word name still follows the same scheme, taking the next free value 0x7f0c00ab
	 * after the ids of the baidu_ field just above.
	 */
	public static final int banner = 0x7f0c00ab;
	public static final int base_fragment_contain_layout = 0x7f0c00ac;
	public static final int base_fragment_empty_layout = 0x7f0c00ad;
	public static final int base_fragment_list = 0x7f0c00ae;
	/**
	 * The value 0x7f0c00af is skipped between base_fragment_list at 0xae and this field at 0xb0.
	 */
	public static final int base_layout_empty = 0x7f0c00b0;
	public static final int base_layout_error = 0x7f0c00b1;
	public static final int base_layout_loading = 0x7f0c00b2;
	public static final int base_layout_tab_item = 0x7f0c00b3;
	public static final int base_load_more_layout = 0x7f0c00b4;
	public static final int base_root_with_qmuitopbar_layout = 0x7f0c00b5;
	/**
	 * Despite the word overview in its name, this is one more layout id like its neighbours, at
	 * 0x7f0c00b6.
	 */
	public static final int bessel_overview = 0x7f0c00b6;
	public static final int brvah_quick_view_load_more = 0x7f0c00b7;
	public static final int curve_speed_layout = 0x7f0c00b8;
	public static final int custom_certain_title = 0x7f0c00b9;
	public static final int custom_dialog = 0x7f0c00ba;
	public static final int custom_operate_title = 0x7f0c00bb;
	public static final int cv_layout_calendar_view = 0x7f0c00bc;
	public static final int cv_week_bar = 0x7f0c00bd;
	public static final int default_play_control_view_layout = 0x7f0c00be;
	/**
	 * The design_ names cover 0x7f0c00bf through 0x7f0c00cd, fifteen values in a row; the next
	 * value, 0x7f0c00ce, is skipped before the dialog_ names begin.
	 */
	public static final int design_bottom_navigation_item = 0x7f0c00bf;
	public static final int design_bottom_sheet_dialog = 0x7f0c00c0;
	public static final int design_layout_snackbar = 0x7f0c00c1;
	public static final int design_layout_snackbar_include = 0x7f0c00c2;
	public static final int design_layout_tab_icon = 0x7f0c00c3;
	public static final int design_layout_tab_text = 0x7f0c00c4;
	public static final int design_menu_item_action_area = 0x7f0c00c5;
	public static final int design_navigation_item = 0x7f0c00c6;
	public static final int design_navigation_item_header = 0x7f0c00c7;
	public static final int design_navigation_item_separator = 0x7f0c00c8;
	public static final int design_navigation_item_subheader = 0x7f0c00c9;
	public static final int design_navigation_menu = 0x7f0c00ca;
	public static final int design_navigation_menu_item = 0x7f0c00cb;
	public static final int design_text_input_end_icon = 0x7f0c00cc;
	public static final int design_text_input_start_icon = 0x7f0c00cd;
	/**
	 * The dialog_ run is the sparsest in the class: its eleven fields spread over 0x7f0c00cf to
	 * 0x7f0c00e4, a span of 22 values, so eleven values in between belong to no field here.
	 */
	public static final int dialog_ahzy_app_close_confirm = 0x7f0c00cf;
	public static final int dialog_clock_user = 0x7f0c00d1;
	public static final int dialog_common_utils = 0x7f0c00d2;
	public static final int dialog_downloading_progress = 0x7f0c00d6;
	public static final int dialog_export_stop = 0x7f0c00d8;
	public static final int dialog_face_sticker_delete = 0x7f0c00d9;
	public static final int dialog_fitler_guide = 0x7f0c00db;
	public static final int dialog_loading_easy_photos = 0x7f0c00de;
	public static final int dialog_privacy_policy_layout = 0x7f0c00e0;
	public static final int dialog_tips = 0x7f0c00e3;
	public static final int dialog_update = 0x7f0c00e4;
	/**
	 * The value 0x7f0c00e5 is skipped before this field; the dt_ names then take four values in a
	 * row up to 0x7f0c00e9.
	 */
	public static final int dt_dialog_time_picker = 0x7f0c00e6;
	public static final int dt_dialog_week_picker = 0x7f0c00e7;
	public static final int dt_layout_date_picker = 0x7f0c00e8;
	public static final int dt_layout_date_picker_globalization = 0x7f0c00e9;
	public static final int edit_menu_content_layout = 0x7f0c00ea;
	/**
	 * Two values, 0x7f0c00eb and 0x7f0c00ec, are skipped between edit_menu_content_layout and this
	 * field.
	 */
	public static final int error_layout = 0x7f0c00ed;
	/**
	 * The exo_ names take eleven values in a row, 0x7f0c00ee through 0x7f0c00f8, and expand_button
	 * continues the sequence at 0x7f0c00f9.
	 */
	public static final int exo_list_divider = 0x7f0c00ee;
	public static final int exo_player_control_view = 0x7f0c00ef;
	public static final int exo_player_view = 0x7f0c00f0;
	public static final int exo_styled_player_control_ffwd_button = 0x7f0c00f1;
	public static final int exo_styled_player_control_rewind_button = 0x7f0c00f2;
	public static final int exo_styled_player_control_view = 0x7f0c00f3;
	public static final int exo_styled_player_view = 0x7f0c00f4;
	public static final int exo_styled_settings_list = 0x7f0c00f5;
	public static final int exo_styled_settings_list_item = 0x7f0c00f6;
	public static final int exo_styled_sub_settings_list_item = 0x7f0c00f7;
	public static final int exo_track_selection_dialog = 0x7f0c00f8;
	public static final int expand_button = 0x7f0c00f9;
	public static final int fragemnt_sound_separation_tips_dialog = 0x7f0c00fa;
	/**
	 * The fragment_ names form the second-longest run, 0x7f0c00fb through 0x7f0c015d; two of its
	 * members, fragment_edit_dialog and fragment_simople_dialog, are declared blank and get their
	 * values in the static initializer.
	 */
	public static final int fragment_account_setting = 0x7f0c00fb;
	public static final int fragment_add_record_audio2 = 0x7f0c00fc;
	public static final int fragment_add_sound_effect_page = 0x7f0c00fd;
	public static final int fragment_add_sticker = 0x7f0c00fe;
	public static final int fragment_add_sticker_page = 0x7f0c00ff;
	public static final int fragment_audio_accompaniment_separation_panel = 0x7f0c0100;
	public static final int fragment_audio_add_sound_effects_panel = 0x7f0c0101;
	public static final int fragment_audio_balance_panel = 0x7f0c0102;
	public static final int fragment_audio_clips = 0x7f0c0103;
	public static final int fragment_audio_copy_panel = 0x7f0c0104;
	public static final int fragment_audio_edit_menu = 0x7f0c0105;
	public static final int fragment_audio_edit_preview = 0x7f0c0106;
	public static final int fragment_audio_effect = 0x7f0c0107;
	public static final int fragment_audio_export = 0x7f0c0108;
	public static final int fragment_audio_export_share = 0x7f0c0109;
	public static final int fragment_audio_fade_in_out_panel = 0x7f0c010a;
	public static final int fragment_audio_foot_printing_panel = 0x7f0c010b;
	public static final int fragment_audio_main_menu = 0x7f0c010c;
	public static final int fragment_audio_material_main = 0x7f0c010d;
	public static final int fragment_audio_material_search = 0x7f0c010e;
	public static final int fragment_audio_media_library = 0x7f0c010f;
	public static final int fragment_audio_music_favorites = 0x7f0c0110;
	public static final int fragment_audio_music_library = 0x7f0c0111;
	public static final int fragment_audio_music_local = 0x7f0c0112;
	public static final int fragment_audio_music_style_panel = 0x7f0c0113;
	public static final int fragment_audio_recorder_panel = 0x7f0c0114;
	public static final int fragment_audio_smoothing_panel = 0x7f0c0115;
	public static final int fragment_audio_sound_filed_panel = 0x7f0c0116;
	public static final int fragment_audio_sound_separation_panel = 0x7f0c0117;
	public static final int fragment_audio_space_render_panel = 0x7f0c0118;
	public static final int fragment_audio_speed = 0x7f0c0119;
	public static final int fragment_audio_spilt_panel = 0x7f0c011a;
	public static final int fragment_audio_text_to_speech_panel = 0x7f0c011b;
	public static final int fragment_audio_voice_change = 0x7f0c011c;
	public static final int fragment_audio_volume_inner_panel = 0x7f0c011d;
	public static final int fragment_audio_volume_panel = 0x7f0c011e;
	public static final int fragment_audio_volume_speed_panel = 0x7f0c011f;
	public static final int fragment_base_list_with_header = 0x7f0c0120;
	public static final int fragment_canvas = 0x7f0c0121;
	public static final int fragment_canvas_background = 0x7f0c0122;
	public static final int fragment_clips_play_layout = 0x7f0c0123;
	public static final int fragment_collected_user_info_list = 0x7f0c0124;
	public static final int fragment_color_cutout = 0x7f0c0125;
	public static final int fragment_color_picker = 0x7f0c0126;
	/**
	 * The value 0x7f0c0127 is skipped between fragment_color_picker at 0x126 and this field at
	 * 0x128.
	 */
	public static final int fragment_cover_image = 0x7f0c0128;
	public static final int fragment_cover_image_edit = 0x7f0c0129;
	public static final int fragment_cover_image_home = 0x7f0c012a;
	public static final int fragment_create_filter = 0x7f0c012b;
	/**
	 * Declared blank and set to 0x7f0c012c in the static initializer, which fits it between
	 * fragment_create_filter at 0x12b and fragment_edit_preview at 0x12d. In decimal that is
	 * 2131492864 plus 300, or 2131493164, and it is read at run time rather than being copied into
	 * callers when they compile.
	 */
	public static final int fragment_edit_dialog;
	public static final int fragment_edit_preview = 0x7f0c012d;
	public static final int fragment_edit_text_animate = 0x7f0c012e;
	public static final int fragment_edit_text_bubbles = 0x7f0c012f;
	public static final int fragment_edit_text_flower = 0x7f0c0130;
	public static final int fragment_edit_text_style = 0x7f0c0131;
	public static final int fragment_fade_in_and_out = 0x7f0c0132;
	public static final int fragment_feedback = 0x7f0c0133;
	public static final int fragment_gallery = 0x7f0c0134;
	public static final int fragment_generalspeed_style = 0x7f0c0135;
	public static final int fragment_graffiti = 0x7f0c0136;
	/**
	 * Two values, 0x7f0c0137 and 0x7f0c0138, are skipped between fragment_graffiti at 0x136 and
	 * this field.
	 */
	public static final int fragment_local_link_music = 0x7f0c0139;
	public static final int fragment_local_local_music = 0x7f0c013a;
	public static final int fragment_maskeffect = 0x7f0c013b;
	public static final int fragment_material = 0x7f0c013c;
	public static final int fragment_material_edit_layout = 0x7f0c013d;
	public static final int fragment_material_page = 0x7f0c013e;
	public static final int fragment_media_crop = 0x7f0c013f;
	public static final int fragment_media_crop_image = 0x7f0c0140;
	public static final int fragment_media_crop_video = 0x7f0c0141;
	public static final int fragment_media_selection = 0x7f0c0142;
	/**
	 * The values 0x7f0c0143 and 0x7f0c0144 are skipped before this field, which takes 0x7f0c0145.
	 */
	public static final int fragment_object = 0x7f0c0145;
	public static final int fragment_panel_animation = 0x7f0c0146;
	public static final int fragment_panel_filter_add = 0x7f0c0147;
	public static final int fragment_panel_footprint = 0x7f0c0148;
	public static final int fragment_panel_sticker_animation = 0x7f0c0149;
	public static final int fragment_panel_transition = 0x7f0c014a;
	public static final int fragment_panel_transparency = 0x7f0c014b;
	public static final int fragment_panel_volume = 0x7f0c014c;
	public static final int fragment_pick_video = 0x7f0c014d;
	public static final int fragment_preview_easy_photos = 0x7f0c014e;
	public static final int fragment_preview_item = 0x7f0c014f;
	public static final int fragment_privacy_list = 0x7f0c0150;
	/**
	 * Declared blank, with the spelling simople as written, and set to 0x7f0c0151 in the static
	 * initializer, between fragment_privacy_list at 0x150 and fragment_sorting at 0x152. In
	 * decimal that is 2131492864 plus 337, or 2131493201.
	 */
	public static final int fragment_simople_dialog;
	public static final int fragment_sorting = 0x7f0c0152;
	/**
	 * Three values, 0x7f0c0153 through 0x7f0c0155, are skipped between fragment_sorting and this
	 * field.
	 */
	public static final int fragment_text_sticker_easy_photos = 0x7f0c0156;
	public static final int fragment_video_export_fail = 0x7f0c0157;
	public static final int fragment_video_export_setting = 0x7f0c0158;
	public static final int fragment_video_preview = 0x7f0c0159;
	public static final int fragment_video_proportion = 0x7f0c015a;
	/**
	 * The value 0x7f0c015b is skipped between fragment_video_proportion at 0x15a and this field at
	 * 0x15c.
	 */
	public static final int fragment_watermark = 0x7f0c015c;
	public static final int fragment_web_page = 0x7f0c015d;
	public static final int full_screen_play_control_view_layout = 0x7f0c015e;
	public static final int hi_banner_item_image = 0x7f0c015f;
	public static final int hi_refresh_overview = 0x7f0c0160;
	public static final int hms_download_progress = 0x7f0c0161;
	/**
	 * Three values, 0x7f0c0162 through 0x7f0c0164, are skipped between hms_download_progress and
	 * this field.
	 */
	public static final int image_frame = 0x7f0c0165;
	public static final int item_ad_easy_photos = 0x7f0c0166;
	/**
	 * Declared blank and set to 0x7f0c0167 in the static initializer, the one value between
	 * item_ad_easy_photos at 0x166 and item_audio_extract at 0x168; in decimal that is 2131493223.
	 */
	public static final int item_all_audio;
	public static final int item_audio_extract = 0x7f0c0168;
	public static final int item_camera_easy_photos = 0x7f0c0169;
	public static final int item_color_view = 0x7f0c016a;
	/**
	 * The value 0x7f0c016b is skipped between item_color_view and this field.
	 */
	public static final int item_dialog_album_items_easy_photos = 0x7f0c016c;
	public static final int item_edit_text_style = 0x7f0c016d;
	/**
	 * Declared blank and set to 0x7f0c0173 in the static initializer. The fields beside it hold
	 * 0x16d and 0x175, so 0x16e through 0x172 and 0x174 belong to no field here, and this id lands
	 * inside that span.
	 */
	public static final int item_my_audio;
	public static final int item_preview_photo_easy_photos = 0x7f0c0175;
	public static final int item_preview_selected_photos_easy_photos = 0x7f0c0176;
	public static final int item_puzzle_easy_photos = 0x7f0c0177;
	public static final int item_puzzle_selector_easy_photos = 0x7f0c0178;
	public static final int item_puzzle_selector_preview_easy_photos = 0x7f0c0179;
	/**
	 * The value 0x7f0c017a is skipped before this field, and 0x17c and 0x17e through 0x180 are
	 * skipped around the next two lines as the item_ run ends at 0x181.
	 */
	public static final int item_rv_photos_easy_photos = 0x7f0c017b;
	public static final int item_setting = 0x7f0c017d;
	public static final int item_text_sticker_easy_photos = 0x7f0c0181;
	/**
	 * The itemview_ names take eight values in a row, 0x7f0c0183 through 0x7f0c018a, after
	 * 0x7f0c0182 is skipped.
	 */
	public static final int itemview_font_style = 0x7f0c0183;
	public static final int itemview_text_bold_underline = 0x7f0c0184;
	public static final int itemview_text_color = 0x7f0c0185;
	public static final int itemview_text_label = 0x7f0c0186;
	public static final int itemview_text_set_type = 0x7f0c0187;
	public static final int itemview_text_shadow_color = 0x7f0c0188;
	public static final int itemview_text_stroke_color = 0x7f0c0189;
	public static final int itemview_text_style = 0x7f0c018a;
	/**
	 * The ksad_ names are the longest run in the class, 0x7f0c018b through 0x7f0c023a with no
	 * value skipped: 0x23a is 570 and 0x18b is 395, and 570 minus 395 plus one gives 176 fields.
	 */
	public static final int ksad_activity_ad_land_page = 0x7f0c018b;
	public static final int ksad_activity_ad_video_webview = 0x7f0c018c;
	public static final int ksad_activity_ad_webview = 0x7f0c018d;
	public static final int ksad_activity_apk_info_landscape = 0x7f0c018e;
	public static final int ksad_activity_feed_download = 0x7f0c018f;
	public static final int ksad_activity_fullscreen_native = 0x7f0c0190;
	public static final int ksad_activity_fullscreen_tk = 0x7f0c0191;
	public static final int ksad_activity_fullscreen_video_legacy = 0x7f0c0192;
	public static final int ksad_activity_land_page_horizontal = 0x7f0c0193;
	public static final int ksad_activity_landpage = 0x7f0c0194;
	public static final int ksad_activity_playable = 0x7f0c0195;
	public static final int ksad_activity_preview_topbar = 0x7f0c0196;
	public static final int ksad_activity_reward_neo = 0x7f0c0197;
	public static final int ksad_activity_reward_neo_native = 0x7f0c0198;
	public static final int ksad_activity_reward_preview = 0x7f0c0199;
	public static final int ksad_activity_reward_video_legacy = 0x7f0c019a;
	public static final int ksad_activity_simple_ad_webview = 0x7f0c019b;
	public static final int ksad_activity_title_bar = 0x7f0c019c;
	public static final int ksad_ad_land_page_native = 0x7f0c019d;
	public static final int ksad_ad_landingpage_layout = 0x7f0c019e;
	public static final int ksad_ad_web_card_layout = 0x7f0c019f;
	public static final int ksad_app_score = 0x7f0c01a0;
	public static final int ksad_author_icon = 0x7f0c01a1;
	public static final int ksad_auto_close = 0x7f0c01a2;
	public static final int ksad_banner_base = 0x7f0c01a3;
	public static final int ksad_banner_item = 0x7f0c01a4;
	public static final int ksad_banner_item_land = 0x7f0c01a5;
	public static final int ksad_card_tips = 0x7f0c01a6;
	public static final int ksad_common_app_card = 0x7f0c01a7;
	public static final int ksad_common_app_card_land = 0x7f0c01a8;
	public static final int ksad_content_alliance_toast = 0x7f0c01a9;
	public static final int ksad_content_alliance_toast_2 = 0x7f0c01aa;
	public static final int ksad_content_alliance_toast_light = 0x7f0c01ab;
	public static final int ksad_datail_webview_container = 0x7f0c01ac;
	public static final int ksad_detail_webview = 0x7f0c01ad;
	public static final int ksad_download_dialog_layout = 0x7f0c01ae;
	public static final int ksad_download_progress_bar = 0x7f0c01af;
	public static final int ksad_download_progress_biserial_layout = 0x7f0c01b0;
	public static final int ksad_download_progress_layout = 0x7f0c01b1;
	public static final int ksad_download_progress_novel_layout = 0x7f0c01b2;
	public static final int ksad_draw_actionbar_live_base = 0x7f0c01b3;
	public static final int ksad_draw_actionbar_live_shop = 0x7f0c01b4;
	public static final int ksad_draw_ad_live_layout = 0x7f0c01b5;
	public static final int ksad_draw_author_end_icon = 0x7f0c01b6;
	public static final int ksad_draw_author_icon = 0x7f0c01b7;
	public static final int ksad_draw_card_app = 0x7f0c01b8;
	public static final int ksad_draw_card_h5 = 0x7f0c01b9;
	public static final int ksad_draw_download_bar = 0x7f0c01ba;
	public static final int ksad_draw_layout = 0x7f0c01bb;
	public static final int ksad_draw_live_end_card = 0x7f0c01bc;
	public static final int ksad_draw_tk_layout = 0x7f0c01bd;
	public static final int ksad_draw_video_tailframe = 0x7f0c01be;
	public static final int ksad_endcard_close_view = 0x7f0c01bf;
	public static final int ksad_feed_app_download = 0x7f0c01c0;
	public static final int ksad_feed_app_download_novel = 0x7f0c01c1;
	public static final int ksad_feed_biserial_image = 0x7f0c01c2;
	public static final int ksad_feed_biserial_video = 0x7f0c01c3;
	public static final int ksad_feed_label_dislike = 0x7f0c01c4;
	public static final int ksad_feed_novel_regular_image = 0x7f0c01c5;
	public static final int ksad_feed_novel_regular_video = 0x7f0c01c6;
	public static final int ksad_feed_open_biserial_h5 = 0x7f0c01c7;
	public static final int ksad_feed_open_h5 = 0x7f0c01c8;
	public static final int ksad_feed_shake = 0x7f0c01c9;
	public static final int ksad_feed_text_above_group_image = 0x7f0c01ca;
	public static final int ksad_feed_text_above_image = 0x7f0c01cb;
	public static final int ksad_feed_text_above_video = 0x7f0c01cc;
	public static final int ksad_feed_text_below_image = 0x7f0c01cd;
	public static final int ksad_feed_text_below_video = 0x7f0c01ce;
	public static final int ksad_feed_text_immerse_image = 0x7f0c01cf;
	public static final int ksad_feed_text_left_image = 0x7f0c01d0;
	public static final int ksad_feed_text_right_image = 0x7f0c01d1;
	public static final int ksad_feed_tkview = 0x7f0c01d2;
	public static final int ksad_feed_video = 0x7f0c01d3;
	/**
	 * The names ksad_feed_video_palyer_controller here and ksad_datail_webview_container earlier
	 * are spelled as declared, and any lookup by field name must match them exactly.
	 */
	public static final int ksad_feed_video_palyer_controller = 0x7f0c01d4;
	public static final int ksad_feed_webview = 0x7f0c01d5;
	public static final int ksad_fullscreen_detail_top_toolbar = 0x7f0c01d6;
	public static final int ksad_fullscreen_end_top_toolbar = 0x7f0c01d7;
	public static final int ksad_hand_slide = 0x7f0c01d8;
	public static final int ksad_image_player_sweep = 0x7f0c01d9;
	public static final int ksad_install_dialog = 0x7f0c01da;
	public static final int ksad_install_tips = 0x7f0c01db;
	public static final int ksad_install_tips_bottom = 0x7f0c01dc;
	public static final int ksad_interstitial = 0x7f0c01dd;
	public static final int ksad_interstitial_aggregate_manual_tips = 0x7f0c01de;
	public static final int ksad_interstitial_download = 0x7f0c01df;
	public static final int ksad_interstitial_exit_intercept_dialog = 0x7f0c01e0;
	public static final int ksad_interstitial_left_slide_to_next = 0x7f0c01e1;
	public static final int ksad_interstitial_multi_ad = 0x7f0c01e2;
	public static final int ksad_interstitial_native = 0x7f0c01e3;
	public static final int ksad_interstitial_native_above = 0x7f0c01e4;
	public static final int ksad_interstitial_native_element = 0x7f0c01e5;
	public static final int ksad_interstitial_right_slide_to_return = 0x7f0c01e6;
	public static final int ksad_interstitial_toast_layout = 0x7f0c01e7;
	public static final int ksad_layout_splash_slideview = 0x7f0c01e8;
	public static final int ksad_live_origin_dialog = 0x7f0c01e9;
	public static final int ksad_live_subscribe_card = 0x7f0c01ea;
	public static final int ksad_live_subscribe_dialog = 0x7f0c01eb;
	public static final int ksad_live_subscribe_end_dialog = 0x7f0c01ec;
	public static final int ksad_logo_layout = 0x7f0c01ed;
	public static final int ksad_native_live_layout = 0x7f0c01ee;
	public static final int ksad_native_rotate_layout = 0x7f0c01ef;
	public static final int ksad_native_video_layout = 0x7f0c01f0;
	public static final int ksad_no_title_common_dialog_content_layout = 0x7f0c01f1;
	public static final int ksad_notification_download_completed = 0x7f0c01f2;
	public static final int ksad_notification_download_progress_with_control = 0x7f0c01f3;
	public static final int ksad_notification_download_progress_without_control = 0x7f0c01f4;
	public static final int ksad_play_card_default_info = 0x7f0c01f5;
	public static final int ksad_playable_end_info = 0x7f0c01f6;
	public static final int ksad_playable_pre_tips = 0x7f0c01f7;
	public static final int ksad_promote_ad_click = 0x7f0c01f8;
	public static final int ksad_push_ad_container = 0x7f0c01f9;
	public static final int ksad_reward_actionbar_live_shop = 0x7f0c01fa;
	public static final int ksad_reward_actionbar_origin_live_base = 0x7f0c01fb;
	public static final int ksad_reward_apk_info_card = 0x7f0c01fc;
	public static final int ksad_reward_apk_info_card_native = 0x7f0c01fd;
	public static final int ksad_reward_apk_info_card_tag_item = 0x7f0c01fe;
	public static final int ksad_reward_apk_info_card_tag_white_item = 0x7f0c01ff;
	public static final int ksad_reward_coupon_dialog = 0x7f0c0200;
	public static final int ksad_reward_detail_top_toolbar = 0x7f0c0201;
	public static final int ksad_reward_end_top_toolbar = 0x7f0c0202;
	public static final int ksad_reward_jinniu_dialog = 0x7f0c0203;
	public static final int ksad_reward_jinniu_end = 0x7f0c0204;
	public static final int ksad_reward_live_end_page = 0x7f0c0205;
	public static final int ksad_reward_live_end_page_landscape = 0x7f0c0206;
	public static final int ksad_reward_order_card = 0x7f0c0207;
	public static final int ksad_reward_order_card_coupon = 0x7f0c0208;
	public static final int ksad_reward_order_dialog = 0x7f0c0209;
	public static final int ksad_reward_order_end_dialog = 0x7f0c020a;
	public static final int ksad_reward_order_jinniu = 0x7f0c020b;
	public static final int ksad_reward_playend_native = 0x7f0c020c;
	public static final int ksad_reward_task_dialog_dash = 0x7f0c020d;
	public static final int ksad_reward_task_launch_app_dialog = 0x7f0c020e;
	public static final int ksad_reward_task_step_item_checked = 0x7f0c020f;
	public static final int ksad_reward_task_step_item_unchecked = 0x7f0c0210;
	public static final int ksad_reward_time_close_dialog = 0x7f0c0211;
	public static final int ksad_reward_video_area = 0x7f0c0212;
	public static final int ksad_seconed_confirm_dialog_layout = 0x7f0c0213;
	public static final int ksad_shake_center = 0x7f0c0214;
	public static final int ksad_shake_tips_title = 0x7f0c0215;
	public static final int ksad_skip_view = 0x7f0c0216;
	public static final int ksad_splash_action_native = 0x7f0c0217;
	public static final int ksad_splash_bottom_view = 0x7f0c0218;
	public static final int ksad_splash_end_card_area = 0x7f0c0219;
	public static final int ksad_splash_end_card_area_land = 0x7f0c021a;
	public static final int ksad_splash_end_card_native = 0x7f0c021b;
	public static final int ksad_splash_rotate_combo_layout = 0x7f0c021c;
	public static final int ksad_splash_rotate_layout = 0x7f0c021d;
	public static final int ksad_splash_screen_layout = 0x7f0c021e;
	public static final int ksad_splash_shake_combo_layout = 0x7f0c021f;
	public static final int ksad_splash_shake_layout = 0x7f0c0220;
	public static final int ksad_splash_slide_combo_layout = 0x7f0c0221;
	public static final int ksad_splash_slidelayout = 0x7f0c0222;
	public static final int ksad_split_land_page = 0x7f0c0223;
	public static final int ksad_split_mini_video = 0x7f0c0224;
	public static final int ksad_tk_page = 0x7f0c0225;
	public static final int ksad_toast_corner = 0x7f0c0226;
	public static final int ksad_video_action_bar_landscape_layout = 0x7f0c0227;
	public static final int ksad_video_action_bar_portrait_layout = 0x7f0c0228;
	public static final int ksad_video_actionbar_app_landscape = 0x7f0c0229;
	public static final int ksad_video_actionbar_app_portrait = 0x7f0c022a;
	public static final int ksad_video_actionbar_h5 = 0x7f0c022b;
	public static final int ksad_video_close_dialog = 0x7f0c022c;
	public static final int ksad_video_close_extend_dialog = 0x7f0c022d;
	public static final int ksad_video_play_bar_app_portrait_for_live = 0x7f0c022e;
	public static final int ksad_video_tf_bar_app_landscape = 0x7f0c022f;
	public static final int ksad_video_tf_bar_app_portrait_horizontal = 0x7f0c0230;
	public static final int ksad_video_tf_bar_app_portrait_vertical = 0x7f0c0231;
	public static final int ksad_video_tf_bar_h5_landscape = 0x7f0c0232;
	public static final int ksad_video_tf_bar_h5_portrait_horizontal = 0x7f0c0233;
	public static final int ksad_video_tf_bar_h5_portrait_vertical = 0x7f0c0234;
	public static final int ksad_video_tf_view_landscape_horizontal = 0x7f0c0235;
	public static final int ksad_video_tf_view_landscape_vertical = 0x7f0c0236;
	public static final int ksad_video_tf_view_portrait_horizontal = 0x7f0c0237;
	public static final int ksad_video_tf_view_portrait_vertical = 0x7f0c0238;
	public static final int ksad_video_tk_dialog_layout = 0x7f0c0239;
	public static final int ksad_web_exit_intercept_content_layout = 0x7f0c023a;
	/**
	 * This field at 0x7f0c023b is followed by layout_audio_empty, which takes 0x7f0c023c through
	 * the static initializer, so the sequence still rises by one here.
	 */
	public static final int lane_head_view = 0x7f0c023b;
	/**
	 * Declared blank and set to 0x7f0c023c in the static initializer, the value right after
	 * lane_head_view and right before layout_edit at 0x23d. In decimal that is 2131492864 plus
	 * 572, or 2131493436.
	 */
	public static final int layout_audio_empty;
	public static final int layout_edit = 0x7f0c023d;
	public static final int layout_filter_exclusive_guide_popupview = 0x7f0c023e;
	public static final int layout_filter_exclusive_popupview = 0x7f0c023f;
	/**
	 * The value 0x7f0c0240 is skipped before the layout_seekbar_ names, which then take six values
	 * in a row up to 0x246; 0x247 is skipped before layout_trans_seekbar.
	 */
	public static final int layout_seekbar_angle = 0x7f0c0241;
	public static final int layout_seekbar_blur = 0x7f0c0242;
	public static final int layout_seekbar_distance = 0x7f0c0243;
	public static final int layout_seekbar_leading = 0x7f0c0244;
	public static final int layout_seekbar_spacing = 0x7f0c0245;
	public static final int layout_seekbar_thickness = 0x7f0c0246;
	public static final int layout_trans_seekbar = 0x7f0c0248;
	public static final int live_init_progress_dialog = 0x7f0c0249;
	public static final int lottie_network_loading = 0x7f0c024a;
	/**
	 * The m3_ names take 0x7f0c024b through 0x7f0c024e, and 0x24f is then skipped before
	 * main_dialog_permissions at 0x250.
	 */
	public static final int m3_alert_dialog = 0x7f0c024b;
	public static final int m3_alert_dialog_actions = 0x7f0c024c;
	public static final int m3_alert_dialog_title = 0x7f0c024d;
	public static final int m3_auto_complete_simple_item = 0x7f0c024e;
	public static final int main_dialog_permissions = 0x7f0c0250;
	/**
	 * The material_ names take fourteen values in a row, 0x7f0c0251 through 0x7f0c025e, with
	 * media_grid_ continuing at 0x25f.
	 */
	public static final int material_chip_input_combo = 0x7f0c0251;
	public static final int material_clock_display = 0x7f0c0252;
	public static final int material_clock_display_divider = 0x7f0c0253;
	public static final int material_clock_period_toggle = 0x7f0c0254;
	public static final int material_clock_period_toggle_land = 0x7f0c0255;
	public static final int material_clockface_textview = 0x7f0c0256;
	public static final int material_clockface_view = 0x7f0c0257;
	public static final int material_radial_view_group = 0x7f0c0258;
	public static final int material_textinput_timepicker = 0x7f0c0259;
	public static final int material_time_chip = 0x7f0c025a;
	public static final int material_time_input = 0x7f0c025b;
	public static final int material_timepicker = 0x7f0c025c;
	public static final int material_timepicker_dialog = 0x7f0c025d;
	public static final int material_timepicker_textinput_display = 0x7f0c025e;
	public static final int media_grid_content = 0x7f0c025f;
	public static final int media_grid_item = 0x7f0c0260;
	public static final int menu_control_view_layout = 0x7f0c0261;
	/**
	 * The value 0x7f0c0262 is skipped between menu_control_view_layout and this field.
	 */
	public static final int mobads_cutom_notification_layout = 0x7f0c0263;
	/**
	 * The mtrl_ names fill 0x7f0c0264 through 0x7f0c0281 with no value skipped: 0x281 minus 0x264
	 * is 29, plus one gives the 30 fields of this run.
	 */
	public static final int mtrl_alert_dialog = 0x7f0c0264;
	public static final int mtrl_alert_dialog_actions = 0x7f0c0265;
	public static final int mtrl_alert_dialog_title = 0x7f0c0266;
	public static final int mtrl_alert_select_dialog_item = 0x7f0c0267;
	public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c0268;
	public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c0269;
	public static final int mtrl_auto_complete_simple_item = 0x7f0c026a;
	public static final int mtrl_calendar_day = 0x7f0c026b;
	public static final int mtrl_calendar_day_of_week = 0x7f0c026c;
	public static final int mtrl_calendar_days_of_week = 0x7f0c026d;
	public static final int mtrl_calendar_horizontal = 0x7f0c026e;
	public static final int mtrl_calendar_month = 0x7f0c026f;
	public static final int mtrl_calendar_month_labeled = 0x7f0c0270;
	public static final int mtrl_calendar_month_navigation = 0x7f0c0271;
	public static final int mtrl_calendar_months = 0x7f0c0272;
	public static final int mtrl_calendar_vertical = 0x7f0c0273;
	public static final int mtrl_calendar_year = 0x7f0c0274;
	public static final int mtrl_layout_snackbar = 0x7f0c0275;
	public static final int mtrl_layout_snackbar_include = 0x7f0c0276;
	public static final int mtrl_navigation_rail_item = 0x7f0c0277;
	public static final int mtrl_picker_actions = 0x7f0c0278;
	public static final int mtrl_picker_dialog = 0x7f0c0279;
	public static final int mtrl_picker_fullscreen = 0x7f0c027a;
	public static final int mtrl_picker_header_dialog = 0x7f0c027b;
	public static final int mtrl_picker_header_fullscreen = 0x7f0c027c;
	public static final int mtrl_picker_header_selection_text = 0x7f0c027d;
	public static final int mtrl_picker_header_title_text = 0x7f0c027e;
	public static final int mtrl_picker_header_toggle = 0x7f0c027f;
	public static final int mtrl_picker_text_input_date = 0x7f0c0280;
	public static final int mtrl_picker_text_input_date_range = 0x7f0c0281;
	public static final int music_library_banner_item = 0x7f0c0282;
	public static final int music_library_header_layout = 0x7f0c0283;
	public static final int music_library_title_layout = 0x7f0c0284;
	/**
	 * Five values, 0x7f0c0285 through 0x7f0c0289, are skipped between music_library_title_layout
	 * and this field; the notification_ names then run unbroken to 0x298.
	 */
	public static final int notification_action = 0x7f0c028a;
	public static final int notification_action_tombstone = 0x7f0c028b;
	public static final int notification_media_action = 0x7f0c028c;
	public static final int notification_media_cancel_action = 0x7f0c028d;
	public static final int notification_template_big_media = 0x7f0c028e;
	public static final int notification_template_big_media_custom = 0x7f0c028f;
	public static final int notification_template_big_media_narrow = 0x7f0c0290;
	public static final int notification_template_big_media_narrow_custom = 0x7f0c0291;
	public static final int notification_template_custom_big = 0x7f0c0292;
	public static final int notification_template_icon_group = 0x7f0c0293;
	public static final int notification_template_lines_media = 0x7f0c0294;
	public static final int notification_template_media = 0x7f0c0295;
	public static final int notification_template_media_custom = 0x7f0c0296;
	public static final int notification_template_part_chronometer = 0x7f0c0297;
	public static final int notification_template_part_time = 0x7f0c0298;
	public static final int panel_add_edit = 0x7f0c0299;
	public static final int panel_add_trailer = 0x7f0c029a;
	public static final int panel_filter_adjust = 0x7f0c029b;
	public static final int panel_keyboard_edit = 0x7f0c029c;
	public static final int permissionx_default_dialog_layout = 0x7f0c029d;
	public static final int permissionx_permission_item = 0x7f0c029e;
	public static final int photo_capture_item = 0x7f0c029f;
	public static final int picture_camera_view = 0x7f0c02a0;
	public static final int pip_blend = 0x7f0c02a1;
	/**
	 * The value 0x7f0c02a2 is skipped before this field; the preference_ names then take sixteen
	 * values in a row, 0x2a3 through 0x2b2.
	 */
	public static final int preference = 0x7f0c02a3;
	public static final int preference_category = 0x7f0c02a4;
	public static final int preference_category_material = 0x7f0c02a5;
	public static final int preference_dialog_edittext = 0x7f0c02a6;
	public static final int preference_dropdown = 0x7f0c02a7;
	public static final int preference_dropdown_material = 0x7f0c02a8;
	public static final int preference_information = 0x7f0c02a9;
	public static final int preference_information_material = 0x7f0c02aa;
	public static final int preference_list_fragment = 0x7f0c02ab;
	public static final int preference_material = 0x7f0c02ac;
	public static final int preference_recyclerview = 0x7f0c02ad;
	public static final int preference_widget_checkbox = 0x7f0c02ae;
	public static final int preference_widget_seekbar = 0x7f0c02af;
	public static final int preference_widget_seekbar_material = 0x7f0c02b0;
	public static final int preference_widget_switch = 0x7f0c02b1;
	public static final int preference_widget_switch_compat = 0x7f0c02b2;
	public static final int proportion_item = 0x7f0c02b3;
	/**
	 * The ps_ names take 22 values in a row, 0x7f0c02b4 through 0x7f0c02c9, after proportion_item
	 * at 0x2b3.
	 */
	public static final int ps_activity_container = 0x7f0c02b4;
	public static final int ps_album_folder_item = 0x7f0c02b5;
	public static final int ps_alert_dialog = 0x7f0c02b6;
	public static final int ps_bottom_nav_bar = 0x7f0c02b7;
	public static final int ps_common_dialog = 0x7f0c02b8;
	public static final int ps_complete_selected_layout = 0x7f0c02b9;
	public static final int ps_custom_preview_image = 0x7f0c02ba;
	public static final int ps_dialog_camera_selected = 0x7f0c02bb;
	public static final int ps_empty = 0x7f0c02bc;
	public static final int ps_fragment_preview = 0x7f0c02bd;
	public static final int ps_fragment_selector = 0x7f0c02be;
	public static final int ps_item_grid_audio = 0x7f0c02bf;
	public static final int ps_item_grid_camera = 0x7f0c02c0;
	public static final int ps_item_grid_image = 0x7f0c02c1;
	public static final int ps_item_grid_video = 0x7f0c02c2;
	public static final int ps_preview_audio = 0x7f0c02c3;
	public static final int ps_preview_gallery_item = 0x7f0c02c4;
	public static final int ps_preview_image = 0x7f0c02c5;
	public static final int ps_preview_video = 0x7f0c02c6;
	public static final int ps_remind_dialog = 0x7f0c02c7;
	public static final int ps_title_bar = 0x7f0c02c8;
	public static final int ps_window_folder = 0x7f0c02c9;
	/**
	 * Twelve values, 0x7f0c02ca through 0x7f0c02d5, are skipped before this field, the widest jump
	 * in the class: 0x2d5 is 725 and 0x2ca is 714, so 725 minus 714 plus one gives 12.
	 */
	public static final int qmui_bottom_sheet_dialog = 0x7f0c02d6;
	public static final int qmui_common_list_item = 0x7f0c02d7;
	public static final int qmui_empty_view = 0x7f0c02d8;
	public static final int qmui_group_list_section_layout = 0x7f0c02d9;
	public static final int recycler_view_layout_audio_export_item = 0x7f0c02da;
	public static final int reward_again_dialog = 0x7f0c02db;
	public static final int select_dialog_item_material = 0x7f0c02dc;
	public static final int select_dialog_multichoice_material = 0x7f0c02dd;
	public static final int select_dialog_singlechoice_material = 0x7f0c02de;
	public static final int sensors_analytics_debug_mode_dialog_content = 0x7f0c02df;
	public static final int sensors_analytics_dialog_loading = 0x7f0c02e0;
	public static final int simple_exit_dialog = 0x7f0c02e1;
	public static final int simple_expandable_list_item_2 = 0x7f0c02e2;
	public static final int simple_export_dialog = 0x7f0c02e3;
	public static final int srl_classics_footer = 0x7f0c02e4;
	public static final int srl_classics_header = 0x7f0c02e5;
	public static final int support_simple_spinner_dropdown_item = 0x7f0c02e6;
	public static final int tab_bottom_layout = 0x7f0c02e7;
	public static final int tab_top_layout = 0x7f0c02e8;
	public static final int test_action_chip = 0x7f0c02e9;
	public static final int test_chip_zero_corner_radius = 0x7f0c02ea;
	public static final int test_design_checkbox = 0x7f0c02eb;
	public static final int test_design_radiobutton = 0x7f0c02ec;
	public static final int test_exposed_dropdown_menu = 0x7f0c02ed;
	/**
	 * The value 0x7f0c02ee is skipped between test_exposed_dropdown_menu and this field.
	 */
	public static final int test_navigation_bar_item_layout = 0x7f0c02ef;
	public static final int test_reflow_chipgroup = 0x7f0c02f0;
	public static final int test_toolbar = 0x7f0c02f1;
	public static final int test_toolbar_custom_background = 0x7f0c02f2;
	public static final int test_toolbar_elevation = 0x7f0c02f3;
	public static final int test_toolbar_surface = 0x7f0c02f4;
	public static final int text_to_audio_pop_window = 0x7f0c02f5;
	public static final int text_view_with_line_height_from_appearance = 0x7f0c02f6;
	public static final int text_view_with_line_height_from_layout = 0x7f0c02f7;
	public static final int text_view_with_line_height_from_style = 0x7f0c02f8;
	public static final int text_view_with_theme_line_height = 0x7f0c02f9;
	public static final int text_view_without_line_height = 0x7f0c02fa;
	public static final int toast_custom = 0x7f0c02fb;
	public static final int toast_suggestion = 0x7f0c02fc;
	public static final int tt_adl_notification_layout = 0x7f0c02fd;
	public static final int tt_appdownloader_notification_layout = 0x7f0c02fe;
	public static final int tt_install_notification_layout = 0x7f0c02ff;
	public static final int ttdownloader_activity_app_detail_info = 0x7f0c0300;
	public static final int ttdownloader_activity_app_privacy_policy = 0x7f0c0301;
	public static final int ttdownloader_dialog_appinfo = 0x7f0c0302;
	public static final int ttdownloader_dialog_select_operation = 0x7f0c0303;
	public static final int ttdownloader_item_permission = 0x7f0c0304;
	/**
	 * The ucrop_ names take nine values in a row, 0x7f0c0305 through 0x7f0c030d.
	 */
	public static final int ucrop_activity_multiple = 0x7f0c0305;
	public static final int ucrop_activity_photobox = 0x7f0c0306;
	public static final int ucrop_aspect_ratio = 0x7f0c0307;
	public static final int ucrop_controls = 0x7f0c0308;
	public static final int ucrop_fragment_photobox = 0x7f0c0309;
	public static final int ucrop_gallery_adapter_item = 0x7f0c030a;
	public static final int ucrop_layout_rotate_wheel = 0x7f0c030b;
	public static final int ucrop_layout_scale_wheel = 0x7f0c030c;
	public static final int ucrop_view = 0x7f0c030d;
	public static final int upsdk_app_dl_progress_dialog = 0x7f0c030e;
	public static final int upsdk_ota_update_view = 0x7f0c030f;
	public static final int value_item = 0x7f0c0310;
	public static final int vc_audition_adapter = 0x7f0c0311;
	/**
	 * The video_ names run from 0x7f0c0312 to 0x7f0c0321 with no value skipped, sixteen fields in
	 * all.
	 */
	public static final int video_brightness = 0x7f0c0312;
	public static final int video_clips_nav_bar = 0x7f0c0313;
	public static final int video_default_controller_layout = 0x7f0c0314;
	public static final int video_default_cover_controller_layout = 0x7f0c0315;
	public static final int video_default_track_layout = 0x7f0c0316;
	public static final int video_details_cover_controller_layout = 0x7f0c0317;
	public static final int video_full_plsyer_gesture_layout = 0x7f0c0318;
	public static final int video_layout_ad = 0x7f0c0319;
	public static final int video_layout_custom = 0x7f0c031a;
	public static final int video_layout_normal = 0x7f0c031b;
	public static final int video_layout_sample_ad = 0x7f0c031c;
	public static final int video_layout_standard = 0x7f0c031d;
	public static final int video_mini_window_controller_layout = 0x7f0c031e;
	public static final int video_progress_dialog = 0x7f0c031f;
	public static final int video_volume_dialog = 0x7f0c0320;
	public static final int video_window_controller_layout = 0x7f0c0321;
	public static final int view_action_bar = 0x7f0c0322;
	public static final int view_color_picker = 0x7f0c0323;
	public static final int view_gregorian_lunar_calendar = 0x7f0c0324;
	/**
	 * The value 0x7f0c0325 is skipped before this field, and the next field, at 0x7f0c0327, holds
	 * the highest id in the class: 2131492864 plus 807, or 2131493671.
	 */
	public static final int view_setting_item = 0x7f0c0326;
	public static final int view_setting_switch = 0x7f0c0327;

	static {
		// Gives each of the six blank static final fields its single value. Java requires every
		// one of them to be assigned exactly once here, so deleting any of these lines, or
		// assigning a field twice, fails to compile. Each value falls into the slot its name holds
		// in the listing.
		activity_extract_audio_select_audio = 0x7f0c003b;
		// Fills the slot 0x12c between fragment_create_filter and fragment_edit_preview.
		fragment_edit_dialog = 0x7f0c012c;
		// Fills 0x151, between fragment_privacy_list at 0x150 and fragment_sorting at 0x152.
		fragment_simople_dialog = 0x7f0c0151;
		// Fills 0x167, between item_ad_easy_photos and item_audio_extract.
		item_all_audio = 0x7f0c0167;
		// Takes 0x173, inside the span item_edit_text_style at 0x16d and
		// item_preview_photo_easy_photos at 0x175 leave open.
		item_my_audio = 0x7f0c0173;
		// Fills 0x23c, between lane_head_view at 0x23b and layout_edit at 0x23d.
		layout_audio_empty = 0x7f0c023c;
	}
}
