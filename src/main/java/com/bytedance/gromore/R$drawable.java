/*
 * Gives each drawable name a fixed int ID as a public static final field, so other code can refer
 * to an image or background by name rather than by a raw number. The class has no methods and
 * holds no state beyond these constants. Every value shares the upper half 0x7f08, and the values
 * rise in the same order as the alphabetically sorted names. All but one field are compile-time
 * constants; ttdownloader_bg_transparent is a blank final set by the static initializer at the
 * end, so it is read at run time rather than inlined.
 */
package com.bytedance.gromore;

/**
 * Only static constants live here, so no instance is ever needed. A static final int initialised
 * with a literal is a constant variable, so javac copies its value into each compiled caller. A
 * number changed here reaches those callers only after they are recompiled too; until then old and
 * new IDs can disagree.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. Each later field holds a larger number than the one above it, so a
   * misplaced or mistyped ID shows up as a break in the rising sequence.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08009e;
  
  public static final int abc_action_bar_item_background_material = 0x7f08009f;
  
  public static final int abc_btn_borderless_material = 0x7f0800a0;
  
  public static final int abc_btn_check_material = 0x7f0800a1;
  
  /**
   * The IDs are not contiguous: 0x7f0800a1 above is followed by 0x7f0800a3 here, and 0x7f0800a2 is
   * absent. An ID must therefore never be derived from a neighbour by adding one.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800a3;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800a4;
  
  public static final int abc_btn_colored_material = 0x7f0800a5;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f0800a6;
  
  public static final int abc_btn_radio_material = 0x7f0800a7;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800a9;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800aa;
  
  /**
   * The numeric suffixes in these names are not offsets: 00001 and 00012 differ by 11, yet their
   * IDs, 0x7f0800ab and 0x7f0800ac, differ by only 1.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800ab;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800ac;
  
  public static final int abc_cab_background_internal_bg = 0x7f0800ad;
  
  public static final int abc_cab_background_top_material = 0x7f0800ae;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800af;
  
  public static final int abc_control_background_material = 0x7f0800b0;
  
  public static final int abc_dialog_material_background = 0x7f0800b1;
  
  public static final int abc_edit_text_material = 0x7f0800b2;
  
  public static final int abc_ic_ab_back_material = 0x7f0800b3;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800b4;
  
  public static final int abc_ic_clear_material = 0x7f0800b5;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800b6;
  
  public static final int abc_ic_go_search_api_material = 0x7f0800b7;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800b8;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800b9;
  
  public static final int abc_ic_menu_overflow_material = 0x7f0800ba;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800bb;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800bc;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800bd;
  
  public static final int abc_ic_search_api_material = 0x7f0800be;
  
  public static final int abc_ic_voice_search_api_material = 0x7f0800bf;
  
  public static final int abc_item_background_holo_dark = 0x7f0800c0;
  
  public static final int abc_item_background_holo_light = 0x7f0800c1;
  
  public static final int abc_list_divider_material = 0x7f0800c2;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f0800c3;
  
  public static final int abc_list_focused_holo = 0x7f0800c4;
  
  public static final int abc_list_longpressed_holo = 0x7f0800c5;
  
  public static final int abc_list_pressed_holo_dark = 0x7f0800c6;
  
  public static final int abc_list_pressed_holo_light = 0x7f0800c7;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800c8;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800c9;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800ca;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f0800cb;
  
  public static final int abc_list_selector_holo_dark = 0x7f0800cc;
  
  public static final int abc_list_selector_holo_light = 0x7f0800cd;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ce;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f0800cf;
  
  public static final int abc_ratingbar_indicator_material = 0x7f0800d0;
  
  public static final int abc_ratingbar_material = 0x7f0800d1;
  
  public static final int abc_ratingbar_small_material = 0x7f0800d2;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800d3;
  
  /**
   * Same pattern as the switch pair: suffixes 000 and 005 map to the consecutive IDs 0x7f0800d4
   * and 0x7f0800d5.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800d4;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800d5;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800d6;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800d7;
  
  public static final int abc_seekbar_thumb_material = 0x7f0800d8;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f0800d9;
  
  public static final int abc_seekbar_track_material = 0x7f0800da;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800db;
  
  public static final int abc_spinner_textfield_background_material = 0x7f0800dc;
  
  /**
   * Another gap: 0x7f0800dc is followed directly by 0x7f0800df, skipping two values.
   */
  public static final int abc_switch_thumb_material = 0x7f0800df;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f0800e0;
  
  public static final int abc_tab_indicator_material = 0x7f0800e1;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800e2;
  
  public static final int abc_text_cursor_material = 0x7f0800e3;
  
  /**
   * Three values, 0x7f0800e4 through 0x7f0800e6, are skipped between the cursor entry and this
   * one.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800e7;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800e8;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800e9;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800ea;
  
  public static final int abc_textfield_search_material = 0x7f0800eb;
  
  public static final int abc_vector_test = 0x7f0800ec;
  
  /**
   * Largest jump in the class: from 0x7f0800ec to 0x7f0801d0, a difference of 0xe4, or 228.
   * Entries that sit next to each other by name need not sit near each other by number.
   */
  public static final int bg_round_blue = 0x7f0801d0;
  
  public static final int bg_round_white = 0x7f0801d1;
  
  /**
   * Another jump, from 0x7f0801d1 to 0x7f08039e, which are 461 apart; only the two bg_round
   * entries lie between the abc_ group and this one.
   */
  public static final int ic_launcher_background = 0x7f08039e;
  
  /**
   * Paired with the next field, 0x7f08060f and 0x7f080610 are consecutive even though the low byte
   * rolls over from 0x0f to 0x10.
   */
  public static final int live_loading_anim = 0x7f08060f;
  
  public static final int live_loading_background = 0x7f080610;
  
  /**
   * The notification entries run without gaps from 0x7f080667 to 0x7f080672, which is twelve IDs
   * for the twelve fields from here through notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 0x7f080667;
  
  public static final int notification_bg = 0x7f080668;
  
  public static final int notification_bg_low = 0x7f080669;
  
  public static final int notification_bg_low_normal = 0x7f08066a;
  
  public static final int notification_bg_low_pressed = 0x7f08066b;
  
  public static final int notification_bg_normal = 0x7f08066c;
  
  public static final int notification_bg_normal_pressed = 0x7f08066d;
  
  public static final int notification_icon_background = 0x7f08066e;
  
  public static final int notification_template_icon_bg = 0x7f08066f;
  
  public static final int notification_template_icon_low_bg = 0x7f080670;
  
  public static final int notification_tile_bg = 0x7f080671;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080672;
  
  /**
   * Jumps from 0x7f080672 to 0x7f080771; the two tooltip frames then take consecutive values.
   */
  public static final int tooltip_frame_dark = 0x7f080771;
  
  public static final int tooltip_frame_light = 0x7f080772;
  
  /**
   * The tt_ block starts at 0x7f080777, five above the second tooltip entry at 0x7f080772, so the
   * values between them are not used by this class.
   */
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f080777;
  
  public static final int tt_ad_logo = 0x7f080778;
  
  public static final int tt_ad_logo_backup = 0x7f080779;
  
  public static final int tt_ad_logo_new = 0x7f08077a;
  
  public static final int tt_ad_logo_small = 0x7f08077b;
  
  public static final int tt_ad_skip_btn_bg = 0x7f08077c;
  
  /**
   * The three adapter logos take the consecutive IDs 0x7f08077d to 0x7f08077f, in the alphabetical
   * order of their names.
   */
  public static final int tt_adapter_baidu_logo = 0x7f08077d;
  
  public static final int tt_adapter_gdt_logo = 0x7f08077e;
  
  public static final int tt_adapter_ks_logo = 0x7f08077f;
  
  public static final int tt_adl_action_bg = 0x7f080780;
  
  public static final int tt_adl_action_new_bg = 0x7f080781;
  
  public static final int tt_adl_download_progress_bar_horizontal = 0x7f080782;
  
  public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f080783;
  
  public static final int tt_adl_install_action_bg = 0x7f080784;
  
  public static final int tt_app_detail_back_btn = 0x7f080785;
  
  public static final int tt_app_detail_black = 0x7f080786;
  
  public static final int tt_app_detail_info = 0x7f080787;
  
  public static final int tt_appdownloader_action_bg = 0x7f080788;
  
  public static final int tt_appdownloader_action_new_bg = 0x7f080789;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f08078a;
  
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f08078b;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f08078c;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f08078d;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f08078e;
  
  public static final int tt_arrow_down = 0x7f08078f;
  
  public static final int tt_arrow_left = 0x7f080790;
  
  public static final int tt_arrow_right = 0x7f080791;
  
  public static final int tt_arrow_up = 0x7f080792;
  
  public static final int tt_back_video = 0x7f080793;
  
  /**
   * 0x7f080794 is skipped between tt_back_video at 0x7f080793 and this entry.
   */
  public static final int tt_blue_hand = 0x7f080795;
  
  public static final int tt_browser_progress_style = 0x7f080796;
  
  public static final int tt_close_btn = 0x7f080797;
  
  public static final int tt_close_move_details_normal = 0x7f080798;
  
  public static final int tt_copy_privacy_url_btn = 0x7f080799;
  
  public static final int tt_coupon_bg = 0x7f08079a;
  
  public static final int tt_dislike_icon = 0x7f08079b;
  
  public static final int tt_dislike_icon2 = 0x7f08079c;
  
  public static final int tt_dislike_icon_inter_night = 0x7f08079d;
  
  public static final int tt_dislike_icon_night = 0x7f08079e;
  
  public static final int tt_download_btn_bg = 0x7f08079f;
  
  public static final int tt_download_dialog_btn_bg = 0x7f0807a0;
  
  public static final int tt_ecomm_page_backup_img = 0x7f0807a1;
  
  public static final int tt_ecomm_page_btn_bg = 0x7f0807a2;
  
  public static final int tt_ecomm_page_line = 0x7f0807a3;
  
  public static final int tt_enlarge_video = 0x7f0807a4;
  
  public static final int tt_forward_video = 0x7f0807a5;
  
  /**
   * 0x7f0807a6 is skipped here, directly after tt_forward_video at 0x7f0807a5.
   */
  public static final int tt_ic_back_light = 0x7f0807a7;
  
  public static final int tt_ic_top_again_bg = 0x7f0807a8;
  
  public static final int tt_ic_top_arrow_right = 0x7f0807a9;
  
  public static final int tt_icon_live_video = 0x7f0807aa;
  
  public static final int tt_im_fs_handle = 0x7f0807ab;
  
  public static final int tt_im_fs_tip = 0x7f0807ac;
  
  /**
   * Last gap: 0x7f0807ad is skipped. From here to the end of the class, the 105 fields take every
   * value from 0x7f0807ae to 0x7f080816 in order, the static-block value included.
   */
  public static final int tt_live_ad_loading_btn_status = 0x7f0807ae;
  
  public static final int tt_live_ad_status_icon = 0x7f0807af;
  
  public static final int tt_live_avatar_bg = 0x7f0807b0;
  
  public static final int tt_live_feed_status_icon = 0x7f0807b1;
  
  public static final int tt_live_icon_red = 0x7f0807b2;
  
  public static final int tt_live_loading = 0x7f0807b3;
  
  public static final int tt_live_video_loading_progress = 0x7f0807b4;
  
  public static final int tt_lu_backup_img = 0x7f0807b5;
  
  public static final int tt_mute = 0x7f0807b6;
  
  public static final int tt_new_pause_video = 0x7f0807b7;
  
  public static final int tt_new_play_video = 0x7f0807b8;
  
  public static final int tt_normalscreen_loading = 0x7f0807b9;
  
  public static final int tt_open_app_detail_download_btn_bg = 0x7f0807ba;
  
  public static final int tt_open_app_detail_list_item = 0x7f0807bb;
  
  public static final int tt_play_movebar_textpage = 0x7f0807bc;
  
  public static final int tt_playable_btn_bk = 0x7f0807bd;
  
  public static final int tt_playable_game_icon = 0x7f0807be;
  
  /**
   * The two star entries ending in 2 are consecutive, 0x7f0807bf and 0x7f0807c0. No entries
   * without that suffix appear here, so the 2 is simply part of each name.
   */
  public static final int tt_ratingbar_empty_star2 = 0x7f0807bf;
  
  public static final int tt_ratingbar_full_star2 = 0x7f0807c0;
  
  public static final int tt_refreshing_video_textpage = 0x7f0807c1;
  
  public static final int tt_refreshing_video_textpage_normal = 0x7f0807c2;
  
  public static final int tt_refreshing_video_textpage_pressed = 0x7f0807c3;
  
  public static final int tt_retain_gift = 0x7f0807c4;
  
  public static final int tt_reward_again_gift = 0x7f0807c5;
  
  public static final int tt_reward_auth_gold_icon = 0x7f0807c6;
  
  public static final int tt_reward_box_time_bg = 0x7f0807c7;
  
  public static final int tt_reward_browse_multi_icon = 0x7f0807c8;
  
  public static final int tt_reward_chest_box = 0x7f0807c9;
  
  public static final int tt_reward_chest_btn_bg = 0x7f0807ca;
  
  public static final int tt_reward_chest_gift2 = 0x7f0807cb;
  
  public static final int tt_reward_chest_gift_open2 = 0x7f0807cc;
  
  public static final int tt_reward_chest_tip = 0x7f0807cd;
  
  public static final int tt_reward_coin = 0x7f0807ce;
  
  public static final int tt_reward_dislike_icon = 0x7f0807cf;
  
  public static final int tt_reward_full_feedback = 0x7f0807d0;
  
  /**
   * Full-screen mute and unmute sit next to each other (0x7f0807d1, 0x7f0807d2) only because their
   * names sort together. Nothing in the numbering pairs related images.
   */
  public static final int tt_reward_full_mute = 0x7f0807d1;
  
  public static final int tt_reward_full_unmute = 0x7f0807d2;
  
  public static final int tt_right_arrow = 0x7f0807d3;
  
  public static final int tt_saas_close = 0x7f0807d4;
  
  public static final int tt_shadow_fullscreen_top = 0x7f0807d5;
  
  public static final int tt_shop_page_red_bag = 0x7f0807d6;
  
  public static final int tt_shop_page_return = 0x7f0807d7;
  
  public static final int tt_shrink_fullscreen = 0x7f0807d8;
  
  public static final int tt_shrink_video = 0x7f0807d9;
  
  public static final int tt_skip_btn = 0x7f0807da;
  
  public static final int tt_splash_ad_backup_bg = 0x7f0807db;
  
  public static final int tt_splash_ad_backup_btn_bg = 0x7f0807dc;
  
  public static final int tt_splash_arrow = 0x7f0807dd;
  
  public static final int tt_splash_card_btn_bg = 0x7f0807de;
  
  public static final int tt_splash_card_close = 0x7f0807df;
  
  public static final int tt_splash_card_feedback_bg = 0x7f0807e0;
  
  public static final int tt_splash_card_shake = 0x7f0807e1;
  
  public static final int tt_splash_click_bar_go = 0x7f0807e2;
  
  public static final int tt_splash_hand = 0x7f0807e3;
  
  public static final int tt_splash_hand2 = 0x7f0807e4;
  
  public static final int tt_splash_hand3 = 0x7f0807e5;
  
  public static final int tt_splash_mute = 0x7f0807e6;
  
  public static final int tt_splash_rock = 0x7f0807e7;
  
  public static final int tt_splash_shake_hand = 0x7f0807e8;
  
  public static final int tt_splash_slide_right_bg = 0x7f0807e9;
  
  public static final int tt_splash_slide_right_circle = 0x7f0807ea;
  
  public static final int tt_splash_slide_up_10 = 0x7f0807eb;
  
  public static final int tt_splash_slide_up_arrow = 0x7f0807ec;
  
  public static final int tt_splash_slide_up_bg = 0x7f0807ed;
  
  public static final int tt_splash_slide_up_circle = 0x7f0807ee;
  
  public static final int tt_splash_slide_up_finger = 0x7f0807ef;
  
  public static final int tt_splash_twist = 0x7f0807f0;
  
  public static final int tt_splash_unlock_btn_bg = 0x7f0807f1;
  
  public static final int tt_splash_unlock_icon_empty = 0x7f0807f2;
  
  public static final int tt_splash_unlock_image_arrow = 0x7f0807f3;
  
  public static final int tt_splash_unlock_image_go = 0x7f0807f4;
  
  public static final int tt_splash_unmute = 0x7f0807f5;
  
  public static final int tt_star = 0x7f0807f6;
  
  public static final int tt_star_empty_bg = 0x7f0807f7;
  
  public static final int tt_star_full_bg = 0x7f0807f8;
  
  public static final int tt_star_thick = 0x7f0807f9;
  
  public static final int tt_stop_movebar_textpage = 0x7f0807fa;
  
  public static final int tt_suggestion_logo = 0x7f0807fb;
  
  public static final int tt_tooltip_people = 0x7f0807fc;
  
  public static final int tt_ugen_back = 0x7f0807fd;
  
  public static final int tt_ugen_close = 0x7f0807fe;
  
  public static final int tt_ugen_logo = 0x7f0807ff;
  
  public static final int tt_ugen_muted = 0x7f080800;
  
  public static final int tt_ugen_rating_star = 0x7f080801;
  
  public static final int tt_ugen_unmuted = 0x7f080802;
  
  /**
   * Ordering follows the names, not what the images mean. tt_unmute at 0x7f080803 lies 0x4d, or
   * 77, above tt_mute at 0x7f0807b6, so related images can be far apart in number.
   */
  public static final int tt_unmute = 0x7f080803;
  
  public static final int tt_user = 0x7f080804;
  
  public static final int tt_video_close_drawable = 0x7f080805;
  
  public static final int tt_video_loading_progress_bar = 0x7f080806;
  
  public static final int tt_white_hand = 0x7f080807;
  
  public static final int tt_white_righterbackicon_titlebar = 0x7f080808;
  
  public static final int tt_white_slide_up = 0x7f080809;
  
  public static final int tt_wriggle_union = 0x7f08080a;
  
  public static final int tt_wriggle_union_white = 0x7f08080b;
  
  /**
   * The ttdownloader_ group continues straight on from tt_wriggle_union_white at 0x7f08080b, so
   * the prefix change does not open a gap.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f08080c;
  
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f08080d;
  
  public static final int ttdownloader_bg_button_blue_corner = 0x7f08080e;
  
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f08080f;
  
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080810;
  
  /**
   * Declared without an initializer, this is a blank final rather than a constant variable. javac
   * does not inline it; callers read the field after the class is initialised. It also cannot
   * serve as a switch case label or an annotation element value, unlike every other field here.
   * The compiler requires the static block below to assign it exactly once.
   */
  public static final int ttdownloader_bg_transparent;
  
  /**
   * 0x7f080812 follows the 0x7f080811 set in the static block, so the rising order still holds
   * even though that value is not written on its own declaration line.
   */
  public static final int ttdownloader_bg_white_corner = 0x7f080812;
  
  public static final int ttdownloader_dash_line = 0x7f080813;
  
  public static final int ttdownloader_icon_back_arrow = 0x7f080814;
  
  public static final int ttdownloader_icon_download = 0x7f080815;
  
  /**
   * Highest ID in the class, closing the gap-free run that began at 0x7f0807ae.
   */
  public static final int ttdownloader_icon_yes = 0x7f080816;
  
  static {
    // Runs once, when the class is initialised, so any code that reads the field sees this value.
    // Removing this assignment or adding a second one stops compilation, because a blank static
    // final must be definitely assigned exactly once in a static initializer.
    ttdownloader_bg_transparent = 0x7f080811;
  }
}
