/*
 * Maps drawable names to fixed int identifiers, one public static final constant per name, in a
 * class that holds no state and has no behaviour of its own. Every value shares the upper half
 * 0x7f07 and differs only in its low 16 bits. The fields are listed in ascending name order, and
 * their values ascend in the same order. Each field is a compile-time constant, so javac copies
 * the number into any class that reads it, and a caller compiled against an older value keeps that
 * number until it is recompiled. Because they are constant expressions, the values can also serve
 * as case labels in a switch.
 */
package com.library.middle;

/**
 * Declared final so no subclass can add or shadow constants; together with the private constructor
 * at the end, this leaves the static fields as the only way to use the class.
 */
public final class R$drawable {
  /**
   * Lowest value in the class; every field below is larger, so sorting the fields by value gives
   * back their textual order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070008;

  public static final int abc_action_bar_item_background_material = 0x7f070009;

  public static final int abc_btn_borderless_material = 0x7f07000a;

  public static final int abc_btn_check_material = 0x7f07000b;

  /**
   * Sits exactly one above abc_btn_check_material (0x7f07000b + 1 = 0x7f07000c), but adjacency
   * does not hold everywhere below, so code should not derive one identifier by adding an offset
   * to another.
   */
  public static final int abc_btn_check_material_anim = 0x7f07000c;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;

  public static final int abc_btn_colored_material = 0x7f07000f;

  public static final int abc_btn_default_mtrl_shape = 0x7f070010;

  public static final int abc_btn_radio_material = 0x7f070011;

  public static final int abc_btn_radio_material_anim = 0x7f070012;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

  public static final int abc_cab_background_internal_bg = 0x7f070017;

  public static final int abc_cab_background_top_material = 0x7f070018;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070019;

  public static final int abc_control_background_material = 0x7f07001a;

  public static final int abc_dialog_material_background = 0x7f07001b;

  public static final int abc_edit_text_material = 0x7f07001c;

  public static final int abc_ic_ab_back_material = 0x7f07001d;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;

  public static final int abc_ic_clear_material = 0x7f07001f;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;

  public static final int abc_ic_go_search_api_material = 0x7f070021;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070023;

  public static final int abc_ic_menu_overflow_material = 0x7f070024;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070027;

  public static final int abc_ic_search_api_material = 0x7f070028;

  public static final int abc_ic_voice_search_api_material = 0x7f070029;

  public static final int abc_item_background_holo_dark = 0x7f07002a;

  public static final int abc_item_background_holo_light = 0x7f07002b;

  public static final int abc_list_divider_material = 0x7f07002c;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002d;

  public static final int abc_list_focused_holo = 0x7f07002e;

  public static final int abc_list_longpressed_holo = 0x7f07002f;

  public static final int abc_list_pressed_holo_dark = 0x7f070030;

  public static final int abc_list_pressed_holo_light = 0x7f070031;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070032;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070033;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070034;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070035;

  public static final int abc_list_selector_holo_dark = 0x7f070036;

  public static final int abc_list_selector_holo_light = 0x7f070037;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070038;

  public static final int abc_popup_background_mtrl_mult = 0x7f070039;

  public static final int abc_ratingbar_indicator_material = 0x7f07003a;

  public static final int abc_ratingbar_material = 0x7f07003b;

  public static final int abc_ratingbar_small_material = 0x7f07003c;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003e;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003f;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070040;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f070041;

  public static final int abc_seekbar_thumb_material = 0x7f070042;

  public static final int abc_seekbar_tick_mark_material = 0x7f070043;

  public static final int abc_seekbar_track_material = 0x7f070044;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070045;

  public static final int abc_spinner_textfield_background_material = 0x7f070046;

  public static final int abc_star_black_48dp = 0x7f070047;

  public static final int abc_star_half_black_48dp = 0x7f070048;

  public static final int abc_switch_thumb_material = 0x7f070049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;

