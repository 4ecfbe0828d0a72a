/*
 * Maps each layout name to a fixed int identifier, one `public static final int` per layout, for
 * Android code that needs a layout ID, such as when inflating a view. All the fields are
 * constants, so nothing here runs or changes at run time, and no calls need to happen in any
 * order. Names are in alphabetical order and values rise with them. The values are not evenly
 * spaced, so each field has to be read from its own line.
 */
package com.velviria.core.action;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated and serves only as a holder for these constants. Each field is a compile-time
 * constant, so javac copies the literal value into every class that references it. If a value here
 * changes, the classes that use it must be recompiled or they keep the old number. Because the
 * fields are constant expressions, they can also be used as `case` labels in a `switch`.
 */
public  final class R$layout {
    /**
     * The values rise by one through this first run of names. For example,
     * abc_action_bar_title_item is 2131492881 and abc_action_bar_up_container is 2131492882. A new
     * field inserted here would need its own distinct value, not one already taken by a neighbour.
     */
    public static final int abc_action_bar_title_item = 2131492881;
    public static final int abc_action_bar_up_container = 2131492882;
    public static final int abc_action_menu_item_layout = 2131492883;
    public static final int abc_action_menu_layout = 2131492884;
    public static final int abc_action_mode_bar = 2131492885;
    public static final int abc_action_mode_close_item_material = 2131492886;
    public static final int abc_activity_chooser_view = 2131492887;
    public static final int abc_activity_chooser_view_list_item = 2131492888;
    public static final int abc_alert_dialog_button_bar_material = 2131492889;
    public static final int abc_alert_dialog_material = 2131492890;
    public static final int abc_alert_dialog_title_material = 2131492891;
    public static final int abc_cascading_menu_item_layout = 2131492892;
    public static final int abc_dialog_title_material = 2131492893;
    public static final int abc_expanded_menu_layout = 2131492894;
    public static final int abc_list_menu_item_checkbox = 2131492895;
    public static final int abc_list_menu_item_icon = 2131492896;
    public static final int abc_list_menu_item_layout = 2131492897;
    public static final int abc_list_menu_item_radio = 2131492898;
    public static final int abc_popup_menu_header_item_layout = 2131492899;
    public static final int abc_popup_menu_item_layout = 2131492900;
    public static final int abc_screen_content_include = 2131492901;
    public static final int abc_screen_simple = 2131492902;
    public static final int abc_screen_simple_overlay_action_mode = 2131492903;
    public static final int abc_screen_toolbar = 2131492904;
    public static final int abc_search_dropdown_item_icons_2line = 2131492905;
    public static final int abc_search_view = 2131492906;
    public static final int abc_select_dialog_material = 2131492907;
    public static final int abc_tooltip = 2131492908;
    /**
     * The sequence jumps here. abc_tooltip above is 2131492908 but activity_push_tip is
     * 2131492947, a step of 39. No value should be worked out by adding an offset to another
     * field.
     */
    public static final int activity_push_tip = 2131492947;
    public static final int activity_push_tip_dialog = 2131492948;
    public static final int alc_web_popwindow = 2131492987;
    /**
     * Another jump: alc_web_popwindow is 2131492987 and com_velviria_frame_layout is 2131493137, a
     * step of 150. The com_velviria_pay entries that follow are again consecutive, from 2131493138
     * to 2131493143.
     */
    public static final int com_velviria_frame_layout = 2131493137;
    public static final int com_velviria_pay_activity_main = 2131493138;
    public static final int com_velviria_pay_fail_dialog = 2131493139;
    public static final int com_velviria_pay_line = 2131493140;
    public static final int com_velviria_pay_list_item = 2131493141;
    public static final int com_velviria_pay_loading = 2131493142;
    public static final int com_velviria_pay_success = 2131493143;
    /**
     * custom_dialog is 2131493145 while the entry before it is 2131493143, so 2131493144 is not
     * used by any field here.
     */
    public static final int custom_dialog = 2131493145;
    public static final int design_bottom_navigation_item = 2131493146;
    public static final int design_bottom_sheet_dialog = 2131493147;
    public static final int design_layout_snackbar = 2131493148;
    public static final int design_layout_snackbar_include = 2131493149;
    public static final int design_layout_tab_icon = 2131493150;
    public static final int design_layout_tab_text = 2131493151;
    public static final int design_menu_item_action_area = 2131493152;
    public static final int design_navigation_item = 2131493153;
    public static final int design_navigation_item_header = 2131493154;
    public static final int design_navigation_item_separator = 2131493155;
    public static final int design_navigation_item_subheader = 2131493156;
    public static final int design_navigation_menu = 2131493157;
    public static final int design_navigation_menu_item = 2131493158;
    /**
     * log_window_view is 2131493538, far above design_navigation_menu_item at 2131493158. The
     * notification entries after it rise by one from 2131493611.
     */
    public static final int log_window_view = 2131493538;
    public static final int notification_action = 2131493611;
    public static final int notification_action_tombstone = 2131493612;
    public static final int notification_media_action = 2131493613;
    public static final int notification_media_cancel_action = 2131493614;
    public static final int notification_template_big_media = 2131493615;
    public static final int notification_template_big_media_custom = 2131493616;
    public static final int notification_template_big_media_narrow = 2131493617;
    public static final int notification_template_big_media_narrow_custom = 2131493618;
    public static final int notification_template_custom_big = 2131493619;
    public static final int notification_template_icon_group = 2131493620;
    public static final int notification_template_lines_media = 2131493621;
    public static final int notification_template_media = 2131493622;
    public static final int notification_template_media_custom = 2131493623;
    public static final int notification_template_part_chronometer = 2131493624;
    public static final int notification_template_part_time = 2131493625;
    public static final int notification_view = 2131493626;
    /**
     * The oms_mmc entries run in order, but not every step is one. oms_mmc_date_time_layout_new is
     * 2131493637 and oms_mmc_date_wheel is 2131493641. oms_mmc_single_pay_layout is 2131493663 and
     * oms_mmc_top_popup_layout is 2131493665.
     */
    public static final int oms_mmc_back_dialog = 2131493627;
    public static final int oms_mmc_base_layout = 2131493628;
    public static final int oms_mmc_base_layout_float_top = 2131493629;
    public static final int oms_mmc_base_timepicker = 2131493630;
    public static final int oms_mmc_bottom_bar_view = 2131493631;
    public static final int oms_mmc_bottom_item_button = 2131493632;
    public static final int oms_mmc_bottom_item_layout = 2131493633;
    public static final int oms_mmc_bottom_item_more_button = 2131493634;
    public static final int oms_mmc_bottom_more_layout = 2131493635;
    public static final int oms_mmc_date_time_layout = 2131493636;
    public static final int oms_mmc_date_time_layout_new = 2131493637;
    public static final int oms_mmc_date_wheel = 2131493641;
    public static final int oms_mmc_date_wheel_picker_dialog = 2131493642;
    public static final int oms_mmc_dialog_alert = 2131493643;
    public static final int oms_mmc_inland_dialog = 2131493644;
    public static final int oms_mmc_interstitiaad_layout = 2131493645;
    public static final int oms_mmc_load_more_default_footer = 2131493646;
    public static final int oms_mmc_lunar_date_layout = 2131493647;
    public static final int oms_mmc_lunar_date_layout_item = 2131493648;
    public static final int oms_mmc_lunar_date_picker_dialog = 2131493649;
    public static final int oms_mmc_multi_pay_layout = 2131493650;
    public static final int oms_mmc_multi_pay_layout_item = 2131493651;
    public static final int oms_mmc_network_dialog = 2131493652;
    public static final int oms_mmc_new_lingji_ad = 2131493653;
    public static final int oms_mmc_pay_prize = 2131493654;
    public static final int oms_mmc_prize_listview_item = 2131493655;
    public static final int oms_mmc_ptr_classic_default_header = 2131493656;
    public static final int oms_mmc_ptr_simple_loading = 2131493657;
    public static final int oms_mmc_pull_refresh_header = 2131493658;
    public static final int oms_mmc_push_download_notify_layout = 2131493659;
    public static final int oms_mmc_push_remind_info = 2131493660;
    public static final int oms_mmc_rotation_layout = 2131493661;
    public static final int oms_mmc_simple_top_popup_item = 2131493662;
    public static final int oms_mmc_single_pay_layout = 2131493663;
    public static final int oms_mmc_top_popup_layout = 2131493665;
    public static final int oms_mmc_top_view = 2131493666;
    public static final int oms_mmc_webbrowser = 2131493667;
    public static final int oms_mmc_webbrowser_no_webview = 2131493668;
    public static final int oms_mmc_webbrowser_reload_layout = 2131493669;
    public static final int pay_coupon_fragment = 2131493670;
    public static final int pay_coupon_list_item = 2131493671;
    public static final int pay_dialog_loading = 2131493672;
    public static final int pay_dialog_sure_false = 2131493673;
    public static final int pay_footer_view = 2131493674;
    /**
     * pay_footer_view is 2131493674 and pay_list_item is 2131493678, a step of four. Code that
     * matches layouts by ID must compare against these exact fields, not assume a run of
     * consecutive values.
     */
    public static final int pay_list_item = 2131493678;
    public static final int pay_list_item_header = 2131493679;
    public static final int pay_loadstatus_view = 2131493680;
    /**
     * pay_loadstatus_view and pay_loadstatus_view2 are separate constants with adjacent values,
     * 2131493680 and 2131493681. Passing one where the other is meant would still compile.
     */
    public static final int pay_loadstatus_view2 = 2131493681;
    public static final int pay_main_activity = 2131493682;
    public static final int pay_main_fragment = 2131493683;
    public static final int permission_dialog_layout = 2131493685;
    /**
     * The select_dialog entries are consecutive again, from 2131493736 to 2131493738, after a gap
     * from permission_dialog_layout at 2131493685.
     */
    public static final int select_dialog_item_material = 2131493736;
    public static final int select_dialog_multichoice_material = 2131493737;
    public static final int select_dialog_singlechoice_material = 2131493738;
    public static final int support_simple_spinner_dropdown_item = 2131493742;
    /**
     * This is the last field in name order and has the highest value, 2131493746. A name that
     * sorts after it would go below it.
     */
    public static final int tv = 2131493746;

    /**
     * Being private and empty, this constructor can only be called from inside the class. No code
     * here calls it, so no instance of the class is ever created.
     */
    private R$layout() {
    }
}
