/*
 * Holds the integer identifiers for string entries, one public static final int per name, and
 * nothing else. Most are compile-time constants set where they are declared. Seven names starting
 * with download_ are blank finals that only get their values when the class is initialized.
 * Because of that, callers read those seven from this class at run time, while the other values
 * are copied into calling code when it is compiled.
 */
package com.sysazo.downloader;

public final class R$string {
    public static final int status_bar_notification_info_overflow = 2131427513;
    public static final int search_menu_title = 2131427482;
    /**
     * Blank final, set in the static block. It is not a compile-time constant, so it cannot be
     * used as a switch case label.
     */
    public static final int download_no_application_title;
    /**
     * Constant initializer, so javac copies this value into referencing classes. Changing it means
     * recompiling those classes, or they keep the old number.
     */
    public static final int download_network_error = 2131427432;
    public static final int abc_shareactionprovider_share_with_application = 2131427365;
    public static final int download_network_confirm = 2131427431;
    public static final int download_missing_title;
    public static final int abc_action_mode_done = 2131427331;
    public static final int abc_shareactionprovider_share_with = 2131427364;
    public static final int abc_searchview_description_search = 2131427361;
    public static final int download_error;
    public static final int abc_searchview_description_query = 2131427360;
    public static final int abc_searchview_description_clear = 2131427359;
    public static final int abc_activitychooserview_choose_application = 2131427333;
    public static final int download_pause_confirm = 2131427434;
    public static final int abc_prepend_shortcut_label = 2131427357;
    public static final int abc_search_hint = 2131427358;
    public static final int abc_menu_shift_shortcut_label = 2131427354;
    /**
     * Another blank final. Reading it forces class initialization, so the static block has run
     * before any caller sees it.
     */
    public static final int download_complete;
    public static final int download_status_pause;
    public static final int download_status_waiting;
    public static final int abc_menu_sym_shortcut_label = 2131427356;
    public static final int abc_font_family_subhead_material = 2131427346;
    public static final int abc_capital_off = 2131427334;
    public static final int abc_font_family_display_1_material = 2131427340;
    public static final int abc_menu_alt_shortcut_label = 2131427348;
    public static final int abc_font_family_button_material = 2131427338;
    public static final int abc_font_family_caption_material = 2131427339;
    public static final int abc_activity_chooser_view_see_all = 2131427332;
    public static final int abc_menu_ctrl_shortcut_label = 2131427349;
    public static final int abc_font_family_headline_material = 2131427344;
    /**
     * Grouped with the other download_status_ values in the static block, not assigned inline
     * here.
     */
    public static final int download_status_downloading;
    public static final int abc_menu_space_shortcut_label = 2131427355;
    public static final int abc_font_family_body_2_material = 2131427337;
    public static final int abc_font_family_title_material = 2131427347;
    public static final int abc_searchview_description_submit = 2131427362;
    public static final int abc_font_family_display_3_material = 2131427342;
    public static final int abc_menu_enter_shortcut_label = 2131427351;
    public static final int abc_searchview_description_voice = 2131427363;
    public static final int abc_font_family_body_1_material = 2131427336;
    public static final int abc_menu_meta_shortcut_label = 2131427353;
    public static final int abc_action_bar_up_description = 2131427329;
    public static final int abc_font_family_display_4_material = 2131427343;
    public static final int abc_font_family_display_2_material = 2131427341;
    public static final int abc_action_bar_home_description = 2131427328;
    public static final int abc_font_family_menu_material = 2131427345;
    public static final int abc_menu_function_shortcut_label = 2131427352;
    public static final int abc_toolbar_collapse_description = 2131427366;
    public static final int abc_menu_delete_shortcut_label = 2131427350;
    public static final int abc_action_menu_overflow_description = 2131427330;
    public static final int abc_capital_on = 2131427335;

    static {
        // Each blank final must be assigned exactly once before this initializer ends, or the
        // class fails to compile. Removing any of these seven lines breaks the build.
        download_complete = 2131427424;
        download_error = 2131427426;
        download_missing_title = 2131427430;
        download_no_application_title = 2131427433;
        download_status_downloading = 2131427437;
        download_status_pause = 2131427438;
        download_status_waiting = 2131427439;
    }
}