  public static final int abc_tab_indicator_material = 0x7f07004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;

  public static final int abc_text_cursor_material = 0x7f07004d;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004f;

  public static final int abc_text_select_handle_right_mtrl = 0x7f070050;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070054;

  public static final int abc_textfield_search_material = 0x7f070055;

  public static final int abc_vector_test = 0x7f070056;

  public static final int avd_hide_password = 0x7f070057;

  public static final int avd_show_password = 0x7f070058;

  /**
   * The step from avd_show_password at 0x7f070058 to this field at 0x7f07005a is two, not one:
   * values ascend but are not contiguous.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f07005a;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07005b;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f07005c;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07005d;

  public static final int btn_radio_off_mtrl = 0x7f07005e;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07005f;

  public static final int btn_radio_on_mtrl = 0x7f070060;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070061;

  /**
   * Another step of two, from 0x7f070061 on the previous field to 0x7f070063 here, so a loop over
   * a numeric range from the first to the last field would hit values that no field here holds.
   */
  public static final int design_fab_background = 0x7f070063;

  public static final int design_ic_visibility = 0x7f070064;

  public static final int design_ic_visibility_off = 0x7f070065;

  public static final int design_password_eye = 0x7f070066;

  public static final int design_snackbar_background = 0x7f070067;

  /** 提示弹窗相关 */
  public static final int dialog_base_bg = 0x7f070068;

  /** 权限询问弹窗相关 */
  public static final int dialog_base_permissions_btn_1 = 0x7f070069;

  /**
   * Directly follows dialog_base_permissions_btn_1 (0x7f070069 + 1 = 0x7f07006a), so the two
   * fields under that heading are numerically adjacent.
   */
  public static final int dialog_base_permissions_btn_2 = 0x7f07006a;

  /** Icon相关 */
  public static final int ic_base_aac = 0x7f070092;

  /**
   * Follows ic_base_aac at 0x7f070092 + 1; the ic_ group begins 40 above the last dialog_ value,
   * so the headings group names rather than numeric ranges.
   */
  public static final int ic_base_error = 0x7f070093;

  public static final int ic_base_ftarn = 0x7f070094;

  public static final int ic_base_m4a = 0x7f070095;

  public static final int ic_base_mp3 = 0x7f070096;

  public static final int ic_base_ogg = 0x7f070097;

  public static final int ic_base_uin = 0x7f070098;

  public static final int ic_base_wav = 0x7f070099;

  public static final int ic_clock_black_24dp = 0x7f07009a;

  public static final int ic_keyboard_black_24dp = 0x7f07009b;

  /**
   * Jumps by three from 0x7f07009b, yet still lands after ic_keyboard_black_24dp alphabetically,
   * keeping name order and value order aligned.
   */
  public static final int ic_m3_chip_check = 0x7f07009e;

  public static final int ic_m3_chip_checked_circle = 0x7f07009f;

  public static final int ic_m3_chip_close = 0x7f0700a0;

  public static final int ic_mtrl_checked_circle = 0x7f0700a1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700a2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700a3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700a4;

  /**
   * Rises by 210 (0x176 - 0xa4) from ic_mtrl_chip_close_circle, the largest gap between
   * neighbouring fields in the class; the name order still holds because "ic_" sorts before "m3_".
   */
  public static final int m3_appbar_background = 0x7f070176;

  public static final int m3_popupmenu_background_overlay = 0x7f070177;

  public static final int m3_radiobutton_ripple = 0x7f070178;

  public static final int m3_selection_control_ripple = 0x7f070179;

  public static final int m3_tabs_background = 0x7f07017a;

  public static final int m3_tabs_line_indicator = 0x7f07017b;

  public static final int m3_tabs_rounded_line_indicator = 0x7f07017c;

  public static final int m3_tabs_transparent_background = 0x7f07017d;

