/*
 * Gives each screen, on-screen widget and screen-to-screen move a fixed int ID that other code can
 * reference by name. The class has no methods and no mutable state. Each field is a public static
 * final int set from a literal, so the Java compiler copies the number into any class that reads
 * it; changing a value here only reaches those classes after they are recompiled too. Names run in
 * ASCII order, and the values climb along that order with gaps between them, so an ID has to be
 * taken by name rather than worked out from a neighbour.
 */
package app.resources3;

/**
 * Resource IDs of views, navigation destinations and navigation actions.
 */
public final class ViewIds {
    /**
     * The first and smallest ID here. aboutScreen comes before about_privacy because uppercase 'S'
     * (83) sorts below '_' (95), and their values 2131361807 and 2131361808 follow that order.
     */
    public static final int aboutScreen = 2131361807;
    public static final int about_privacy = 2131361808;
    /**
     * There is a gap of 36 between about_privacy (2131361808) and this ID (2131361844).
     * about_privacy + 1 gives 2131361809, which is not this field, so IDs can't be derived by
     * adding an offset.
     */
    public static final int accountDisplayName = 2131361844;
    public static final int accountEmail = 2131361845;
    public static final int accountSettingsContainer = 2131361846;
    public static final int accountSpinner = 2131361847;
    /**
     * account_allow_client_certificate (2131361848) comes right after accountSpinner (2131361847).
     * Every camelCase "account..." name sorts ahead of the "account_" names because its next
     * character is a letter below '_'.
     */
    public static final int account_allow_client_certificate = 2131361848;
    public static final int account_always_bcc = 2131361849;
    public static final int account_auth_type = 2131361850;
    public static final int account_auth_type_label = 2131361851;
    public static final int account_client_certificate = 2131361852;
    public static final int account_client_certificate_spinner = 2131361853;
    public static final int account_email = 2131361854;
    public static final int account_name = 2131361855;
    /**
     * The password field and its enclosing layout have separate IDs, 2131361856 and 2131361857. A
     * lookup with one will not return the other, so code that needs the wrapper must use
     * account_password_layout.
     */
    public static final int account_password = 2131361856;
    public static final int account_password_layout = 2131361857;
    public static final int account_platform = 2131361858;
    public static final int account_port = 2131361859;
    public static final int account_require_login = 2131361860;
    public static final int account_require_login_settings = 2131361861;
    public static final int account_security_type = 2131361862;
    public static final int account_server = 2131361863;
    public static final int account_server_layout = 2131361864;
    public static final int account_signature = 2131361865;
    public static final int account_signature_layout = 2131361866;
    /**
     * The signature-location trio uses 2131361867 to 2131361869. Because these are compile-time
     * constant ints, they can be used directly as case labels in a switch on a view ID. "after"
     * sorts before "before", so the after-quoted option gets the lower number.
     */
    public static final int account_signature_location = 2131361867;
    public static final int account_signature_location_after_quoted_text = 2131361868;
    public static final int account_signature_location_before_quoted_text = 2131361869;
    public static final int account_signature_use = 2131361870;
    public static final int account_username = 2131361871;
    /**
     * accounts_item_layout (2131361872) follows account_username (2131361871) because 's' (115)
     * sorts above '_' (95). A plural name and a singular one can therefore end up next to each
     * other with unrelated roles.
     */
    public static final int accounts_item_layout = 2131361872;
    /**
     * Action names spell source_to_target. For example, aboutScreen (2131361807) and
     * changelogScreen (2131362105) each have their own value, and this action's value, 2131361877,
     * differs from both. Passing a destination ID where an action ID is expected therefore selects
     * a different entry.
     */
    public static final int action_aboutScreen_to_changelogScreen = 2131361877;
    public static final int action_manageFoldersScreen_to_folderSettingsScreen = 2131361889;
    public static final int action_settingsListScreen_to_aboutScreen = 2131361895;
    /**
     * addAccountScreen and newAddAccountScreen are separate targets with actions 2131361896 and
     * 2131361898. Code that switches between the two flows must pick the matching action constant;
     * the two numbers are not interchangeable.
     */
    public static final int action_settingsListScreen_to_addAccountScreen = 2131361896;
    public static final int action_settingsListScreen_to_generalSettingsScreen = 2131361897;
    public static final int action_settingsListScreen_to_newAddAccountScreen = 2131361898;
    public static final int action_settingsListScreen_to_othersScreen = 2131361899;
    /**
     * This action's name ends in requestDeleteData, while the destination field below is
     * requestDeleteDataScreen (2131362839). Look up the target by its exact field name rather than
     * by adding "Screen" to the action suffix.
     */
    public static final int action_settingsListScreen_to_requestDeleteData = 2131361900;
    public static final int action_settingsListScreen_to_settingsExportScreen = 2131361901;
    public static final int action_settingsListScreen_to_settingsImportScreen = 2131361902;
    /**
     * action_share (2131361903) has no _to_ form. It sits between the settingsListScreen actions
     * (up to 2131361902) and the welcomeScreen actions (from 2131361906) only because "s" sorts
     * below "w".
     */
    public static final int action_share = 2131361903;
    public static final int action_welcomeScreen_to_addAccountScreen = 2131361906;
    public static final int action_welcomeScreen_to_messageListScreen = 2131361907;
    public static final int action_welcomeScreen_to_newAddAccountScreen = 2131361908;
    public static final int action_welcomeScreen_to_settingsImportScreen = 2131361909;
    /**
     * The ad_ group spans 2131361912 to 2131361925 with holes, for example from ad_choice
     * (2131361914) to ad_desc (2131361917). Index loops over this range would hit numbers no field
     * declares.
     */
    public static final int ad_action = 2131361912;
    public static final int ad_body = 2131361913;
    public static final int ad_choice = 2131361914;
    public static final int ad_desc = 2131361917;
    public static final int ad_headline = 2131361918;
    public static final int ad_icon = 2131361919;
    public static final int ad_image = 2131361920;
    public static final int ad_options_view = 2131361921;
    public static final int ad_title = 2131361925;
    /**
     * addAccountScreen (2131361928) follows ad_title because "ad_" beats "add" at the third
     * character ('_' 95 versus 'd' 100). add_attachment then follows, since 'A' (65) sorts below
     * '_'.
     */
    public static final int addAccountScreen = 2131361928;
    public static final int add_attachment = 2131361929;
    public static final int add_from_contacts = 2131361930;
    /**
     * The alternate_ fields form an unbroken run from 2131361984 to 2131361994, one number per
     * field. A gap of 54 separates this run from add_from_contacts (2131361930).
     */
    public static final int alternate_address = 2131361984;
    public static final int alternate_address_label = 2131361985;
    public static final int alternate_contact_photo = 2131361986;
    public static final int alternate_container_header = 2131361987;
    public static final int alternate_container_item = 2131361988;
    public static final int alternate_crypto_status = 2131361989;
    public static final int alternate_crypto_status_icon = 2131361990;
    public static final int alternate_crypto_status_simple = 2131361991;
    public static final int alternate_header_label = 2131361992;
    public static final int alternate_header_name = 2131361993;
    public static final int alternate_remove = 2131361994;
    public static final int answered = 2131362007;
    public static final int archive = 2131362031;
    public static final int attachment = 2131362034;
    public static final int attachment_delete = 2131362035;
    public static final int attachment_name = 2131362036;
    public static final int attachment_preview = 2131362037;
    public static final int attachment_size = 2131362038;
    public static final int attachment_stub = 2131362039;
    public static final int attachment_type = 2131362040;
    public static final int attachments = 2131362041;
    public static final int attachments_container = 2131362042;
    public static final int av_mail_load = 2131362048;
    public static final int background = 2131362051;
    public static final int background_position_helper = 2131362052;
    /**
     * barrier_button (2131362058) and buttonBarrier (2131362083) are distinct IDs 25 apart despite
     * their similar names. Each must be matched to the exact name used where the view is declared.
     */
    public static final int barrier_button = 2131362058;
    /**
     * Each bcc and cc recipient field has four IDs, in the order base, divider, label, wrapper:
     * 2131362060 to 2131362063 for bcc and 2131362092 to 2131362095 for cc. The to field further
     * down has three: to, to_label and to_wrapper.
     */
    public static final int bcc = 2131362060;
    public static final int bcc_divider = 2131362061;
    public static final int bcc_label = 2131362062;
    public static final int bcc_wrapper = 2131362063;
    public static final int bg_search = 2131362067;
    public static final int bottomBar = 2131362070;
    public static final int buttonBarrier = 2131362083;
    public static final int call_to_action = 2131362088;
    public static final int cancel = 2131362089;
    public static final int cc = 2131362092;
    public static final int cc_divider = 2131362093;
    public static final int cc_label = 2131362094;
    public static final int cc_wrapper = 2131362095;
    public static final int change_text = 2131362104;
    /**
     * changelogScreen is also the target named by action_aboutScreen_to_changelogScreen. Its state
     * views changelog_error, changelog_list and changelog_loading take the next three values,
     * 2131362106 to 2131362108.
     */
    public static final int changelogScreen = 2131362105;
    public static final int changelog_error = 2131362106;
    public static final int changelog_list = 2131362107;
    public static final int changelog_loading = 2131362108;
    public static final int checkBox = 2131362109;
    public static final int chip = 2131362112;
    /**
     * The cl_ run climbs by one from 2131362116 to 2131362123. Its order (empty, error, guide,
     * load, login_google, mail_load, network, success) is alphabetical and implies no sequence of
     * screen states.
     */
    public static final int cl_empty = 2131362116;
    public static final int cl_error = 2131362117;
    public static final int cl_guide = 2131362118;
    public static final int cl_load = 2131362119;
    public static final int cl_login_google = 2131362120;
    public static final int cl_mail_load = 2131362121;
    public static final int cl_network = 2131362122;
    public static final int cl_success = 2131362123;
    public static final int clear_local_folder = 2131362126;
    public static final int client_certificate_spinner_button = 2131362128;
    public static final int client_certificate_spinner_delete = 2131362129;
    /**
     * closeButton (2131362133) and close_btn (2131362134) are separate IDs one apart. A lookup
     * must use the one matching the view; taking the other returns nothing or a different view.
     */
    public static final int closeButton = 2131362133;
    public static final int close_btn = 2131362134;
    public static final int compose = 2131362145;
    public static final int configureNotificationButton = 2131362148;
    public static final int contact_badge = 2131362152;
    public static final int contact_crypto_status = 2131362153;
    /**
     * The green, orange and red status fields are not adjacent (2131362154, 2131362159,
     * 2131362160). The icon variants sort between them because "icon" falls between "green" and
     * "orange".
     */
    public static final int contact_crypto_status_green = 2131362154;
    public static final int contact_crypto_status_icon = 2131362155;
    public static final int contact_crypto_status_icon_simple = 2131362156;
    public static final int contact_crypto_status_icon_simple_enabled = 2131362157;
    public static final int contact_crypto_status_icon_simple_error = 2131362158;
    public static final int contact_crypto_status_orange = 2131362159;
    public static final int contact_crypto_status_red = 2131362160;
    public static final int contact_photo = 2131362161;
    public static final int contact_picture = 2131362162;
    public static final int contact_picture_container = 2131362163;
    public static final int container = 2131362164;
    public static final int content = 2131362165;
    public static final int copy = 2131362172;
    /**
     * The crypto_ fields fill 2131362176 through 2131362194, nineteen consecutive values for
     * nineteen fields, with no holes.
     */
    public static final int crypto_cancelled_retry = 2131362176;
    public static final int crypto_error_icon = 2131362177;
    public static final int crypto_error_text = 2131362178;
    public static final int crypto_error_title = 2131362179;
    public static final int crypto_info_text = 2131362180;
    public static final int crypto_info_title = 2131362181;
    public static final int crypto_info_top_icon_1 = 2131362182;
    public static final int crypto_settings = 2131362183;
    public static final int crypto_special_inline = 2131362184;
    public static final int crypto_special_mode = 2131362185;
    public static final int crypto_special_sign_only = 2131362186;
    public static final int crypto_special_sign_only_inline = 2131362187;
    public static final int crypto_status = 2131362188;
    public static final int crypto_status_anchor = 2131362189;
    public static final int crypto_status_disabled = 2131362190;
    public static final int crypto_status_enabled = 2131362191;
    public static final int crypto_status_error = 2131362192;
    public static final int crypto_status_icon = 2131362193;
    public static final int crypto_status_trusted = 2131362194;
    public static final int cv_ai = 2131362199;
    public static final int cv_root = 2131362200;
    public static final int databaseUpgradeProgress = 2131362202;
    public static final int databaseUpgradeText = 2131362203;
    public static final int date = 2131362204;
    public static final int delete = 2131362219;
    public static final int delete_account = 2131362220;
    public static final int description = 2131362223;
    public static final int deselect_all = 2131362224;
    /**
     * The dialog_ run goes from 2131362231 to 2131362239 but skips 2131362233. Numbering can't be
     * used to count or enumerate these dialogs.
     */
    public static final int dialog_account_setup_error = 2131362231;
    public static final int dialog_attachment_progress = 2131362232;
    public static final int dialog_confirm_delete = 2131362234;
    public static final int dialog_confirm_empty_trash = 2131362235;
    public static final int dialog_confirm_mark_all_as_read = 2131362236;
    public static final int dialog_confirm_spam = 2131362237;
    public static final int dialog_loading_view = 2131362238;
    public static final int dialog_rl = 2131362239;
    public static final int disablePushButton = 2131362246;
    public static final int disablePushText = 2131362247;
    public static final int discard = 2131362249;
    /**
     * The display_ options take 2131362251 to 2131362254. "1st_and_2nd" sorts before "1st_class"
     * because 'a' is below 'c'.
     */
    public static final int display_1st_and_2nd_class = 2131362251;
    public static final int display_1st_class = 2131362252;
    public static final int display_all = 2131362253;
    public static final int display_not_second_class = 2131362254;
    public static final int divider = 2131362255;
    public static final int done = 2131362256;
    public static final int down = 2131362257;
    public static final int download_remainder = 2131362258;
    public static final int drag_handle = 2131362267;
    public static final int drawerLayout = 2131362268;
    public static final int drawer_list_folder_item = 2131362269;
    public static final int ed_search = 2131362278;
    public static final int edit = 2131362280;
    public static final int edit_as_new_message = 2131362283;
    public static final int edit_identity_save = 2131362284;
    public static final int email = 2131362288;
    public static final int empty_trash = 2131362291;
    public static final int exportButton = 2131362306;
    public static final int exportLogs = 2131362307;
    public static final int expunge = 2131362308;
    /**
     * The jump from 2131362316 here to fl_account at 2131362332 is 16. Neighbouring fields can
     * differ by far more than one.
     */
    public static final int filter_folders = 2131362316;
    public static final int fl_account = 2131362332;
    public static final int fl_ad_icon = 2131362333;
    public static final int flag = 2131362334;
    public static final int flagged = 2131362335;
    /**
     * foldableContainer through foldableText take 2131362340 to 2131362343.
     * foldable_advanced_options follows at 2131362344, since the camelCase letters all sort below
     * '_'.
     */
    public static final int foldableContainer = 2131362340;
    public static final int foldableControl = 2131362341;
    public static final int foldableIcon = 2131362342;
    public static final int foldableText = 2131362343;
    public static final int foldable_advanced_options = 2131362344;
    public static final int folderList = 2131362346;
    public static final int folderSettingsScreen = 2131362347;
    public static final int folder_icon = 2131362348;
    public static final int folder_list_item_layout = 2131362349;
    public static final int folder_name = 2131362350;
    public static final int forward = 2131362352;
    public static final int forward_as_attachment = 2131362353;
    public static final int forwarded = 2131362354;
    public static final int fragment_container = 2131362357;
    public static final int from = 2131362359;
    public static final int from_label = 2131362360;
    public static final int generalSettingsContainer = 2131362363;
    public static final int generalSettingsScreen = 2131362364;
    public static final int guideline = 2131362374;
    public static final int header_container = 2131362378;
    public static final int icon = 2131362392;
    public static final int icon_container = 2131362393;
    public static final int icon_single_message_options = 2131362397;
    public static final int identity = 2131362398;
    public static final int identity_expander_container = 2131362399;
    public static final int image = 2131362403;
    /**
     * The imap fields run from 2131362406 to 2131362410. img (2131362411) lands right after them
     * because "ima" sorts before "img" ('a' below 'g').
     */
    public static final int imap = 2131362406;
    public static final int imap_autodetect_namespace = 2131362407;
    public static final int imap_folder_setup_section = 2131362408;
    public static final int imap_path_prefix = 2131362409;
    public static final int imap_path_prefix_section = 2131362410;
    public static final int img = 2131362411;
    public static final int importButton = 2131362413;
    public static final int importProgressBar = 2131362414;
    public static final int import_settings = 2131362415;
    /**
     * The four incoming-server IDs (2131362417 to 2131362420) mirror the four outgoing-server IDs
     * further down (2131362744 to 2131362747). Name, password and password-layout each have their
     * own number per server.
     */
    public static final int incomingServerGroup = 2131362417;
    public static final int incomingServerName = 2131362418;
    public static final int incomingServerPassword = 2131362419;
    public static final int incomingServerPasswordLayout = 2131362420;
    /**
     * iv (2131362439) stands apart from the iv_ run, which climbs by one from iv_account
     * (2131362442) to iv_theme_guide (2131362465). That is twenty-four values for twenty-four
     * fields.
     */
    public static final int iv = 2131362439;
    public static final int iv_account = 2131362442;
    public static final int iv_back = 2131362443;
    public static final int iv_bg = 2131362444;
    public static final int iv_clear = 2131362445;
    public static final int iv_dot = 2131362446;
    public static final int iv_down = 2131362447;
    public static final int iv_error = 2131362448;
    public static final int iv_google = 2131362449;
    public static final int iv_guide = 2131362450;
    public static final int iv_horn = 2131362451;
    public static final int iv_icon = 2131362452;
    public static final int iv_in = 2131362453;
    public static final int iv_login_icon = 2131362454;
    public static final int iv_menu = 2131362455;
    public static final int iv_network = 2131362456;
    public static final int iv_new = 2131362457;
    public static final int iv_notification_banner = 2131362458;
    public static final int iv_notification_close = 2131362459;
    public static final int iv_out = 2131362460;
    public static final int iv_quoted_expand = 2131362461;
    public static final int iv_regenerate = 2131362462;
    public static final int iv_sms = 2131362463;
    public static final int iv_status = 2131362464;
    public static final int iv_theme_guide = 2131362465;
    public static final int lav_loading = 2131362474;
    public static final int license = 2131362482;
    public static final int line_notification = 2131362486;
    public static final int list_folders = 2131362491;
    public static final int list_item_inner = 2131362493;
    /**
     * The ll_ fields fill 2131362494 to 2131362506, thirteen consecutive values for thirteen
     * fields.
     */
    public static final int ll_add_account = 2131362494;
    public static final int ll_content = 2131362495;
    public static final int ll_drawer_inbox = 2131362496;
    public static final int ll_drawer_manage_folders = 2131362497;
    public static final int ll_drawer_sent = 2131362498;
    public static final int ll_drawer_settings = 2131362499;
    public static final int ll_drawer_theme = 2131362500;
    public static final int ll_email = 2131362501;
    public static final int ll_email_empty = 2131362502;
    public static final int ll_loading = 2131362503;
    public static final int ll_login = 2131362504;
    public static final int ll_message = 2131362505;
    public static final int ll_new = 2131362506;
    /**
     * Several loading-related fields have distinct IDs: lav_loading 2131362474, ll_loading
     * 2131362503, loading 2131362507, loadingProgressBar 2131362508 and login_loading 2131362515.
     * Each names a different entry.
     */
    public static final int loading = 2131362507;
    public static final int loadingProgressBar = 2131362508;
    public static final int lock_icon = 2131362511;
    public static final int locked_button = 2131362512;
    public static final int locked_info = 2131362513;
    public static final int locked_name = 2131362514;
    public static final int login_loading = 2131362515;
    public static final int lower_signature = 2131362517;
    public static final int main_text = 2131362525;
    public static final int manageFoldersScreen = 2131362526;
    public static final int manual_setup = 2131362527;
    public static final int mark_all_as_read = 2131362528;
    public static final int mark_as_read = 2131362529;
    public static final int mark_as_unread = 2131362530;
    /**
     * The material_drawer_ values are far from consecutive: 2131362560, 2131362561, 2131362562,
     * 2131362565, 2131362585, 2131362589 and 2131362594. The largest step between neighbours here
     * is 20.
     */
    public static final int material_drawer_badge = 2131362560;
    public static final int material_drawer_barrier = 2131362561;
    public static final int material_drawer_description = 2131362562;
    public static final int material_drawer_icon = 2131362565;
    public static final int material_drawer_name = 2131362585;
    public static final int material_drawer_slider = 2131362589;
    public static final int material_drawer_swipe_refresh = 2131362594;
    /**
     * message (2131362611) starts a run up to message_viewpager (2131362634), with 2131362629
     * unused between message_source and message_unsigned_container.
     */
    public static final int message = 2131362611;
    public static final int messageListScreen = 2131362612;
    public static final int message_compose_content = 2131362613;
    public static final int message_container = 2131362614;
    public static final int message_content = 2131362615;
    public static final int message_headers_data = 2131362616;
    public static final int message_headers_error = 2131362617;
    public static final int message_headers_fragment = 2131362618;
    public static final int message_headers_loading = 2131362619;
    public static final int message_layout_animator = 2131362620;
    public static final int message_list = 2131362621;
    public static final int message_list_container = 2131362622;
    public static final int message_list_progress = 2131362623;
    public static final int message_list_swipe_tag = 2131362624;
    public static final int message_progress = 2131362625;
    public static final int message_progress_text = 2131362626;
    public static final int message_scrollview = 2131362627;
    public static final int message_source = 2131362628;
    public static final int message_unsigned_container = 2131362630;
    public static final int message_unsigned_divider = 2131362631;
    public static final int message_unsigned_text = 2131362632;
    public static final int message_view = 2131362633;
    public static final int message_viewpager = 2131362634;
    public static final int move = 2131362649;
    public static final int move_to_drafts = 2131362650;
    public static final int name = 2131362678;
    public static final int native_ad_icon_image = 2131362679;
    public static final int native_ad_view_container = 2131362680;
    public static final int nav_host_fragment = 2131362685;
    /**
     * The navigation_ fields take 2131362687, 2131362695 and 2131362696. They share the
     * navigation_ prefix, but their values are not contiguous.
     */
    public static final int navigation_add_account = 2131362687;
    public static final int navigation_onboarding = 2131362695;
    public static final int navigation_settings = 2131362696;
    public static final int new_identity = 2131362702;
    public static final int next = 2131362704;
    public static final int notificationText = 2131362711;
    public static final int open = 2131362721;
    public static final int open_tv = 2131362736;
    /**
     * The six openpgp_ fields use consecutive values from 2131362737 to 2131362742. Each
     * enable/disable option has its own ID rather than sharing one with a flag.
     */
    public static final int openpgp_encrypt_disable = 2131362737;
    public static final int openpgp_encrypt_enable = 2131362738;
    public static final int openpgp_inline_disable = 2131362739;
    public static final int openpgp_inline_enable = 2131362740;
    public static final int openpgp_sign_only = 2131362741;
    public static final int openpgp_sign_only_disable = 2131362742;
    public static final int othersScreen = 2131362743;
    public static final int outgoingServerGroup = 2131362744;
    public static final int outgoingServerName = 2131362745;
    public static final int outgoingServerPassword = 2131362746;
    public static final int outgoingServerPasswordLayout = 2131362747;
    public static final int passwordPromptIntro = 2131362773;
    public static final int pb_send_status = 2131362777;
    public static final int pickDocumentButton = 2131362782;
    public static final int pop = 2131362787;
    public static final int prefer_encrypt = 2131362793;
    public static final int prefer_encrypt_check = 2131362794;
    public static final int prefer_encrypt_learn_more = 2131362795;
    public static final int preview = 2131362801;
    public static final int privacy_layout = 2131362802;
    /**
     * progress (2131362805), progressBar (2131362806) and progress_bar (2131362807) are three
     * different IDs. 'B' (66) sorts below '_' (95), which places progressBar in the middle.
     */
    public static final int progress = 2131362805;
    public static final int progressBar = 2131362806;
    public static final int progress_bar = 2131362807;
    /**
     * The quoted_ fields take eight consecutive values, 2131362810 to 2131362817.
     */
    public static final int quoted_html = 2131362810;
    public static final int quoted_line = 2131362811;
    public static final int quoted_text = 2131362812;
    public static final int quoted_text_bar = 2131362813;
    public static final int quoted_text_buttons = 2131362814;
    public static final int quoted_text_delete = 2131362815;
    public static final int quoted_text_edit = 2131362816;
    public static final int quoted_text_show = 2131362817;
    public static final int read_receipt = 2131362821;
    public static final int recentChangesScreen = 2131362822;
    public static final int recipient_expander = 2131362823;
    public static final int recipient_expander_container = 2131362824;
    /**
     * refile and its four variants use 2131362827 to 2131362831. Archive, copy, move and spam each
     * get their own refile_ ID, separate from the plain archive, copy, move and spam fields.
     */
    public static final int refile = 2131362827;
    public static final int refile_archive = 2131362828;
    public static final int refile_copy = 2131362829;
    public static final int refile_move = 2131362830;
    public static final int refile_spam = 2131362831;
    public static final int remove = 2131362832;
    public static final int reply = 2131362833;
    public static final int reply_all = 2131362834;
    public static final int reply_to = 2131362835;
    public static final int reply_to_divider = 2131362836;
    public static final int requestDeleteDataScreen = 2131362839;
    public static final int result_ad_layout = 2131362842;
    public static final int rl_drawer_folder = 2131362854;
    public static final int rl_notification_banner = 2131362855;
    public static final int rl_search_box = 2131362856;
    public static final int rv_account = 2131362863;
    public static final int rv_login = 2131362865;
    /**
     * save (2131362866) and save_button (2131362867) are distinct. A handler comparing a clicked
     * ID must test the one actually assigned to the view.
     */
    public static final int save = 2131362866;
    public static final int save_button = 2131362867;
    public static final int scroll_view = 2131362877;
    public static final int search = 2131362879;
    public static final int select_all = 2131362893;
    public static final int selected = 2131362895;
    public static final int send = 2131362897;
    public static final int send_messages = 2131362898;
    public static final int sender = 2131362899;
    public static final int sender_wrapper = 2131362900;
    /**
     * set_sort and its seven variants take eight consecutive values, 2131362902 to 2131362909, so
     * a switch over them needs no default to cover gaps within that span.
     */
    public static final int set_sort = 2131362902;
    public static final int set_sort_arrival = 2131362903;
    public static final int set_sort_attach = 2131362904;
    public static final int set_sort_date = 2131362905;
    public static final int set_sort_flag = 2131362906;
    public static final int set_sort_sender = 2131362907;
    public static final int set_sort_subject = 2131362908;
    public static final int set_sort_unread = 2131362909;
    /**
     * The camelCase settings fields (2131362910 to 2131362914) precede the settings_ fields
     * (2131362915 to 2131362923). settingsListScreen is the source named in the eight
     * action_settingsListScreen_to_ fields.
     */
    public static final int settingsExportList = 2131362910;
    public static final int settingsExportScreen = 2131362911;
    public static final int settingsImportList = 2131362912;
    public static final int settingsImportScreen = 2131362913;
    public static final int settingsListScreen = 2131362914;
    public static final int settings_export_list_account_item = 2131362915;
    public static final int settings_export_list_general_item = 2131362916;
    public static final int settings_import_list_account_item = 2131362917;
    public static final int settings_import_list_general_item = 2131362918;
    public static final int settings_list = 2131362919;
    public static final int settings_list_account_item = 2131362920;
    public static final int settings_list_action_item = 2131362921;
    public static final int settings_list_header_item = 2131362922;
    public static final int settings_list_url_item = 2131362923;
    public static final int share = 2131362924;
    public static final int shareButton = 2131362925;
    public static final int show_headers = 2131362932;
    public static final int show_recent_changes_checkbox = 2131362935;
    public static final int signature = 2131362936;
    public static final int signature_layout = 2131362937;
    public static final int signature_use = 2131362938;
    public static final int single_message_options = 2131362940;
    public static final int skip = 2131362941;
    public static final int spam = 2131362958;
    public static final int start_new_email_button = 2131362976;
    /**
     * status (2131362979), statusIcon (2131362980) and statusText (2131362981) come before
     * status_icon_strip (2131362982), since the camelCase letters sort below '_'.
     */
    public static final int status = 2131362979;
    public static final int statusIcon = 2131362980;
    public static final int statusText = 2131362981;
    public static final int status_icon_strip = 2131362982;
    public static final int subject = 2131362986;
    public static final int subscribed_folders_only = 2131362989;
    public static final int swiperefresh = 2131362993;
    public static final int switchContainer = 2131362994;
    /**
     * text (2131363011), text1 and text2 take three consecutive values. textView follows at
     * 2131363019, six numbers after text2.
     */
    public static final int text = 2131363011;
    public static final int text1 = 2131363012;
    public static final int text2 = 2131363013;
    public static final int textView = 2131363019;
    public static final int title = 2131363036;
    public static final int to = 2131363041;
    public static final int to_label = 2131363042;
    public static final int to_wrapper = 2131363043;
    public static final int toggle_message_view_theme = 2131363045;
    public static final int toggle_unread = 2131363047;
    public static final int toolbar = 2131363048;
    public static final int top = 2131363049;
    /**
     * The eleven transfer fields use consecutive values from 2131363054 to 2131363064. Generating
     * and sending each have a layout ID and a progress ID.
     */
    public static final int transferAddress1 = 2131363054;
    public static final int transferAddress2 = 2131363055;
    public static final int transferButtonShowCode = 2131363056;
    public static final int transferErrorSend = 2131363057;
    public static final int transferLayoutFinish = 2131363058;
    public static final int transferLayoutGenerating = 2131363059;
    public static final int transferLayoutSending = 2131363060;
    public static final int transferMsgInfo = 2131363061;
    public static final int transferProgressGenerating = 2131363062;
    public static final int transferProgressSending = 2131363063;
    public static final int transferSendButton = 2131363064;
    /**
     * The tv_ run spans 2131363076 to 2131363110 with holes at 2131363084, 2131363101, 2131363104
     * and 2131363109. For example, tv_delete_data is 2131363083 and tv_enter jumps to 2131363085.
     */
    public static final int tv_ad_field = 2131363076;
    public static final int tv_answer = 2131363077;
    public static final int tv_app_name = 2131363078;
    public static final int tv_apply = 2131363079;
    public static final int tv_cancel = 2131363080;
    public static final int tv_content = 2131363081;
    public static final int tv_delete_account = 2131363082;
    public static final int tv_delete_data = 2131363083;
    public static final int tv_enter = 2131363085;
    public static final int tv_error_title = 2131363086;
    public static final int tv_error_try = 2131363087;
    public static final int tv_exit = 2131363088;
    public static final int tv_gdpr = 2131363089;
    public static final int tv_google = 2131363090;
    public static final int tv_inbox_num = 2131363091;
    public static final int tv_load_title = 2131363092;
    public static final int tv_login_title = 2131363093;
    public static final int tv_message_list_title = 2131363094;
    public static final int tv_name = 2131363095;
    public static final int tv_network_title = 2131363096;
    public static final int tv_network_try = 2131363097;
    public static final int tv_notification_banner = 2131363098;
    public static final int tv_notification_banner_open = 2131363099;
    public static final int tv_open = 2131363100;
    public static final int tv_result = 2131363102;
    public static final int tv_sending = 2131363103;
    public static final int tv_status = 2131363105;
    public static final int tv_theme = 2131363106;
    public static final int tv_time = 2131363107;
    public static final int tv_title = 2131363108;
    public static final int tv_version = 2131363110;
    public static final int unflag = 2131363124;
    public static final int unsubscribe = 2131363129;
    public static final int up = 2131363130;
    public static final int update_version_content = 2131363131;
    public static final int update_version_msg = 2131363132;
    public static final int upper_signature = 2131363133;
    /**
     * useSamePasswordCheckbox (2131363135) precedes use_compression (2131363136) because 'S' sorts
     * below '_'.
     */
    public static final int useSamePasswordCheckbox = 2131363135;
    public static final int use_compression = 2131363136;
    public static final int user_agreement = 2131363137;
    public static final int version_date = 2131363142;
    public static final int version_name = 2131363143;
    /**
     * The four vibration fields use 2131363146 to 2131363149 and are matched to the switch, seek
     * bar, title and value views by exact name.
     */
    public static final int vibrationSwitch = 2131363146;
    public static final int vibrationTimesSeekBar = 2131363147;
    public static final int vibrationTimesTitle = 2131363148;
    public static final int vibrationTimesValue = 2131363149;
    /**
     * The webdav_ fields fill 2131363159 to 2131363165, seven consecutive values.
     */
    public static final int webdav_advanced_header = 2131363159;
    public static final int webdav_auth_path = 2131363160;
    public static final int webdav_auth_path_section = 2131363161;
    public static final int webdav_mailbox_alias_section = 2131363162;
    public static final int webdav_mailbox_path = 2131363163;
    public static final int webdav_owa_path_section = 2131363164;
    public static final int webdav_path_prefix = 2131363165;
    /**
     * welcomeScreen is the source named in the four action_welcomeScreen_to_ fields, whose values
     * (2131361906 to 2131361909) are far below its own.
     */
    public static final int welcomeScreen = 2131363166;
    public static final int welcome_message = 2131363167;
    /**
     * This is the largest value here. It exceeds aboutScreen (2131361807) by 1372, so 520 fields
     * spread over 1373 possible numbers. It is still about 16.1 million below Integer.MAX_VALUE
     * (2147483647), so int holds every value without overflow.
     */
    public static final int wv_content = 2131363179;
}
