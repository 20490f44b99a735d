/*
 * Holds a flat table of named int id constants in one holder class, so other code can refer to
 * each id by name instead of by its number. Each field is a static final int set from a literal,
 * which makes it a compile-time constant that the Java compiler copies into every class that reads
 * it. Editing a value here therefore has no effect on those callers until they are recompiled too.
 * The class has no methods and no state beyond these constants.
 */
package app.resources3;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the implicit
 * public one still allows instances, but every member is static and an instance carries nothing.
 */
public final class ResourceIds {

    /**
     * This is the only entry listed out of ascending numeric order. Its value 2131558537 falls
     * between fragment_changelog (2131558536) and fragment_manage_folders (2131558538), so code
     * that assumes listing order matches numeric order breaks on this line.
     */
    public static final int fragment_contact_permission_dialog = 2131558537;
    public static final int about_library = 2131558428;
    public static final int account_dialog_fragment = 2131558429;
    public static final int account_list = 2131558430;
    public static final int account_list_item = 2131558431;
    public static final int account_list_select_item = 2131558432;
    public static final int account_setup_account_type = 2131558433;
    public static final int account_setup_basics = 2131558434;
    public static final int account_setup_check_settings = 2131558435;
    public static final int account_setup_composition = 2131558436;
    public static final int account_setup_incoming = 2131558437;
    public static final int account_setup_outgoing = 2131558438;
    public static final int account_spinner_dropdown_item = 2131558439;
    public static final int account_spinner_item = 2131558440;
    public static final int accounts_item = 2131558441;
    public static final int activity_account_settings = 2131558442;
    public static final int activity_delete_data = 2131558443;
    public static final int activity_disposable_set_launcher_notification = 2131558444;
    public static final int activity_disposable_set_launcher_notification_small = 2131558445;
    /**
     * Values are not contiguous. Here they jump from 2131558445 to 2131558448, and similar gaps
     * appear further down, so no id can be derived by adding an offset to a neighbouring one.
     */
    public static final int activity_login = 2131558448;
    public static final int activity_manage_folders = 2131558450;
    public static final int activity_oauth_web = 2131558451;
    public static final int activity_onboarding = 2131558452;
    public static final int activity_others = 2131558453;
    public static final int activity_push_info = 2131558454;
    public static final int activity_recent_changes = 2131558455;
    public static final int activity_settings = 2131558456;
    public static final int changelog_list_change_item = 2131558480;
    public static final int changelog_list_release_item = 2131558481;
    public static final int choose_identity_item = 2131558482;
    public static final int client_certificate_spinner = 2131558483;
    public static final int completed_notification = 2131558487;
    public static final int completed_notification_v31 = 2131558488;
    public static final int crypto_key_transfer = 2131558490;
    public static final int custom_toast_layout = 2131558492;
    public static final int dialog_dorlelor_prefer_encrypt = 2131558515;
    public static final int dialog_loading = 2131558516;
    public static final int dialog_openkeychain_info = 2131558517;
    public static final int drawer_contents = 2131558518;
    public static final int drawer_folder_list_item = 2131558519;
    public static final int edit_identity = 2131558521;
    public static final int email_drawer = 2131558522;
    public static final int email_overlay_layout = 2131558523;
    public static final int empty_message_view = 2131558524;
    public static final int feature_shortcut_notification = 2131558528;
    public static final int feature_shortcut_notification_below_12 = 2131558529;
    public static final int feature_shortcut_notification_small = 2131558530;
    public static final int foldable_linearlayout = 2131558532;
    public static final int folder_list = 2131558533;
    public static final int folder_list_item = 2131558534;
    public static final int fragment_about = 2131558535;
    public static final int fragment_changelog = 2131558536;
    public static final int fragment_manage_folders = 2131558538;
    public static final int fragment_notification_permission_dialog = 2131558539;
    public static final int fragment_push_info = 2131558540;
    public static final int fragment_settings_export = 2131558541;
    public static final int fragment_settings_import = 2131558542;
    public static final int fragment_settings_list = 2131558543;
    public static final int fragment_welcome_message = 2131558544;
    public static final int general_settings = 2131558545;
    public static final int layout_ai_guide = 2131558552;
    public static final int layout_dialog_ai_check = 2131558553;
    public static final int layout_include_ai_button = 2131558554;
    public static final int layout_include_ai_button_with_elevation = 2131558555;
    public static final int list_content_simple = 2131558561;
    public static final int login_list_item = 2131558562;
    public static final int login_reminder_fragment = 2131558563;
    public static final int mail_drawer_item = 2131558569;
    /**
     * This is the largest jump in the table: message is 2131558623, 54 above mail_drawer_item at
     * 2131558569.
     */
    public static final int message = 2131558623;
    public static final int message_compose = 2131558624;
    public static final int message_compose_attachment = 2131558625;
    public static final int message_compose_content = 2131558626;
    public static final int message_compose_recipients = 2131558627;
    public static final int message_container = 2131558628;
    public static final int message_content_crypto_cancelled = 2131558629;
    public static final int message_content_crypto_error = 2131558630;
    public static final int message_content_crypto_incomplete = 2131558631;
    public static final int message_content_crypto_no_provider = 2131558632;
    public static final int message_crypto_info_dialog = 2131558633;
    public static final int message_list = 2131558634;
    public static final int message_list_fragment = 2131558635;
    public static final int message_list_item = 2131558636;
    public static final int message_list_item_footer = 2131558637;
    public static final int message_list_item_title = 2131558638;
    public static final int message_main_layout = 2131558643;
    public static final int message_search_list = 2131558644;
    public static final int message_view_attachment = 2131558645;
    public static final int message_view_attachment_locked = 2131558646;
    public static final int message_view_container = 2131558647;
    public static final int message_view_header = 2131558648;
    public static final int message_view_headers = 2131558649;
    public static final int message_view_headers_activity = 2131558650;
    public static final int native_ad_in_list = 2131558683;
    public static final int native_ad_result_layout = 2131558684;
    public static final int native_ad_result_layout_base = 2131558685;
    public static final int noti_guide_below_31_l = 2131558686;
    public static final int openpgp_enabled_error_dialog = 2131558694;
    public static final int openpgp_encrypt_description_dialog = 2131558695;
    public static final int openpgp_inline_dialog = 2131558696;
    public static final int openpgp_sign_only_dialog = 2131558697;
    /**
     * From here numeric order and alphabetical order of names differ. prilaren_native_ad_list_item
     * (2131558704) comes just before password_prompt_dialog (2131558705), and
     * dialog_dorlelor_prefer_encrypt likewise precedes dialog_loading. Re-sorting the fields by
     * name would therefore scramble the ascending values.
     */
    public static final int prilaren_native_ad_list_item = 2131558704;
    public static final int password_prompt_dialog = 2131558705;
    public static final int preference_vibration_pattern_item = 2131558720;
    public static final int preference_vibration_switch_item = 2131558721;
    public static final int preference_vibration_times_item = 2131558722;
    public static final int recipient_alternate_item = 2131558729;
    public static final int recipient_dropdown_item = 2131558730;
    public static final int recipient_token_item = 2131558731;
    public static final int reminder_login_notification = 2131558732;
    public static final int select_openpgp_app_item = 2131558741;
    public static final int send_notification = 2131558742;
    public static final int send_notification_v31 = 2131558743;
    public static final int settings_export_account_list_item = 2131558744;
    public static final int settings_export_general_list_item = 2131558745;
    public static final int settings_import_account_list_item = 2131558746;
    public static final int settings_import_general_list_item = 2131558747;
    public static final int status_indicator = 2131558748;
    public static final int text_divider_list_item = 2131558750;
    public static final int text_icon_list_item = 2131558751;
    public static final int update_new_version_dialog = 2131558760;
    public static final int upgrade_databases = 2131558761;
    public static final int wizard_cancel = 2131558763;
    public static final int wizard_done = 2131558764;
    public static final int wizard_next = 2131558765;
    public static final int wizard_setup = 2131558766;
    /**
     * 2131558767 is the highest value in the table and 2131558428 for about_library is the lowest,
     * so every value lies between them. No two fields share a value, so each name maps to exactly
     * one number and back.
     */
    public static final int wizard_welcome = 2131558767;
}
