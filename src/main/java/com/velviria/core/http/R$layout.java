/*
 * Maps layout names to int identifiers that callers pass instead of strings. The class holds only
 * static final int constants. Every value shares the upper half 0x7f0c and differs only in its
 * lower 16 bits. Values rise in declaration order, which is also alphabetical order of the names.
 * No field has any state or behaviour beyond its constant value, so no call order or setup is
 * involved.
 */
package com.velviria.core.http;

/**
 * Marked final, and with only a private constructor, the class is a pure namespace: it cannot be
 * subclassed or instantiated, and its constants are reached statically. Because each field is a
 * compile-time constant of primitive type, javac copies the literal value into every class that
 * reads it, rather than loading this class at run time. Changing a value here therefore has no
 * effect on already compiled callers until they are rebuilt too.
 */
public final class R$layout {
    /**
     * The abc_ group starts the table and runs without gaps from 0x7f0c0011 to 0x7f0c002c. That is
     * 28 consecutive values, one per name, in the same alphabetical order as the names.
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
     * The numbering jumps here from 0x7f0c002c to 0x7f0c0053. The values are unique and ordered
     * but not contiguous, so code must not compute one identifier from another by adding offsets.
     */
    public static final int activity_push_tip = 0x7f0c0053;
    public static final int activity_push_tip_dialog = 0x7f0c0054;
    public static final int alc_web_popwindow = 0x7f0c007b;
    /**
     * The com_velviria_ names take seven consecutive values, 0x7f0c0111 through 0x7f0c0117, with
     * the pay-related ones sorted by the word after pay_.
     */
    public static final int com_velviria_frame_layout = 0x7f0c0111;
    public static final int com_velviria_pay_activity_main = 0x7f0c0112;
    public static final int com_velviria_pay_fail_dialog = 0x7f0c0113;
    public static final int com_velviria_pay_line = 0x7f0c0114;
    public static final int com_velviria_pay_list_item = 0x7f0c0115;
    public static final int com_velviria_pay_loading = 0x7f0c0116;
    public static final int com_velviria_pay_success = 0x7f0c0117;
    public static final int custom_dialog = 0x7f0c0119;
    /**
     * The design_ entries are again contiguous, 0x7f0c011a through 0x7f0c0126, directly after
     * custom_dialog at 0x7f0c0119.
     */
    public static final int design_bottom_navigation_item = 0x7f0c011a;
    public static final int design_bottom_sheet_dialog = 0x7f0c011b;
    public static final int design_layout_snackbar = 0x7f0c011c;
    public static final int design_layout_snackbar_include = 0x7f0c011d;
    public static final int design_layout_tab_icon = 0x7f0c011e;
    public static final int design_layout_tab_text = 0x7f0c011f;
    public static final int design_menu_item_action_area = 0x7f0c0120;
    public static final int design_navigation_item = 0x7f0c0121;
    public static final int design_navigation_item_header = 0x7f0c0122;
    public static final int design_navigation_item_separator = 0x7f0c0123;
    public static final int design_navigation_item_subheader = 0x7f0c0124;
    public static final int design_navigation_menu = 0x7f0c0125;
    public static final int design_navigation_menu_item = 0x7f0c0126;
    /**
     * This single entry sits between large gaps on both sides, 0x7f0c0126 before and 0x7f0c02eb
     * after. Its neighbours give no hint of its value.
     */
    public static final int log_window_view = 0x7f0c02a2;
    /**
     * The notification_ run, from 0x7f0c02eb to 0x7f0c02fa, has no holes. notification_view closes
     * it immediately before the oms_mmc_ entries begin.
     */
    public static final int notification_action = 0x7f0c02eb;
    public static final int notification_action_tombstone = 0x7f0c02ec;
    public static final int notification_media_action = 0x7f0c02ed;
    public static final int notification_media_cancel_action = 0x7f0c02ee;
    public static final int notification_template_big_media = 0x7f0c02ef;
    public static final int notification_template_big_media_custom = 0x7f0c02f0;
    public static final int notification_template_big_media_narrow = 0x7f0c02f1;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c02f2;
    public static final int notification_template_custom_big = 0x7f0c02f3;
    public static final int notification_template_icon_group = 0x7f0c02f4;
    public static final int notification_template_lines_media = 0x7f0c02f5;
    public static final int notification_template_media = 0x7f0c02f6;
    public static final int notification_template_media_custom = 0x7f0c02f7;
    public static final int notification_template_part_chronometer = 0x7f0c02f8;
    public static final int notification_template_part_time = 0x7f0c02f9;
    public static final int notification_view = 0x7f0c02fa;
    public static final int oms_mmc_back_dialog = 0x7f0c02fb;
    public static final int oms_mmc_base_layout = 0x7f0c02fc;
    public static final int oms_mmc_base_layout_float_top = 0x7f0c02fd;
    public static final int oms_mmc_base_timepicker = 0x7f0c02fe;
    public static final int oms_mmc_bottom_bar_view = 0x7f0c02ff;
    public static final int oms_mmc_bottom_item_button = 0x7f0c0300;
    public static final int oms_mmc_bottom_item_layout = 0x7f0c0301;
    public static final int oms_mmc_bottom_item_more_button = 0x7f0c0302;
    public static final int oms_mmc_bottom_more_layout = 0x7f0c0303;
    public static final int oms_mmc_date_time_layout = 0x7f0c0304;
    public static final int oms_mmc_date_time_layout_new = 0x7f0c0305;
    /**
     * The oms_mmc_ sequence skips 0x7f0c0306 to 0x7f0c0308 between oms_mmc_date_time_layout_new
     * and this name. It skips again at 0x7f0c0320 before oms_mmc_top_popup_layout. Those gaps
     * belong to no field here, so no name in this class resolves to them.
     */
    public static final int oms_mmc_date_wheel = 0x7f0c0309;
    public static final int oms_mmc_date_wheel_picker_dialog = 0x7f0c030a;
    public static final int oms_mmc_dialog_alert = 0x7f0c030b;
    public static final int oms_mmc_inland_dialog = 0x7f0c030c;
    public static final int oms_mmc_interstitiaad_layout = 0x7f0c030d;
    public static final int oms_mmc_load_more_default_footer = 0x7f0c030e;
    public static final int oms_mmc_lunar_date_layout = 0x7f0c030f;
    public static final int oms_mmc_lunar_date_layout_item = 0x7f0c0310;
    public static final int oms_mmc_lunar_date_picker_dialog = 0x7f0c0311;
    public static final int oms_mmc_multi_pay_layout = 0x7f0c0312;
    public static final int oms_mmc_multi_pay_layout_item = 0x7f0c0313;
    public static final int oms_mmc_network_dialog = 0x7f0c0314;
    public static final int oms_mmc_new_lingji_ad = 0x7f0c0315;
    public static final int oms_mmc_pay_prize = 0x7f0c0316;
    public static final int oms_mmc_prize_listview_item = 0x7f0c0317;
    public static final int oms_mmc_ptr_classic_default_header = 0x7f0c0318;
    public static final int oms_mmc_ptr_simple_loading = 0x7f0c0319;
    public static final int oms_mmc_pull_refresh_header = 0x7f0c031a;
    public static final int oms_mmc_push_download_notify_layout = 0x7f0c031b;
    public static final int oms_mmc_push_remind_info = 0x7f0c031c;
    public static final int oms_mmc_rotation_layout = 0x7f0c031d;
    public static final int oms_mmc_simple_top_popup_item = 0x7f0c031e;
    public static final int oms_mmc_single_pay_layout = 0x7f0c031f;
    public static final int oms_mmc_top_popup_layout = 0x7f0c0321;
    public static final int oms_mmc_top_view = 0x7f0c0322;
    public static final int oms_mmc_webbrowser = 0x7f0c0323;
    public static final int oms_mmc_webbrowser_no_webview = 0x7f0c0324;
    public static final int oms_mmc_webbrowser_reload_layout = 0x7f0c0325;
    /**
     * The pay_ entries skip from 0x7f0c032a to 0x7f0c032e after pay_footer_view, then continue
     * contiguously to pay_main_fragment at 0x7f0c0333.
     */
    public static final int pay_coupon_fragment = 0x7f0c0326;
    public static final int pay_coupon_list_item = 0x7f0c0327;
    public static final int pay_dialog_loading = 0x7f0c0328;
    public static final int pay_dialog_sure_false = 0x7f0c0329;
    public static final int pay_footer_view = 0x7f0c032a;
    public static final int pay_list_item = 0x7f0c032e;
    public static final int pay_list_item_header = 0x7f0c032f;
    public static final int pay_loadstatus_view = 0x7f0c0330;
    /**
     * This name differs from the previous one only by a trailing digit, but the two are separate
     * constants with distinct values, 0x7f0c0330 and 0x7f0c0331.
     */
    public static final int pay_loadstatus_view2 = 0x7f0c0331;
    public static final int pay_main_activity = 0x7f0c0332;
    public static final int pay_main_fragment = 0x7f0c0333;
    public static final int permission_dialog_layout = 0x7f0c0335;
    public static final int select_dialog_item_material = 0x7f0c0368;
    public static final int select_dialog_multichoice_material = 0x7f0c0369;
    public static final int select_dialog_singlechoice_material = 0x7f0c036a;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c036e;
    /**
     * 0x7f0c0372 is the largest value in the table, so any new name sorting after this one would
     * extend the ascending sequence at the end.
     */
    public static final int tv = 0x7f0c0372;

    /**
     * The private constructor is the only constructor, so no instance can be created from outside
     * the class. Any use goes through the static fields directly.
     */
    private R$layout() {
    }
}