  /**
   * The name material_ sorts after m3_ because the digit 3 precedes the letter a, and the value
   * 0x7f07017e likewise follows 0x7f07017d.
   */
  public static final int material_cursor_drawable = 0x7f07017e;

  public static final int material_ic_calendar_black_24dp = 0x7f07017f;

  public static final int material_ic_clear_black_24dp = 0x7f070180;

  public static final int material_ic_edit_black_24dp = 0x7f070181;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070182;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070183;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070184;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070185;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070186;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070187;

  /**
   * Skips from 0x7f070187 to 0x7f070189, so mtrl_ entries start two above the last material_ entry
   * rather than one.
   */
  public static final int mtrl_dialog_background = 0x7f070189;

  public static final int mtrl_dropdown_arrow = 0x7f07018a;

  public static final int mtrl_ic_arrow_drop_down = 0x7f07018b;

  public static final int mtrl_ic_arrow_drop_up = 0x7f07018c;

  public static final int mtrl_ic_cancel = 0x7f07018d;

  public static final int mtrl_ic_error = 0x7f07018e;

  public static final int mtrl_navigation_bar_item_background = 0x7f07018f;

  public static final int mtrl_popupmenu_background = 0x7f070190;

  public static final int mtrl_popupmenu_background_overlay = 0x7f070191;

  public static final int mtrl_tabs_default_indicator = 0x7f070192;

  /**
   * The name navigation_ sorts after every mtrl_ name because a precedes t at the second letter,
   * matching the value 0x7f070193 after 0x7f070192.
   */
  public static final int navigation_empty_icon = 0x7f070193;

  public static final int notification_action_background = 0x7f070194;

  public static final int notification_bg = 0x7f070195;

  public static final int notification_bg_low = 0x7f070196;

  public static final int notification_bg_low_normal = 0x7f070197;

  public static final int notification_bg_low_pressed = 0x7f070198;

  public static final int notification_bg_normal = 0x7f070199;

  public static final int notification_bg_normal_pressed = 0x7f07019a;

  public static final int notification_icon_background = 0x7f07019b;

  public static final int notification_template_icon_bg = 0x7f07019c;

  public static final int notification_template_icon_low_bg = 0x7f07019d;

  public static final int notification_tile_bg = 0x7f07019e;

  /**
   * The name notify_ sorts after all notification_ names because i precedes y at the sixth letter,
   * and its value 0x7f07019f likewise follows 0x7f07019e.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f07019f;

  /** 对话框背景相关 */
  public static final int shape_base_dialog_bg = 0x7f0701c3;

  /** shape */
  public static final int shape_base_round_search = 0x7f0701c4;

  /**
   * One above shape_base_round_search (0x7f0701c4 + 1), so the two fields under the shape heading
   * are numerically adjacent.
   */
  public static final int shape_base_toast_bg_gray = 0x7f0701c5;

  /** 开发和测试相关 */
  public static final int test_custom_background = 0x7f0701d8;

  /**
   * Directly follows test_custom_background (0x7f0701d8 + 1 = 0x7f0701d9); the next field,
   * tooltip_frame_dark, continues the run at 0x7f0701da.
   */
  public static final int test_level_drawable = 0x7f0701d9;

  public static final int tooltip_frame_dark = 0x7f0701da;

  public static final int tooltip_frame_light = 0x7f0701db;

  /**
   * Nineteen above tooltip_frame_light (0x1ee - 0x1db = 0x13 = 19), another gap in an otherwise
   * ascending sequence.
   */
  public static final int utils_toast_bg = 0x7f0701ee;

  /**
   * Highest value in the class at 0x7f0701f3; the whole span from 0x7f070008 to here fits within
   * the low 16 bits, so every field keeps the same 0x7f07 prefix.
   */
  public static final int vtb_permission_description_popup_bg = 0x7f0701f3;

  /**
   * Private and empty, so no instance is ever created and each field is reached as
   * R$drawable.name.
   */
  private R$drawable() {}
}
