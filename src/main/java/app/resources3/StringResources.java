/*
 * Declares a flat table of public static final int identifiers, one per named text entry, with no
 * methods and no lookup logic; other code can only read the numbers by field name. The values rise
 * strictly from the first field to the last, so no two fields share a value, but the sequence has
 * gaps. Most fields are set by a literal in their declaration, which makes them compile-time
 * constants that Java copies into referencing classes when those are compiled. The rest are blank
 * finals set in static blocks. Those blocks run once, in textual order, when the class is
 * initialized, and other classes read these fields at run time.
 */
package app.resources3;

/**
 * Marked final, so no subclass can add or shadow fields. No constructor is declared, so Java
 * supplies a public no-argument one, and an instance would hold no state because every field is
 * static.
 */
public final class StringResources {
	/**
	 * Lowest value in the class, 2132017152; every later field is larger. The two capitalized
	 * names come before any lowercase one, which matches character-code order ('L' is 76, 'O' is
	 * 79, 'a' is 97), and Open takes the next value, 2132017153.
	 */
	public static final int Loading = 2132017152;
	public static final int Open = 2132017153;
	/**
	 * Jumps from 2132017153 to 2132017181, so the 27 values 2132017154 through 2132017180 are
	 * unused in this class; the about_* run then climbs one step per field to 2132017188.
	 */
	public static final int about_action = 2132017181;
	public static final int about_fediverse_title = 2132017182;
	public static final int about_gdpr_str = 2132017183;
	public static final int about_libraries = 2132017184;
	public static final int about_project_title = 2132017185;
	public static final int about_title = 2132017186;
	public static final int about_twitter_title = 2132017187;
	public static final int about_website_title = 2132017188;
	/**
	 * The ac_transfer_* run fills 2132017189 through 2132017201 without a hole, even though some
	 * of its members are assigned in static blocks; how a field is initialized has no bearing on
	 * its number.
	 */
	public static final int ac_transfer_button_send = 2132017189;
	public static final int ac_transfer_error_send = 2132017190;
	public static final int ac_transfer_finish = 2132017191;
	public static final int ac_transfer_generating = 2132017192;
	public static final int ac_transfer_intro = 2132017193;
	/**
	 * First blank final in the class: the declaration has no initializer, so Java requires exactly
	 * one assignment in a static initializer, which the block below provides. Because the value is
	 * not a constant expression, other classes do not have it inlined when they are compiled. They
	 * read the field when they run, and the first such read initializes StringResources, running
	 * every static block in textual order.
	 */
	public static final int ac_transfer_msg_body;
	static {
		// Sets 2132017194, one above ac_transfer_intro. Since this field is not a compile-time
		// constant, it can't appear as a case label in a switch or as an annotation element value,
		// unlike ac_transfer_intro, which is set by a literal.
		ac_transfer_msg_body = 2132017194;
	}
	public static final int ac_transfer_msg_subject;
	static {
		// Holds 2132017195. Changing this number takes effect for every reader without recompiling
		// them. A literal-initialized neighbour such as ac_transfer_sending_to has its value
		// copied into each referencing class, so those classes would need a rebuild to see a
		// change.
		ac_transfer_msg_subject = 2132017195;
	}
	public static final int ac_transfer_sending_to = 2132017196;
	public static final int ac_transfer_setting_summary = 2132017197;
	public static final int ac_transfer_setting_title = 2132017198;
	public static final int ac_transfer_show_code = 2132017199;
	public static final int ac_transfer_title;
	static {
		// Holds 2132017200, between ac_transfer_show_code (2132017199) and
		// ac_transfer_will_be_sent (2132017201), so the ascending order holds across the change of
		// initialization style.
		ac_transfer_title = 2132017200;
	}
	public static final int ac_transfer_will_be_sent = 2132017201;
	/**
	 * The two account_delete_dlg_* fields take 2132017202 and 2132017203. The _fmt suffix is part
	 * of the name as it stands; nothing in this class formats text.
	 */
	public static final int account_delete_dlg_instructions_fmt;
	static {
		account_delete_dlg_instructions_fmt = 2132017202;
	}
	public static final int account_delete_dlg_title;
	static {
		account_delete_dlg_title = 2132017203;
	}
	public static final int account_notify_contacts_mail_only_label = 2132017204;
	public static final int account_notify_contacts_mail_only_summary = 2132017205;
	public static final int account_settings_action = 2132017206;
	public static final int account_settings_always_bcc_label = 2132017207;
	public static final int account_settings_always_show_cc_bcc_label = 2132017208;
	/**
	 * The autodownload size entries are ordered by the text of their suffixes, not by the numbers
	 * in them: _1 (2132017209), _1024 (2132017210), _10240 (2132017211), _128 (2132017212), _16
	 * (2132017213). A field's value therefore says nothing about the size its name mentions; _1024
	 * sits below _128.
	 */
	public static final int account_settings_autodownload_message_size_1 = 2132017209;
	public static final int account_settings_autodownload_message_size_1024 = 2132017210;
	public static final int account_settings_autodownload_message_size_10240 = 2132017211;
	public static final int account_settings_autodownload_message_size_128 = 2132017212;
	public static final int account_settings_autodownload_message_size_16 = 2132017213;
	public static final int account_settings_autodownload_message_size_2 = 2132017214;
	public static final int account_settings_autodownload_message_size_2048 = 2132017215;
	public static final int account_settings_autodownload_message_size_256 = 2132017216;
	public static final int account_settings_autodownload_message_size_32 = 2132017217;
	public static final int account_settings_autodownload_message_size_4 = 2132017218;
	public static final int account_settings_autodownload_message_size_512 = 2132017219;
	public static final int account_settings_autodownload_message_size_5120 = 2132017220;
	public static final int account_settings_autodownload_message_size_64 = 2132017221;
	public static final int account_settings_autodownload_message_size_8 = 2132017222;
	/**
	 * _any (2132017223) follows every digit suffix because 'a' (97) comes after all digits (48 to
	 * 57), and _label (2132017224) follows _any because 'l' comes after 'a'.
	 */
	public static final int account_settings_autodownload_message_size_any = 2132017223;
	public static final int account_settings_autodownload_message_size_label = 2132017224;
	/**
	 * Blank final set to 2132017225 in the next block. It sits between the literal-initialized
	 * _label (2132017224) and _color_label (2132017226).
	 */
	public static final int account_settings_automatic_special_folder;
	static {
		account_settings_automatic_special_folder = 2132017225;
	}
	public static final int account_settings_color_label = 2132017226;
	public static final int account_settings_color_summary = 2132017227;
	public static final int account_settings_composition = 2132017228;
	public static final int account_settings_composition_label = 2132017229;
	public static final int account_settings_composition_summary = 2132017230;
	public static final int account_settings_composition_title;
	static {
		account_settings_composition_title = 2132017231;
	}
	/**
	 * The crypto settings run spans 2132017232 to 2132017247 with no gaps.
	 * _crypto_app_select_title and the three _crypto_summary_* fields are the static-block members
	 * inside it.
	 */
	public static final int account_settings_crypto = 2132017232;
	public static final int account_settings_crypto_app = 2132017233;
	public static final int account_settings_crypto_app_select_title;
	static {
		account_settings_crypto_app_select_title = 2132017234;
	}
	public static final int account_settings_crypto_encrypt_all_drafts = 2132017235;
	public static final int account_settings_crypto_encrypt_all_drafts_off = 2132017236;
	public static final int account_settings_crypto_encrypt_all_drafts_on = 2132017237;
	public static final int account_settings_crypto_encrypt_subject = 2132017238;
	public static final int account_settings_crypto_encrypt_subject_subtitle = 2132017239;
	public static final int account_settings_crypto_hide_sign_only = 2132017240;
	public static final int account_settings_crypto_hide_sign_only_off = 2132017241;
	public static final int account_settings_crypto_hide_sign_only_on = 2132017242;
	public static final int account_settings_crypto_key = 2132017243;
	public static final int account_settings_crypto_prefer_encrypt = 2132017244;
	/**
	 * The three summary fields take 2132017245, 2132017246 and 2132017247 in the order _config,
	 * _off, _on, which is alphabetical. None of the three is a constant expression, so code that
	 * branches on them has to compare with if-else rather than use switch cases.
	 */
	public static final int account_settings_crypto_summary_config;
	static {
		account_settings_crypto_summary_config = 2132017245;
	}
	public static final int account_settings_crypto_summary_off;
	static {
		account_settings_crypto_summary_off = 2132017246;
	}
	public static final int account_settings_crypto_summary_on;
	static {
		account_settings_crypto_summary_on = 2132017247;
	}
	public static final int account_settings_default_quoted_text_shown_label = 2132017248;
	public static final int account_settings_default_quoted_text_shown_summary = 2132017249;
	public static final int account_settings_description_label = 2132017250;
	public static final int account_settings_email_label = 2132017251;
	/**
	 * Folder mode labels come in families that share one suffix set. For display mode the values
	 * are _all 2132017252, _first_and_second_class 2132017253, _first_class 2132017254, _label
	 * 2132017255 and _not_second_class 2132017256. _first_and precedes _first_class because 'a'
	 * comes before 'c' after the shared _first_.
	 */
	public static final int account_settings_folder_display_mode_all = 2132017252;
	public static final int account_settings_folder_display_mode_first_and_second_class = 2132017253;
	public static final int account_settings_folder_display_mode_first_class = 2132017254;
	public static final int account_settings_folder_display_mode_label = 2132017255;
	public static final int account_settings_folder_display_mode_not_second_class = 2132017256;
	/**
	 * The notify family adds _none, giving six fields from 2132017257 to 2132017262. _none
	 * (2132017261) lands between _label and _not_second_class because 'none' and 'not_' first
	 * differ at 'n' (110) versus 't' (116).
	 */
	public static final int account_settings_folder_notify_new_mail_mode_all = 2132017257;
	public static final int account_settings_folder_notify_new_mail_mode_first_and_second_class = 2132017258;
	public static final int account_settings_folder_notify_new_mail_mode_first_class = 2132017259;
	public static final int account_settings_folder_notify_new_mail_mode_label = 2132017260;
	public static final int account_settings_folder_notify_new_mail_mode_none = 2132017261;
	public static final int account_settings_folder_notify_new_mail_mode_not_second_class = 2132017262;
	/**
	 * Push (2132017263 to 2132017268) and sync (2132017269 to 2132017274) repeat the six-suffix
	 * notify family, each taking six consecutive values.
	 */
	public static final int account_settings_folder_push_mode_all = 2132017263;
	public static final int account_settings_folder_push_mode_first_and_second_class = 2132017264;
	public static final int account_settings_folder_push_mode_first_class = 2132017265;
	public static final int account_settings_folder_push_mode_label = 2132017266;
	public static final int account_settings_folder_push_mode_none = 2132017267;
	public static final int account_settings_folder_push_mode_not_second_class = 2132017268;
	public static final int account_settings_folder_sync_mode_all = 2132017269;
	public static final int account_settings_folder_sync_mode_first_and_second_class = 2132017270;
	public static final int account_settings_folder_sync_mode_first_class = 2132017271;
	public static final int account_settings_folder_sync_mode_label = 2132017272;
	public static final int account_settings_folder_sync_mode_none = 2132017273;
	public static final int account_settings_folder_sync_mode_not_second_class = 2132017274;
	/**
	 * The target family has no _none entry, so it uses five values, 2132017275 through 2132017279,
	 * and account_settings_folders follows immediately at 2132017280.
	 */
	public static final int account_settings_folder_target_mode_all = 2132017275;
	public static final int account_settings_folder_target_mode_first_and_second_class = 2132017276;
	public static final int account_settings_folder_target_mode_first_class = 2132017277;
	public static final int account_settings_folder_target_mode_label = 2132017278;
	public static final int account_settings_folder_target_mode_not_second_class = 2132017279;
	public static final int account_settings_folders = 2132017280;
	public static final int account_settings_general_title = 2132017281;
	public static final int account_settings_identities_label = 2132017282;
	public static final int account_settings_identities_summary = 2132017283;
	public static final int account_settings_ignore_chat_messages_label = 2132017284;
	public static final int account_settings_ignore_chat_messages_summary = 2132017285;
	public static final int account_settings_incoming_label = 2132017286;
	public static final int account_settings_incoming_summary = 2132017287;
	public static final int account_settings_mail_check_frequency_label = 2132017288;
	public static final int account_settings_mail_display_count_label = 2132017289;
	public static final int account_settings_mark_message_as_read_on_delete_label = 2132017290;
	public static final int account_settings_mark_message_as_read_on_delete_summary = 2132017291;
	public static final int account_settings_mark_message_as_read_on_view_label = 2132017292;
	public static final int account_settings_mark_message_as_read_on_view_summary = 2132017293;
	/**
	 * Message age suffixes mix plain numbers and unit words, again ordered as text: _0, _1, _14
	 * (2132017296), then _1_month (2132017297) and _1_year, then _2, _21 and _2_months. _14
	 * precedes _1_month because '4' (52) sorts before '_' (95). The run ends with _any
	 * (2132017305) and _label (2132017306).
	 */
	public static final int account_settings_message_age_0 = 2132017294;
	public static final int account_settings_message_age_1 = 2132017295;
	public static final int account_settings_message_age_14 = 2132017296;
	public static final int account_settings_message_age_1_month = 2132017297;
	public static final int account_settings_message_age_1_year = 2132017298;
	public static final int account_settings_message_age_2 = 2132017299;
	public static final int account_settings_message_age_21 = 2132017300;
	public static final int account_settings_message_age_2_months = 2132017301;
	public static final int account_settings_message_age_3_months = 2132017302;
	public static final int account_settings_message_age_6_months = 2132017303;
	public static final int account_settings_message_age_7 = 2132017304;
	public static final int account_settings_message_age_any = 2132017305;
	public static final int account_settings_message_age_label = 2132017306;
	/**
	 * Message format options are _auto 2132017307, _html 2132017308, _label 2132017309 and _text
	 * 2132017310. The label sits inside the option set rather than at its head, so code can't
	 * assume a family's label holds its lowest value.
	 */
	public static final int account_settings_message_format_auto = 2132017307;
	public static final int account_settings_message_format_html = 2132017308;
	public static final int account_settings_message_format_label = 2132017309;
	public static final int account_settings_message_format_text = 2132017310;
	public static final int account_settings_message_read_receipt_label = 2132017311;
	public static final int account_settings_message_read_receipt_summary = 2132017312;
	public static final int account_settings_name_label = 2132017313;
	/**
	 * Set to 2132017314 in a static block. The neighbouring notification_channels_label at
	 * 2132017315 is a literal, so other classes read the two differently even though their values
	 * are adjacent.
	 */
	public static final int account_settings_no_folder_selected;
	static {
		account_settings_no_folder_selected = 2132017314;
	}
	public static final int account_settings_notification_channels_label = 2132017315;
	/**
	 * Light colour choices run from _account_color (2132017316) to _yellow (2132017326), with
	 * _label at 2132017322 in the middle, between _green and _magenta.
	 */
	public static final int account_settings_notification_light_account_color = 2132017316;
	public static final int account_settings_notification_light_blue = 2132017317;
	public static final int account_settings_notification_light_cyan = 2132017318;
	public static final int account_settings_notification_light_default_color = 2132017319;
	public static final int account_settings_notification_light_disabled = 2132017320;
	public static final int account_settings_notification_light_green = 2132017321;
	public static final int account_settings_notification_light_label = 2132017322;
	public static final int account_settings_notification_light_magenta = 2132017323;
	public static final int account_settings_notification_light_red = 2132017324;
	public static final int account_settings_notification_light_white = 2132017325;
	public static final int account_settings_notification_light_yellow = 2132017326;
	public static final int account_settings_notify_label = 2132017327;
	public static final int account_settings_notify_self_label = 2132017328;
	public static final int account_settings_notify_self_summary = 2132017329;
	public static final int account_settings_notify_summary = 2132017330;
	public static final int account_settings_notify_sync_label = 2132017331;
	public static final int account_settings_notify_sync_summary = 2132017332;
	public static final int account_settings_open_notification_settings_messages_summary = 2132017333;
	public static final int account_settings_open_notification_settings_miscellaneous_summary = 2132017334;
	/**
	 * Static-block field holding 2132017335. It is the only blank final between
	 * account_settings_no_folder_selected and account_settings_vibrate_summary_disabled.
	 */
	public static final int account_settings_openpgp_missing;
	static {
		account_settings_openpgp_missing = 2132017335;
	}
	public static final int account_settings_outgoing_label = 2132017336;
	public static final int account_settings_outgoing_summary = 2132017337;
	public static final int account_settings_push_advanced_title = 2132017338;
	public static final int account_settings_quote_prefix_label = 2132017339;
	public static final int account_settings_quote_style_header = 2132017340;
	public static final int account_settings_quote_style_label = 2132017341;
	public static final int account_settings_quote_style_prefix = 2132017342;
	public static final int account_settings_reading_mail = 2132017343;
	/**
	 * Search result counts follow text order: _10 (2132017345), _100, _1000, _25, _250, _50, _500,
	 * then _all (2132017352). The entry for 25 has a higher value than the one for 1000.
	 */
	public static final int account_settings_remote_search_num_label = 2132017344;
	public static final int account_settings_remote_search_num_results_entries_10 = 2132017345;
	public static final int account_settings_remote_search_num_results_entries_100 = 2132017346;
	public static final int account_settings_remote_search_num_results_entries_1000 = 2132017347;
	public static final int account_settings_remote_search_num_results_entries_25 = 2132017348;
	public static final int account_settings_remote_search_num_results_entries_250 = 2132017349;
	public static final int account_settings_remote_search_num_results_entries_50 = 2132017350;
	public static final int account_settings_remote_search_num_results_entries_500 = 2132017351;
	public static final int account_settings_remote_search_num_results_entries_all = 2132017352;
	public static final int account_settings_reply_after_quote_label = 2132017353;
	public static final int account_settings_reply_after_quote_summary = 2132017354;
	public static final int account_settings_ringtone = 2132017355;
	public static final int account_settings_search = 2132017356;
	public static final int account_settings_searchable_all = 2132017357;
	public static final int account_settings_searchable_displayable = 2132017358;
	public static final int account_settings_searchable_label = 2132017359;
	public static final int account_settings_searchable_none = 2132017360;
	public static final int account_settings_show_pictures_always = 2132017361;
	public static final int account_settings_show_pictures_label = 2132017362;
	public static final int account_settings_show_pictures_never = 2132017363;
	public static final int account_settings_show_pictures_only_from_contacts = 2132017364;
	/**
	 * The double underscore in signature__location_* is part of the names. Because '_' (95) sorts
	 * before 'l' (108), all three __location fields (2132017365 to 2132017367) come before
	 * account_settings_signature_label at 2132017368.
	 */
	public static final int account_settings_signature__location_after_quoted_text = 2132017365;
	public static final int account_settings_signature__location_before_quoted_text = 2132017366;
	public static final int account_settings_signature__location_label = 2132017367;
	public static final int account_settings_signature_label = 2132017368;
	public static final int account_settings_signature_use_label = 2132017369;
	public static final int account_settings_strip_signature_label = 2132017370;
	public static final int account_settings_strip_signature_summary = 2132017371;
	public static final int account_settings_sync = 2132017372;
	public static final int account_settings_sync_remote_deletetions_label = 2132017373;
	public static final int account_settings_sync_remote_deletetions_summary = 2132017374;
	public static final int account_settings_title_fmt = 2132017375;
	public static final int account_settings_upload_sent_messages_label = 2132017376;
	public static final int account_settings_upload_sent_messages_summary = 2132017377;
	public static final int account_settings_vibrate_enable = 2132017378;
	/**
	 * Vibration patterns _1 to _5 take 2132017379 to 2132017383, then come _default (2132017384)
	 * and _label (2132017385). Each pattern's value is its number plus 2132017378; for example, _3
	 * is 2132017381.
	 */
	public static final int account_settings_vibrate_pattern_1 = 2132017379;
	public static final int account_settings_vibrate_pattern_2 = 2132017380;
	public static final int account_settings_vibrate_pattern_3 = 2132017381;
	public static final int account_settings_vibrate_pattern_4 = 2132017382;
	public static final int account_settings_vibrate_pattern_5 = 2132017383;
	public static final int account_settings_vibrate_pattern_default = 2132017384;
	public static final int account_settings_vibrate_pattern_label = 2132017385;
	/**
	 * Static-block field at 2132017386, directly after the pattern label.
	 * account_settings_vibrate_times (2132017387) and account_settings_vibration (2132017388)
	 * close the account_settings_* run.
	 */
	public static final int account_settings_vibrate_summary_disabled;
	static {
		account_settings_vibrate_summary_disabled = 2132017386;
	}
	public static final int account_settings_vibrate_times = 2132017387;
	public static final int account_settings_vibration = 2132017388;
	/**
	 * The account_setup_* run starts at 2132017389, one past the last account_settings_* value,
	 * and continues up to account_setup_push_limit_label at 2132017506.
	 */
	public static final int account_setup_account_type_imap_action = 2132017389;
	public static final int account_setup_account_type_instructions = 2132017390;
	public static final int account_setup_account_type_pop_action = 2132017391;
	public static final int account_setup_account_type_title;
	static {
		account_setup_account_type_title = 2132017392;
	}
	/**
	 * The auth type fields take 2132017393 to 2132017397 and are all set in static blocks, so none
	 * of them can label a switch case; code that selects among them by value has to compare at run
	 * time.
	 */
	public static final int account_setup_auth_type_encrypted_password;
	static {
		account_setup_auth_type_encrypted_password = 2132017393;
	}
	public static final int account_setup_auth_type_insecure_password;
	static {
		account_setup_auth_type_insecure_password = 2132017394;
	}
	public static final int account_setup_auth_type_normal_password;
	static {
		account_setup_auth_type_normal_password = 2132017395;
	}
	public static final int account_setup_auth_type_oauth2;
	static {
		account_setup_auth_type_oauth2 = 2132017396;
	}
	public static final int account_setup_auth_type_tls_client_certificate;
	static {
		account_setup_auth_type_tls_client_certificate = 2132017397;
	}
	public static final int account_setup_auto_expand_folder = 2132017398;
	public static final int account_setup_bad_uri;
	static {
		account_setup_bad_uri = 2132017399;
	}
	public static final int account_setup_basics_client_certificate = 2132017400;
	public static final int account_setup_basics_email_hint = 2132017401;
	public static final int account_setup_basics_manual_setup_action = 2132017402;
	public static final int account_setup_basics_password_hint = 2132017403;
	/**
	 * The three show_password_* fields (2132017404 to 2132017406) and basics_title (2132017407)
	 * are blank finals. The _biometrics pair orders _subtitle before _title because 's' precedes
	 * 't'.
	 */
	public static final int account_setup_basics_show_password_biometrics_subtitle;
	static {
		account_setup_basics_show_password_biometrics_subtitle = 2132017404;
	}
	public static final int account_setup_basics_show_password_biometrics_title;
	static {
		account_setup_basics_show_password_biometrics_title = 2132017405;
	}
	public static final int account_setup_basics_show_password_need_lock;
	static {
		account_setup_basics_show_password_need_lock = 2132017406;
	}
	public static final int account_setup_basics_title;
	static {
		account_setup_basics_title = 2132017407;
	}
	public static final int account_setup_cant_login_gmail_manually;
	static {
		account_setup_cant_login_gmail_manually = 2132017408;
	}
	/**
	 * The check_settings_* messages run from 2132017409 to 2132017414 as blank finals, while
	 * check_settings_title (2132017415) is a literal. The title sorts last because 't' follows
	 * 'a', 'c', 'f' and 'r'.
	 */
	public static final int account_setup_check_settings_authenticate;
	static {
		account_setup_check_settings_authenticate = 2132017409;
	}
	public static final int account_setup_check_settings_canceling_msg;
	static {
		account_setup_check_settings_canceling_msg = 2132017410;
	}
	public static final int account_setup_check_settings_check_incoming_msg;
	static {
		account_setup_check_settings_check_incoming_msg = 2132017411;
	}
	public static final int account_setup_check_settings_check_outgoing_msg;
	static {
		account_setup_check_settings_check_outgoing_msg = 2132017412;
	}
	public static final int account_setup_check_settings_fetch;
	static {
		account_setup_check_settings_fetch = 2132017413;
	}
	public static final int account_setup_check_settings_retr_info_msg;
	static {
		account_setup_check_settings_retr_info_msg = 2132017414;
	}
	public static final int account_setup_check_settings_title = 2132017415;
	/**
	 * Expunge policies take four consecutive values: _immediately 2132017416, _label 2132017417,
	 * _manual 2132017418 and _on_poll 2132017419.
	 */
	public static final int account_setup_expunge_policy_immediately = 2132017416;
	public static final int account_setup_expunge_policy_label = 2132017417;
	public static final int account_setup_expunge_policy_manual = 2132017418;
	public static final int account_setup_expunge_policy_on_poll = 2132017419;
	/**
	 * Starts at 2132017421, so 2132017420 is unused in this class. Every failed_dlg_* field from
	 * here through account_setup_failed_dlg_title (2132017433) is set in a static block.
	 */
	public static final int account_setup_failed_dlg_auth_message_fmt;
	static {
		account_setup_failed_dlg_auth_message_fmt = 2132017421;
	}
	public static final int account_setup_failed_dlg_browser_not_found;
	static {
		account_setup_failed_dlg_browser_not_found = 2132017422;
	}
	public static final int account_setup_failed_dlg_certificate_message_fmt;
	static {
		account_setup_failed_dlg_certificate_message_fmt = 2132017423;
	}
	public static final int account_setup_failed_dlg_continue_action;
	static {
		account_setup_failed_dlg_continue_action = 2132017424;
	}
	public static final int account_setup_failed_dlg_edit_details_action;
	static {
		account_setup_failed_dlg_edit_details_action = 2132017425;
	}
	public static final int account_setup_failed_dlg_invalid_certificate_accept;
	static {
		account_setup_failed_dlg_invalid_certificate_accept = 2132017426;
	}
	public static final int account_setup_failed_dlg_invalid_certificate_reject;
	static {
		account_setup_failed_dlg_invalid_certificate_reject = 2132017427;
	}
	public static final int account_setup_failed_dlg_invalid_certificate_title;
	static {
		account_setup_failed_dlg_invalid_certificate_title = 2132017428;
	}
	public static final int account_setup_failed_dlg_oauth_flow_canceled;
	static {
		account_setup_failed_dlg_oauth_flow_canceled = 2132017429;
	}
	public static final int account_setup_failed_dlg_oauth_flow_failed_network_error;
	static {
		account_setup_failed_dlg_oauth_flow_failed_network_error = 2132017430;
	}
	public static final int account_setup_failed_dlg_oauth_not_supported;
	static {
		account_setup_failed_dlg_oauth_not_supported = 2132017431;
	}
	public static final int account_setup_failed_dlg_server_message_fmt;
	static {
		account_setup_failed_dlg_server_message_fmt = 2132017432;
	}
	public static final int account_setup_failed_dlg_title;
	static {
		account_setup_failed_dlg_title = 2132017433;
	}
	public static final int account_setup_incoming_auth_type_label;
	static {
		account_setup_incoming_auth_type_label = 2132017434;
	}
	/**
	 * Incoming-server labels mix both initialization styles. autodetect_namespace_label through
	 * imap_path_prefix_label (2132017435 to 2132017441) are literals, while imap_server_label
	 * (2132017442) and invalid_setting_combo_notice (2132017443) are blank finals.
	 */
	public static final int account_setup_incoming_autodetect_namespace_label = 2132017435;
	public static final int account_setup_incoming_client_certificate_label = 2132017436;
	public static final int account_setup_incoming_delete_policy_delete_label = 2132017437;
	public static final int account_setup_incoming_delete_policy_label = 2132017438;
	public static final int account_setup_incoming_delete_policy_markread_label = 2132017439;
	public static final int account_setup_incoming_delete_policy_never_label = 2132017440;
	public static final int account_setup_incoming_imap_path_prefix_label = 2132017441;
	public static final int account_setup_incoming_imap_server_label;
	static {
		account_setup_incoming_imap_server_label = 2132017442;
	}
	public static final int account_setup_incoming_invalid_setting_combo_notice;
	static {
		account_setup_incoming_invalid_setting_combo_notice = 2132017443;
	}
	public static final int account_setup_incoming_password_label = 2132017444;
	public static final int account_setup_incoming_pop_server_label;
	static {
		account_setup_incoming_pop_server_label = 2132017445;
	}
	public static final int account_setup_incoming_port_label = 2132017446;
	/**
	 * Security labels 2132017447 to 2132017450 are all blank finals: the group label first, then
	 * _none, _ssl and _tls in alphabetical order.
	 */
	public static final int account_setup_incoming_security_label;
	static {
		account_setup_incoming_security_label = 2132017447;
	}
	public static final int account_setup_incoming_security_none_label;
	static {
		account_setup_incoming_security_none_label = 2132017448;
	}
	public static final int account_setup_incoming_security_ssl_label;
	static {
		account_setup_incoming_security_ssl_label = 2132017449;
	}
	public static final int account_setup_incoming_security_tls_label;
	static {
		account_setup_incoming_security_tls_label = 2132017450;
	}
	public static final int account_setup_incoming_subscribed_folders_only_label = 2132017451;
	public static final int account_setup_incoming_title;
	static {
		account_setup_incoming_title = 2132017452;
	}
	public static final int account_setup_incoming_use_compression = 2132017453;
	public static final int account_setup_incoming_username_label = 2132017454;
	/**
	 * The webdav_* path labels take 2132017455 to 2132017457 as literals, and webdav_server_label
	 * (2132017458) is a blank final. All four come after username_label (2132017454) because 'w'
	 * follows 'u'.
	 */
	public static final int account_setup_incoming_webdav_auth_path_label = 2132017455;
	public static final int account_setup_incoming_webdav_mailbox_path_label = 2132017456;
	public static final int account_setup_incoming_webdav_path_prefix_label = 2132017457;
	public static final int account_setup_incoming_webdav_server_label;
	static {
		account_setup_incoming_webdav_server_label = 2132017458;
	}
	public static final int account_setup_names_account_name_label = 2132017459;
	public static final int account_setup_names_title = 2132017460;
	public static final int account_setup_names_user_name_label = 2132017461;
	public static final int account_setup_oauth_description = 2132017462;
	public static final int account_setup_oauth_sign_in = 2132017463;
	public static final int account_setup_oauth_sign_in_with_google = 2132017464;
	/**
	 * Check frequencies sort as text: _12hour 2132017465, _15min 2132017466, then _1hour, _24hour,
	 * _2hour, _30min, _3hour and _6hour, followed by _label (2132017473) and _never (2132017474).
	 * The 15-minute entry therefore has a lower value than the one-hour entry; the values carry no
	 * duration order.
	 */
	public static final int account_setup_options_mail_check_frequency_12hour = 2132017465;
	public static final int account_setup_options_mail_check_frequency_15min = 2132017466;
	public static final int account_setup_options_mail_check_frequency_1hour = 2132017467;
	public static final int account_setup_options_mail_check_frequency_24hour = 2132017468;
	public static final int account_setup_options_mail_check_frequency_2hour = 2132017469;
	public static final int account_setup_options_mail_check_frequency_30min = 2132017470;
	public static final int account_setup_options_mail_check_frequency_3hour = 2132017471;
	public static final int account_setup_options_mail_check_frequency_6hour = 2132017472;
	public static final int account_setup_options_mail_check_frequency_label = 2132017473;
	public static final int account_setup_options_mail_check_frequency_never = 2132017474;
	/**
	 * Display counts run _10 (2132017475), _100, _1000, _10000, _25, _250, _2500, _50, _500,
	 * _5000, _all and _label (2132017486). The count for 25 sits above the one for 10000.
	 */
	public static final int account_setup_options_mail_display_count_10 = 2132017475;
	public static final int account_setup_options_mail_display_count_100 = 2132017476;
	public static final int account_setup_options_mail_display_count_1000 = 2132017477;
	public static final int account_setup_options_mail_display_count_10000 = 2132017478;
	public static final int account_setup_options_mail_display_count_25 = 2132017479;
	public static final int account_setup_options_mail_display_count_250 = 2132017480;
	public static final int account_setup_options_mail_display_count_2500 = 2132017481;
	public static final int account_setup_options_mail_display_count_50 = 2132017482;
	public static final int account_setup_options_mail_display_count_500 = 2132017483;
	public static final int account_setup_options_mail_display_count_5000 = 2132017484;
	public static final int account_setup_options_mail_display_count_all = 2132017485;
	public static final int account_setup_options_mail_display_count_label = 2132017486;
	public static final int account_setup_options_notify_label = 2132017487;
	public static final int account_setup_options_title = 2132017488;
	public static final int account_setup_outgoing_authentication_label = 2132017489;
	public static final int account_setup_outgoing_invalid_setting_combo_notice;
	static {
		account_setup_outgoing_invalid_setting_combo_notice = 2132017490;
	}
	public static final int account_setup_outgoing_password_label = 2132017491;
	public static final int account_setup_outgoing_port_label = 2132017492;
	public static final int account_setup_outgoing_require_login_label = 2132017493;
	public static final int account_setup_outgoing_security_label = 2132017494;
	public static final int account_setup_outgoing_smtp_server_label = 2132017495;
	public static final int account_setup_outgoing_title;
	static {
		account_setup_outgoing_title = 2132017496;
	}
	public static final int account_setup_outgoing_username_label = 2132017497;
	/**
	 * Push limits run from _10 at 2132017498 through _500 at 2132017505, with _label at
	 * 2132017506. _5 (2132017503) comes after _250 because '5' follows '2', and before _50 because
	 * a name that is a prefix of another sorts first.
	 */
	public static final int account_setup_push_limit_10 = 2132017498;
	public static final int account_setup_push_limit_100 = 2132017499;
	public static final int account_setup_push_limit_1000 = 2132017500;
	public static final int account_setup_push_limit_25 = 2132017501;
	public static final int account_setup_push_limit_250 = 2132017502;
	public static final int account_setup_push_limit_5 = 2132017503;
	public static final int account_setup_push_limit_50 = 2132017504;
	public static final int account_setup_push_limit_500 = 2132017505;
	public static final int account_setup_push_limit_label = 2132017506;
	/**
	 * Holds 2132017507, right after the last account_setup_* value. 'accountlist' sorts after
	 * 'account_setup' because '_' (95) comes before 'l' (108), and accounts_* (2132017508,
	 * 2132017509) follow because 's' comes after 'l'.
	 */
	public static final int accountlist_preferences = 2132017507;
	public static final int accounts_title;
	static {
		accounts_title = 2132017508;
	}
	public static final int accounts_welcome;
	static {
		accounts_welcome = 2132017509;
	}
	public static final int action_remote_search = 2132017510;
	public static final int action_share = 2132017511;
	public static final int action_share_text;
	static {
		action_share_text = 2132017512;
	}
	public static final int actionbar_selected;
	static {
		actionbar_selected = 2132017513;
	}
	public static final int add_account_action;
	static {
		add_account_action = 2132017514;
	}
	public static final int add_an_account = 2132017515;
	public static final int add_attachment_action = 2132017516;
	public static final int add_from_contacts = 2132017517;
	/**
	 * The four address types take 2132017518 to 2132017521, each a blank final, in the order
	 * _home, _mobile, _other, _work.
	 */
	public static final int address_type_home;
	static {
		address_type_home = 2132017518;
	}
	public static final int address_type_mobile;
	static {
		address_type_mobile = 2132017519;
	}
	public static final int address_type_other;
	static {
		address_type_other = 2132017520;
	}
	public static final int address_type_work;
	static {
		address_type_work = 2132017521;
	}
	public static final int advanced = 2132017522;
	/**
	 * ai_check, ai_guide_desc and ai_result take 2132017523 to 2132017525. The next field,
	 * animations_summary, is 2132017581, so the 55 values 2132017526 through 2132017580 are unused
	 * here.
	 */
	public static final int ai_check = 2132017523;
	public static final int ai_guide_desc = 2132017524;
	public static final int ai_result = 2132017525;
	public static final int animations_summary = 2132017581;
	public static final int animations_title = 2132017582;
	public static final int app_authors = 2132017583;
	public static final int app_authors_url = 2132017584;
	public static final int app_license = 2132017585;
	public static final int app_license_url = 2132017586;
	/**
	 * Blank final at 2132017588. The value 2132017587, between app_license_url (2132017586) and
	 * this field, is unused in this class.
	 */
	public static final int app_name;
	static {
		app_name = 2132017588;
	}
	public static final int app_source_url = 2132017589;
	public static final int app_webpage_url = 2132017590;
	/**
	 * apply is 2132017625, 35 above app_webpage_url (2132017590), which leaves 34 unused values.
	 */
	public static final int apply = 2132017625;
	public static final int archive_action = 2132017626;
	public static final int archive_folder_label = 2132017627;
	public static final int auth_external_error;
	static {
		auth_external_error = 2132017628;
	}
	public static final int authors = 2132017629;
	/**
	 * Background operation choices take 2132017630 to 2132017633 and put _label third, between
	 * _auto_sync_only and _never.
	 */
	public static final int background_ops_always = 2132017630;
	public static final int background_ops_auto_sync_only = 2132017631;
	public static final int background_ops_label = 2132017632;
	public static final int background_ops_never = 2132017633;
	public static final int batch_deselect_all = 2132017634;
	public static final int batch_select_all = 2132017635;
	/**
	 * btn_allow is 2132017648. The 12 values after batch_select_all (2132017635), 2132017636
	 * through 2132017647, are unused here.
	 */
	public static final int btn_allow = 2132017648;
	/**
	 * cancel (2132017656) and cancel_action (2132017657) are both blank finals. The 7 values from
	 * 2132017649 to 2132017655 after btn_allow are unused.
	 */
	public static final int cancel;
	static {
		cancel = 2132017656;
	}
	public static final int cancel_action;
	static {
		cancel_action = 2132017657;
	}
	public static final int changelog_loading_error = 2132017658;
	public static final int changelog_recent_changes_title;
	static {
		changelog_recent_changes_title = 2132017659;
	}
	public static final int changelog_show_recent_changes = 2132017660;
	public static final int changelog_snackbar_text = 2132017661;
	public static final int changelog_title = 2132017662;
	public static final int changelog_version_title;
	static {
		changelog_version_title = 2132017663;
	}
	public static final int check_mail_action = 2132017667;
	/**
	 * The choose_*_title fields (2132017668 to 2132017672) are consecutive blank finals. The copy
	 * and move titles come before plain choose_folder_title because, after the shared
	 * choose_folder_, 'c' and 'm' both sort before 't'.
	 */
	public static final int choose_account_title;
	static {
		choose_account_title = 2132017668;
	}
	public static final int choose_folder_copy_title;
	static {
		choose_folder_copy_title = 2132017669;
	}
	public static final int choose_folder_move_title;
	static {
		choose_folder_move_title = 2132017670;
	}
	public static final int choose_folder_title;
	static {
		choose_folder_title = 2132017671;
	}
	public static final int choose_identity_title;
	static {
		choose_identity_title = 2132017672;
	}
	public static final int client_certificate_advanced_options = 2132017674;
	public static final int client_certificate_expired;
	static {
		client_certificate_expired = 2132017675;
	}
	public static final int client_certificate_retrieval_failure;
	static {
		client_certificate_retrieval_failure = 2132017676;
	}
	public static final int client_certificate_spinner_delete = 2132017677;
	public static final int client_certificate_spinner_empty;
	static {
		client_certificate_spinner_empty = 2132017678;
	}
	public static final int close = 2132017679;
	/**
	 * compose_action at 2132017705 follows close (2132017679), leaving 25 unused values,
	 * 2132017680 to 2132017704.
	 */
	public static final int compose_action = 2132017705;
	public static final int compose_error_incomplete_recipient;
	static {
		compose_error_incomplete_recipient = 2132017706;
	}
	public static final int compose_error_no_draft_folder;
	static {
		compose_error_no_draft_folder = 2132017707;
	}
	public static final int compose_error_no_key_configured;
	static {
		compose_error_no_key_configured = 2132017708;
	}
	/**
	 * The five compose_title_* fields take 2132017709 to 2132017713. _forward_as_attachment
	 * follows _forward, and _reply_all follows _reply, because in each pair the shorter name is a
	 * prefix of the longer.
	 */
	public static final int compose_title_compose;
	static {
		compose_title_compose = 2132017709;
	}
	public static final int compose_title_forward;
	static {
		compose_title_forward = 2132017710;
	}
	public static final int compose_title_forward_as_attachment;
	static {
		compose_title_forward_as_attachment = 2132017711;
	}
	public static final int compose_title_reply;
	static {
		compose_title_reply = 2132017712;
	}
	public static final int compose_title_reply_all;
	static {
		compose_title_reply_all = 2132017713;
	}
	/**
	 * The value 2132017714 is skipped between compose_title_reply_all and this field at
	 * 2132017715.
	 */
	public static final int confirm_discard_draft_message;
	static {
		confirm_discard_draft_message = 2132017715;
	}
	public static final int confirm_discard_draft_message_title;
	static {
		confirm_discard_draft_message_title = 2132017716;
	}
	public static final int contact_grant_content = 2132017717;
	public static final int contact_grant_title = 2132017718;
	public static final int copy_action = 2132017720;
	public static final int copy_subject_to_clipboard;
	static {
		copy_subject_to_clipboard = 2132017721;
	}
	/**
	 * crypto_info_ok starts at 2132017723, after copy_subject_to_clipboard at 2132017721, so
	 * 2132017722 is unused here.
	 */
	public static final int crypto_info_ok;
	static {
		crypto_info_ok = 2132017723;
	}
	public static final int crypto_info_search_key;
	static {
		crypto_info_search_key = 2132017724;
	}
	public static final int crypto_info_view_security_warning;
	static {
		crypto_info_view_security_warning = 2132017725;
	}
	public static final int crypto_info_view_sender;
	static {
		crypto_info_view_sender = 2132017726;
	}
	public static final int crypto_info_view_signer;
	static {
		crypto_info_view_signer = 2132017727;
	}
	/**
	 * The crypto_msg_* run, 2132017728 to 2132017757, consists only of blank finals. The encrypted
	 * sign states (_error, _expired, _insecure, _mismatch, _revoked, _unknown, _verified) occupy
	 * 2132017733 to 2132017739. The unencrypted set repeats the same suffixes at 2132017749 to
	 * 2132017755, so in this file matching states are exactly 16 apart; for example, _sign_revoked
	 * is 2132017737 and 2132017753.
	 */
	public static final int crypto_msg_cancelled;
	static {
		crypto_msg_cancelled = 2132017728;
	}
	public static final int crypto_msg_encrypted_error;
	static {
		crypto_msg_encrypted_error = 2132017729;
	}
	public static final int crypto_msg_encrypted_incomplete;
	static {
		crypto_msg_encrypted_incomplete = 2132017730;
	}
	public static final int crypto_msg_encrypted_insecure;
	static {
		crypto_msg_encrypted_insecure = 2132017731;
	}
	public static final int crypto_msg_encrypted_no_provider;
	static {
		crypto_msg_encrypted_no_provider = 2132017732;
	}
	public static final int crypto_msg_encrypted_sign_error;
	static {
		crypto_msg_encrypted_sign_error = 2132017733;
	}
	public static final int crypto_msg_encrypted_sign_expired;
	static {
		crypto_msg_encrypted_sign_expired = 2132017734;
	}
	public static final int crypto_msg_encrypted_sign_insecure;
	static {
		crypto_msg_encrypted_sign_insecure = 2132017735;
	}
	public static final int crypto_msg_encrypted_sign_mismatch;
	static {
		crypto_msg_encrypted_sign_mismatch = 2132017736;
	}
	public static final int crypto_msg_encrypted_sign_revoked;
	static {
		crypto_msg_encrypted_sign_revoked = 2132017737;
	}
	public static final int crypto_msg_encrypted_sign_unknown;
	static {
		crypto_msg_encrypted_sign_unknown = 2132017738;
	}
	public static final int crypto_msg_encrypted_sign_verified;
	static {
		crypto_msg_encrypted_sign_verified = 2132017739;
	}
	public static final int crypto_msg_encrypted_unsigned;
	static {
		crypto_msg_encrypted_unsigned = 2132017740;
	}
	public static final int crypto_msg_incomplete_signed;
	static {
		crypto_msg_incomplete_signed = 2132017741;
	}
	/**
	 * The title fields take 2132017742 to 2132017748. Each _e2e variant directly follows its
	 * shorter prefix, for example _encrypted_signed 2132017742 and _encrypted_signed_e2e
	 * 2132017743.
	 */
	public static final int crypto_msg_title_encrypted_signed;
	static {
		crypto_msg_title_encrypted_signed = 2132017742;
	}
	public static final int crypto_msg_title_encrypted_signed_e2e;
	static {
		crypto_msg_title_encrypted_signed_e2e = 2132017743;
	}
	public static final int crypto_msg_title_encrypted_unknown;
	static {
		crypto_msg_title_encrypted_unknown = 2132017744;
	}
	public static final int crypto_msg_title_encrypted_unsigned;
	static {
		crypto_msg_title_encrypted_unsigned = 2132017745;
	}
	public static final int crypto_msg_title_plaintext;
	static {
		crypto_msg_title_plaintext = 2132017746;
	}
	public static final int crypto_msg_title_unencrypted_signed;
	static {
		crypto_msg_title_unencrypted_signed = 2132017747;
	}
	public static final int crypto_msg_title_unencrypted_signed_e2e;
	static {
		crypto_msg_title_unencrypted_signed_e2e = 2132017748;
	}
	public static final int crypto_msg_unencrypted_sign_error;
	static {
		crypto_msg_unencrypted_sign_error = 2132017749;
	}
	public static final int crypto_msg_unencrypted_sign_expired;
	static {
		crypto_msg_unencrypted_sign_expired = 2132017750;
	}
	public static final int crypto_msg_unencrypted_sign_insecure;
	static {
		crypto_msg_unencrypted_sign_insecure = 2132017751;
	}
	public static final int crypto_msg_unencrypted_sign_mismatch;
	static {
		crypto_msg_unencrypted_sign_mismatch = 2132017752;
	}
	public static final int crypto_msg_unencrypted_sign_revoked;
	static {
		crypto_msg_unencrypted_sign_revoked = 2132017753;
	}
	public static final int crypto_msg_unencrypted_sign_unknown;
	static {
		crypto_msg_unencrypted_sign_unknown = 2132017754;
	}
	public static final int crypto_msg_unencrypted_sign_verified;
	static {
		crypto_msg_unencrypted_sign_verified = 2132017755;
	}
	public static final int crypto_msg_unsupported_encrypted;
	static {
		crypto_msg_unsupported_encrypted = 2132017756;
	}
	public static final int crypto_msg_unsupported_signed;
	static {
		crypto_msg_unsupported_signed = 2132017757;
	}
	/**
	 * The three crypto_no_provider_* fields (2132017758 to 2132017760) are literals, so they are
	 * compile-time constants, unlike the crypto_msg_* run just above them.
	 */
	public static final int crypto_no_provider_button = 2132017758;
	public static final int crypto_no_provider_message = 2132017759;
	public static final int crypto_no_provider_title = 2132017760;
	/**
	 * debug_* begins at 2132017771, so the 10 values from 2132017761 to 2132017770 are unused.
	 */
	public static final int debug_enable_debug_logging_summary = 2132017771;
	public static final int debug_enable_debug_logging_title = 2132017772;
	public static final int debug_enable_sensitive_logging_summary = 2132017773;
	public static final int debug_enable_sensitive_logging_title = 2132017774;
	public static final int debug_export_logs_failure;
	static {
		debug_export_logs_failure = 2132017775;
	}
	public static final int debug_export_logs_success;
	static {
		debug_export_logs_success = 2132017776;
	}
	public static final int debug_export_logs_title = 2132017777;
	public static final int debug_preferences = 2132017778;
	/**
	 * default_identity_description is 2132017781 and default_signature is 2132017783. The values
	 * 2132017779, 2132017780 and 2132017782 are unused here.
	 */
	public static final int default_identity_description;
	static {
		default_identity_description = 2132017781;
	}
	public static final int default_signature;
	static {
		default_signature = 2132017783;
	}
	/**
	 * delete_action (2132017787) follows three unused values, 2132017784 to 2132017786, and
	 * dialog_attachment_progress_title at 2132017789 follows one more, 2132017788.
	 */
	public static final int delete_action = 2132017787;
	public static final int dialog_attachment_progress_title;
	static {
		dialog_attachment_progress_title = 2132017789;
	}
	/**
	 * The dialog_dorlelor_mutual_* fields (2132017790 to 2132017793) sit before dialog_confirm_*
	 * (2132017794 onward) even though 'dorlelor' sorts after 'confirm'. Name order is therefore
	 * not a dependable rule in this class; only the ascending values hold across the whole file.
	 */
	public static final int dialog_dorlelor_mutual_description_1 = 2132017790;
	public static final int dialog_dorlelor_mutual_description_2 = 2132017791;
	public static final int dialog_dorlelor_mutual_learn_more = 2132017792;
	public static final int dialog_dorlelor_mutual_title = 2132017793;
	/**
	 * The dialog_confirm_* fields, 2132017794 to 2132017810, are all blank finals. Within a family
	 * the order is _cancel_button, _confirm_button, _message, _title for whichever of these exist;
	 * the spam family has no _message, and empty_trash has no buttons.
	 */
	public static final int dialog_confirm_clear_local_folder_action;
	static {
		dialog_confirm_clear_local_folder_action = 2132017794;
	}
	public static final int dialog_confirm_clear_local_folder_message;
	static {
		dialog_confirm_clear_local_folder_message = 2132017795;
	}
	public static final int dialog_confirm_clear_local_folder_title;
	static {
		dialog_confirm_clear_local_folder_title = 2132017796;
	}
	public static final int dialog_confirm_delete_cancel_button;
	static {
		dialog_confirm_delete_cancel_button = 2132017797;
	}
	public static final int dialog_confirm_delete_confirm_button;
	static {
		dialog_confirm_delete_confirm_button = 2132017798;
	}
	public static final int dialog_confirm_delete_message;
	static {
		dialog_confirm_delete_message = 2132017799;
	}
	public static final int dialog_confirm_delete_title;
	static {
		dialog_confirm_delete_title = 2132017800;
	}
	public static final int dialog_confirm_empty_trash_message;
	static {
		dialog_confirm_empty_trash_message = 2132017801;
	}
	public static final int dialog_confirm_empty_trash_title;
	static {
		dialog_confirm_empty_trash_title = 2132017802;
	}
	public static final int dialog_confirm_enditing_original_message_text;
	static {
		dialog_confirm_enditing_original_message_text = 2132017803;
	}
	public static final int dialog_confirm_mark_all_as_read_cancel_button;
	static {
		dialog_confirm_mark_all_as_read_cancel_button = 2132017804;
	}
	public static final int dialog_confirm_mark_all_as_read_confirm_button;
	static {
		dialog_confirm_mark_all_as_read_confirm_button = 2132017805;
	}
	public static final int dialog_confirm_mark_all_as_read_message;
	static {
		dialog_confirm_mark_all_as_read_message = 2132017806;
	}
	public static final int dialog_confirm_mark_all_as_read_title;
	static {
		dialog_confirm_mark_all_as_read_title = 2132017807;
	}
	public static final int dialog_confirm_spam_cancel_button;
	static {
		dialog_confirm_spam_cancel_button = 2132017808;
	}
	public static final int dialog_confirm_spam_confirm_button;
	static {
		dialog_confirm_spam_confirm_button = 2132017809;
	}
	public static final int dialog_confirm_spam_title;
	static {
		dialog_confirm_spam_title = 2132017810;
	}
	/**
	 * dialog_openkeychain_info_install (2132017811) and _title (2132017813) are blank finals,
	 * while _text (2132017812) between them is a literal.
	 */
	public static final int dialog_openkeychain_info_install;
	static {
		dialog_openkeychain_info_install = 2132017811;
	}
	public static final int dialog_openkeychain_info_text = 2132017812;
	public static final int dialog_openkeychain_info_title;
	static {
		dialog_openkeychain_info_title = 2132017813;
	}
	/**
	 * disable_encryption, disable_inline_pgp and disable_sign_only take 2132017814 to 2132017816,
	 * and the blank final discard_action follows at 2132017817.
	 */
	public static final int disable_encryption = 2132017814;
	public static final int disable_inline_pgp = 2132017815;
	public static final int disable_sign_only = 2132017816;
	public static final int discard_action;
	static {
		discard_action = 2132017817;
	}
	public static final int display_preferences = 2132017818;
	public static final int disposable_open_self_notification_hint = 2132017819;
	public static final int disposable_set_launcher_dialog_hint = 2132017820;
	public static final int disposable_set_launcher_dialog_hint_bold = 2132017821;
	public static final int done_action;
	static {
		done_action = 2132017822;
	}
	public static final int drafts_folder_label = 2132017823;
	/**
	 * edit_as_new_message_action is 2132017825, one past the unused 2132017824. The
	 * edit_identity_* fields then give each item's _hint and _label consecutive values, for
	 * example _email_hint 2132017828 and _email_label 2132017829.
	 */
	public static final int edit_as_new_message_action = 2132017825;
	public static final int edit_identity_description_hint = 2132017826;
	public static final int edit_identity_description_label = 2132017827;
	public static final int edit_identity_email_hint = 2132017828;
	public static final int edit_identity_email_label = 2132017829;
	public static final int edit_identity_name_hint = 2132017830;
	public static final int edit_identity_name_label = 2132017831;
	public static final int edit_identity_reply_to_hint = 2132017832;
	public static final int edit_identity_reply_to_label = 2132017833;
	public static final int edit_identity_save = 2132017834;
	public static final int edit_identity_signature_hint = 2132017835;
	public static final int edit_identity_signature_label = 2132017836;
	public static final int edit_identity_title;
	static {
		edit_identity_title = 2132017837;
	}
	/**
	 * email_been_send and email_failed_send (2132017838, 2132017839) are blank finals. emails at
	 * 2132017844 follows email_launcher_app_name (2132017840) after three unused values.
	 */
	public static final int email_been_send;
	static {
		email_been_send = 2132017838;
	}
	public static final int email_failed_send;
	static {
		email_failed_send = 2132017839;
	}
	public static final int email_launcher_app_name = 2132017840;
	public static final int emails = 2132017844;
	public static final int empty_subject = 2132017845;
	public static final int empty_trash_action = 2132017846;
	/**
	 * The enable_* trio (2132017847 to 2132017849) mirrors the disable_* trio (2132017814 to
	 * 2132017816) suffix for suffix, and each matching pair is 33 apart in this file.
	 */
	public static final int enable_encryption = 2132017847;
	public static final int enable_inline_pgp = 2132017848;
	public static final int enable_sign_only = 2132017849;
	public static final int encrypted_subject;
	static {
		encrypted_subject = 2132017850;
	}
	public static final int enter_text = 2132017851;
	/**
	 * The error_* run starts at 2132017853, with 2132017852 unused. It skips 2132017859 between
	 * error_crypto_provider_ui_required and error_sign_only_no_encryption.
	 */
	public static final int error_activity_not_found;
	static {
		error_activity_not_found = 2132017853;
	}
	public static final int error_contact_address_not_found;
	static {
		error_contact_address_not_found = 2132017854;
	}
	public static final int error_crypto_inline_attach;
	static {
		error_crypto_inline_attach = 2132017855;
	}
	public static final int error_crypto_provider_connect;
	static {
		error_crypto_provider_connect = 2132017856;
	}
	public static final int error_crypto_provider_incompatible;
	static {
		error_crypto_provider_incompatible = 2132017857;
	}
	public static final int error_crypto_provider_ui_required;
	static {
		error_crypto_provider_ui_required = 2132017858;
	}
	public static final int error_sign_only_no_encryption;
	static {
		error_sign_only_no_encryption = 2132017860;
	}
	/**
	 * expunge_action at 2132017863 leaves 2132017861 and 2132017862 unused. fediverse_handle at
	 * 2132017871 leaves 7 more, 2132017864 to 2132017870.
	 */
	public static final int expunge_action = 2132017863;
	public static final int fediverse_handle = 2132017871;
	public static final int fediverse_url = 2132017872;
	/**
	 * The three fetching_attachment_dialog_* fields (2132017873 to 2132017875) are blank finals.
	 * _title_save precedes _title_send because 'a' comes before 'e'.
	 */
	public static final int fetching_attachment_dialog_message;
	static {
		fetching_attachment_dialog_message = 2132017873;
	}
	public static final int fetching_attachment_dialog_title_save;
	static {
		fetching_attachment_dialog_title_save = 2132017874;
	}
	public static final int fetching_attachment_dialog_title_send;
	static {
		fetching_attachment_dialog_title_send = 2132017875;
	}
	public static final int filter_folders_action = 2132017876;
	/**
	 * flag_action is 2132017884, 8 above filter_folders_action (2132017876), so 7 values are
	 * unused.
	 */
	public static final int flag_action = 2132017884;
	/**
	 * folder_list_display_mode_* repeats the suffixes of account_settings_folder_display_mode_*
	 * with its own values: 2132017885 to 2132017889 here against 2132017252 to 2132017256. The two
	 * sets are distinct fields, and code can't use one in place of the other by value.
	 */
	public static final int folder_list_display_mode_all = 2132017885;
	public static final int folder_list_display_mode_first_and_second_class = 2132017886;
	public static final int folder_list_display_mode_first_class = 2132017887;
	public static final int folder_list_display_mode_label = 2132017888;
	public static final int folder_list_display_mode_not_second_class = 2132017889;
	public static final int folder_list_filter_hint;
	static {
		folder_list_filter_hint = 2132017890;
	}
	public static final int folder_settings_clear_local_folder_action = 2132017891;
	/**
	 * Per-folder settings offer _first_class, _normal and _second_class for display mode, and add
	 * _inherited for notify, push and sync. Each family places _label by text order; for sync the
	 * values are _first_class 2132017906, _inherited 2132017907, _label 2132017908, _normal
	 * 2132017909 and _second_class 2132017910.
	 */
	public static final int folder_settings_folder_display_mode_first_class = 2132017892;
	public static final int folder_settings_folder_display_mode_label = 2132017893;
	public static final int folder_settings_folder_display_mode_normal = 2132017894;
	public static final int folder_settings_folder_display_mode_second_class = 2132017895;
	public static final int folder_settings_folder_notify_mode_first_class = 2132017896;
	public static final int folder_settings_folder_notify_mode_inherited = 2132017897;
	public static final int folder_settings_folder_notify_mode_label = 2132017898;
	public static final int folder_settings_folder_notify_mode_normal = 2132017899;
	public static final int folder_settings_folder_notify_mode_second_class = 2132017900;
	public static final int folder_settings_folder_push_mode_first_class = 2132017901;
	public static final int folder_settings_folder_push_mode_inherited = 2132017902;
	public static final int folder_settings_folder_push_mode_label = 2132017903;
	public static final int folder_settings_folder_push_mode_normal = 2132017904;
	public static final int folder_settings_folder_push_mode_second_class = 2132017905;
	public static final int folder_settings_folder_sync_mode_first_class = 2132017906;
	public static final int folder_settings_folder_sync_mode_inherited = 2132017907;
	public static final int folder_settings_folder_sync_mode_label = 2132017908;
	public static final int folder_settings_folder_sync_mode_normal = 2132017909;
	public static final int folder_settings_folder_sync_mode_second_class = 2132017910;
	public static final int folder_settings_in_top_group_label = 2132017911;
	public static final int folder_settings_in_top_group_summary = 2132017912;
	public static final int folder_settings_include_in_integrated_inbox_label = 2132017913;
	public static final int folder_settings_include_in_integrated_inbox_summary = 2132017914;
	public static final int folder_settings_title = 2132017915;
	public static final int folders_action;
	static {
		folders_action = 2132017916;
	}
	/**
	 * Font size names mix size words (_default, _large, _larger, _medium, _small, _smaller,
	 * _tiniest, _tiny) with screen areas (_message_compose, _message_list_*, _message_view_*,
	 * _settings_*). All are sorted together as text from 2132017917 to 2132017942, so the size
	 * words are not contiguous.
	 */
	public static final int font_size_default = 2132017917;
	public static final int font_size_large = 2132017918;
	public static final int font_size_larger = 2132017919;
	public static final int font_size_medium = 2132017920;
	public static final int font_size_message_compose = 2132017921;
	public static final int font_size_message_compose_input = 2132017922;
	public static final int font_size_message_list = 2132017923;
	public static final int font_size_message_list_date = 2132017924;
	public static final int font_size_message_list_preview = 2132017925;
	public static final int font_size_message_list_sender = 2132017926;
	public static final int font_size_message_list_subject = 2132017927;
	public static final int font_size_message_view = 2132017928;
	public static final int font_size_message_view_additional_headers = 2132017929;
	public static final int font_size_message_view_bcc = 2132017930;
	public static final int font_size_message_view_cc = 2132017931;
	public static final int font_size_message_view_content = 2132017932;
	public static final int font_size_message_view_date = 2132017933;
	public static final int font_size_message_view_sender = 2132017934;
	public static final int font_size_message_view_subject = 2132017935;
	public static final int font_size_message_view_to = 2132017936;
	public static final int font_size_settings_description = 2132017937;
	public static final int font_size_settings_title = 2132017938;
	public static final int font_size_small = 2132017939;
	public static final int font_size_smaller = 2132017940;
	public static final int font_size_tiniest = 2132017941;
	public static final int font_size_tiny = 2132017942;
	public static final int forward_action = 2132017943;
	public static final int forward_as_attachment_action = 2132017944;
	public static final int from_same_sender = 2132017945;
	/**
	 * general_no_sender (2132017947) and general_no_subject (2132017948) are blank finals;
	 * 2132017946 is unused.
	 */
	public static final int general_no_sender;
	static {
		general_no_sender = 2132017947;
	}
	public static final int general_no_subject;
	static {
		general_no_subject = 2132017948;
	}
	public static final int general_settings_contact_name_color_label = 2132017949;
	public static final int general_settings_left_swipe_title = 2132017950;
	public static final int general_settings_right_swipe_title = 2132017951;
	/**
	 * The swipe action choices take 2132017952 to 2132017959, and
	 * general_settings_swipe_actions_title follows at 2132017960 because the plural '_actions_'
	 * sorts after every '_action_' name.
	 */
	public static final int general_settings_swipe_action_archive = 2132017952;
	public static final int general_settings_swipe_action_delete = 2132017953;
	public static final int general_settings_swipe_action_move = 2132017954;
	public static final int general_settings_swipe_action_none = 2132017955;
	public static final int general_settings_swipe_action_spam = 2132017956;
	public static final int general_settings_swipe_action_toggle_read = 2132017957;
	public static final int general_settings_swipe_action_toggle_selection = 2132017958;
	public static final int general_settings_swipe_action_toggle_star = 2132017959;
	public static final int general_settings_swipe_actions_title = 2132017960;
	public static final int general_settings_title;
	static {
		general_settings_title = 2132017961;
	}
	/**
	 * generic_loading_error at 2132017965 leaves 2132017962 to 2132017964 unused after
	 * general_settings_title.
	 */
	public static final int generic_loading_error = 2132017965;
	public static final int get_help_title = 2132017966;
	public static final int global_preferences = 2132017967;
	public static final int global_settings_background_as_unread_indicator_label = 2132017968;
	public static final int global_settings_background_as_unread_indicator_summary = 2132017969;
	public static final int global_settings_colorize_missing_contact_pictures_label = 2132017970;
	public static final int global_settings_colorize_missing_contact_pictures_summary = 2132017971;
	public static final int global_settings_confirm_action_delete = 2132017972;
	public static final int global_settings_confirm_action_delete_notif = 2132017973;
	public static final int global_settings_confirm_action_delete_starred = 2132017974;
	public static final int global_settings_confirm_action_spam = 2132017975;
	public static final int global_settings_confirm_actions_summary = 2132017976;
	public static final int global_settings_confirm_actions_title = 2132017977;
	public static final int global_settings_confirm_menu_discard = 2132017978;
	public static final int global_settings_confirm_menu_mark_all_read = 2132017979;
	public static final int global_settings_flag_label = 2132017980;
	public static final int global_settings_flag_summary = 2132017981;
	/**
	 * Lock screen visibility options run from _app_name (2132017982) to _senders (2132017986),
	 * with _title last at 2132017987.
	 */
	public static final int global_settings_lock_screen_notification_visibility_app_name = 2132017982;
	public static final int global_settings_lock_screen_notification_visibility_everything = 2132017983;
	public static final int global_settings_lock_screen_notification_visibility_message_count = 2132017984;
	public static final int global_settings_lock_screen_notification_visibility_nothing = 2132017985;
	public static final int global_settings_lock_screen_notification_visibility_senders = 2132017986;
	public static final int global_settings_lock_screen_notification_visibility_title = 2132017987;
	public static final int global_settings_messageview_autofit_width_label = 2132017988;
	public static final int global_settings_messageview_autofit_width_summary = 2132017989;
	public static final int global_settings_messageview_fixedwidth_label = 2132017990;
	public static final int global_settings_messageview_fixedwidth_summary = 2132017991;
	public static final int global_settings_messageview_return_to_list_label = 2132017992;
	public static final int global_settings_messageview_return_to_list_summary = 2132017993;
	public static final int global_settings_messageview_show_next_label = 2132017994;
	public static final int global_settings_messageview_show_next_summary = 2132017995;
	public static final int global_settings_messageview_visible_refile_actions_summary = 2132017996;
	public static final int global_settings_messageview_visible_refile_actions_title = 2132017997;
	/**
	 * The quick-delete entries cross a decimal boundary without a break: _always 2132017998,
	 * _never 2132017999, _title 2132018000, _when_single_msg 2132018001.
	 */
	public static final int global_settings_notification_quick_delete_always = 2132017998;
	public static final int global_settings_notification_quick_delete_never = 2132017999;
	public static final int global_settings_notification_quick_delete_title = 2132018000;
	public static final int global_settings_notification_quick_delete_when_single_msg = 2132018001;
	public static final int global_settings_preview_lines_label = 2132018002;
	public static final int global_settings_privacy_hide_timezone = 2132018003;
	public static final int global_settings_privacy_hide_timezone_detail = 2132018004;
	public static final int global_settings_privacy_hide_useragent = 2132018005;
	public static final int global_settings_privacy_hide_useragent_detail = 2132018006;
	public static final int global_settings_registered_name_color_changed = 2132018007;
	public static final int global_settings_registered_name_color_label = 2132018008;
	public static final int global_settings_sender_above_subject_label = 2132018009;
	public static final int global_settings_sender_above_subject_summary = 2132018010;
	public static final int global_settings_show_contact_name_label = 2132018011;
	public static final int global_settings_show_contact_name_summary = 2132018012;
	public static final int global_settings_show_contact_picture_label = 2132018013;
	public static final int global_settings_show_contact_picture_summary = 2132018014;
	public static final int global_settings_show_correspondent_names_label = 2132018015;
	public static final int global_settings_show_correspondent_names_summary = 2132018016;
	public static final int global_settings_splitview_always = 2132018017;
	public static final int global_settings_splitview_mode_label = 2132018018;
	public static final int global_settings_splitview_never = 2132018019;
	public static final int global_settings_splitview_when_in_landscape = 2132018020;
	public static final int global_settings_threaded_view_label = 2132018021;
	public static final int global_settings_threaded_view_summary = 2132018022;
	public static final int gmail = 2132018023;
	/**
	 * hint_search is 2132018034; the 10 values from 2132018024 to 2132018033 are unused here.
	 */
	public static final int hint_search = 2132018034;
	public static final int identity_has_no_email;
	static {
		identity_has_no_email = 2132018042;
	}
	/**
	 * Refresh periods sort as text: _12min 2132018043, _24min 2132018044, _2min 2132018045, then
	 * _36min, _3min, _48min, _60min and _6min, with _label at 2132018051. _24min precedes _2min
	 * because '4' (52) sorts before 'm' (109), so the value order is not the order of the periods.
	 */
	public static final int idle_refresh_period_12min = 2132018043;
	public static final int idle_refresh_period_24min = 2132018044;
	public static final int idle_refresh_period_2min = 2132018045;
	public static final int idle_refresh_period_36min = 2132018046;
	public static final int idle_refresh_period_3min = 2132018047;
	public static final int idle_refresh_period_48min = 2132018048;
	public static final int idle_refresh_period_60min = 2132018049;
	public static final int idle_refresh_period_6min = 2132018050;
	public static final int idle_refresh_period_label = 2132018051;
	/**
	 * integrated_inbox_detail (2132018054) and integrated_inbox_title (2132018055) are blank
	 * finals, and 2132018052 and 2132018053 are unused.
	 */
	public static final int integrated_inbox_detail;
	static {
		integrated_inbox_detail = 2132018054;
	}
	public static final int integrated_inbox_title;
	static {
		integrated_inbox_title = 2132018055;
	}
	public static final int interaction_preferences = 2132018056;
	/**
	 * license at 2132018090 follows interaction_preferences (2132018056). The 33 values 2132018057
	 * to 2132018089 are unused here.
	 */
	public static final int license = 2132018090;
	public static final int load_more_messages_fmt;
	static {
		load_more_messages_fmt = 2132018091;
	}
	public static final int load_subscription = 2132018092;
	public static final int load_title = 2132018093;
	public static final int loading_attachment;
	static {
		loading_attachment = 2132018094;
	}
	public static final int locked_attach_title = 2132018095;
	public static final int locked_attach_unencrypted = 2132018096;
	public static final int locked_attach_unlock = 2132018097;
	/**
	 * The log_in_* fields take 2132018098 to 2132018103 and mix both styles; log_in_to_others at
	 * 2132018101 is a literal between two blank finals.
	 */
	public static final int log_in = 2132018098;
	public static final int log_in_tip_s = 2132018099;
	public static final int log_in_to_google;
	static {
		log_in_to_google = 2132018100;
	}
	public static final int log_in_to_others = 2132018101;
	public static final int log_in_to_outlook;
	static {
		log_in_to_outlook = 2132018102;
	}
	public static final int log_in_your_ea = 2132018103;
	public static final int logging_in = 2132018104;
	public static final int login_exit_reminder_content = 2132018105;
	public static final int login_exit_reminder_exit = 2132018106;
	public static final int login_exit_reminder_title = 2132018107;
	public static final int login_loading = 2132018108;
	public static final int login_notification_content = 2132018109;
	public static final int login_to_your_mail = 2132018110;
	/**
	 * mail_is_invalid at 2132018183 is 73 above login_to_your_mail (2132018110), which leaves 72
	 * unused values.
	 */
	public static final int mail_is_invalid;
	static {
		mail_is_invalid = 2132018183;
	}
	public static final int mail_list_widget_text = 2132018184;
	public static final int mail_sending;
	static {
		mail_sending = 2132018185;
	}
	/**
	 * manage_identities_context_menu_title is 2132018187, and 2132018186 is unused. The move
	 * actions then sort _move_down, _move_top, _move_up by text.
	 */
	public static final int manage_identities_context_menu_title;
	static {
		manage_identities_context_menu_title = 2132018187;
	}
	public static final int manage_identities_edit_action = 2132018188;
	public static final int manage_identities_move_down_action = 2132018189;
	public static final int manage_identities_move_top_action = 2132018190;
	public static final int manage_identities_move_up_action = 2132018191;
	public static final int manage_identities_remove_action = 2132018192;
	public static final int manage_identities_title;
	static {
		manage_identities_title = 2132018193;
	}
	public static final int mark_all_as_read = 2132018194;
	public static final int mark_as_read_action;
	static {
		mark_as_read_action = 2132018195;
	}
	public static final int mark_as_unread_action;
	static {
		mark_as_unread_action = 2132018196;
	}
	/**
	 * message_compose_* begins at 2132018223, 27 above mark_as_unread_action (2132018196), so 26
	 * values are unused.
	 */
	public static final int message_compose_attachments_forward_toast;
	static {
		message_compose_attachments_forward_toast = 2132018223;
	}
	public static final int message_compose_attachments_skipped_toast;
	static {
		message_compose_attachments_skipped_toast = 2132018224;
	}
	public static final int message_compose_content_hint = 2132018225;
	public static final int message_compose_description_delete_quoted_text = 2132018226;
	public static final int message_compose_description_edit_quoted_text = 2132018227;
	public static final int message_compose_error_no_recipients;
	static {
		message_compose_error_no_recipients = 2132018228;
	}
	/**
	 * The six quote header fields (2132018229 to 2132018234) are blank finals ordered _cc, _from,
	 * _send_date, _separator, _subject, _to. _send_date precedes _separator because 'n' comes
	 * before 'p'.
	 */
	public static final int message_compose_quote_header_cc;
	static {
		message_compose_quote_header_cc = 2132018229;
	}
	public static final int message_compose_quote_header_from;
	static {
		message_compose_quote_header_from = 2132018230;
	}
	public static final int message_compose_quote_header_send_date;
	static {
		message_compose_quote_header_send_date = 2132018231;
	}
	public static final int message_compose_quote_header_separator;
	static {
		message_compose_quote_header_separator = 2132018232;
	}
	public static final int message_compose_quote_header_subject;
	static {
		message_compose_quote_header_subject = 2132018233;
	}
	public static final int message_compose_quote_header_to;
	static {
		message_compose_quote_header_to = 2132018234;
	}
	/**
	 * _reply_header_fmt (2132018235) precedes _reply_header_fmt_with_date (2132018236) because a
	 * name that is a prefix of another sorts first.
	 */
	public static final int message_compose_reply_header_fmt;
	static {
		message_compose_reply_header_fmt = 2132018235;
	}
	public static final int message_compose_reply_header_fmt_with_date;
	static {
		message_compose_reply_header_fmt_with_date = 2132018236;
	}
	public static final int message_compose_show_quoted_text_action = 2132018237;
	public static final int message_compose_signature_hint = 2132018238;
	public static final int message_compose_subject_hint = 2132018239;
	public static final int message_discarded_toast;
	static {
		message_discarded_toast = 2132018240;
	}
	public static final int message_header_mua;
	static {
		message_header_mua = 2132018241;
	}
	public static final int message_list_load_more_messages_action = 2132018242;
	public static final int message_list_widget_initializing = 2132018243;
	public static final int message_list_widget_list_item_loading;
	static {
		message_list_widget_list_item_loading = 2132018244;
	}
	public static final int message_progress_text = 2132018245;
	public static final int message_saved_toast;
	static {
		message_saved_toast = 2132018246;
	}
	public static final int message_to_fmt;
	static {
		message_to_fmt = 2132018247;
	}
	public static final int message_to_label;
	static {
		message_to_label = 2132018248;
	}
	public static final int message_view_bcc_label = 2132018249;
	public static final int message_view_cc_label = 2132018250;
	public static final int message_view_download_remainder = 2132018251;
	public static final int message_view_empty = 2132018252;
	public static final int message_view_from_format;
	static {
		message_view_from_format = 2132018253;
	}
	public static final int message_view_no_viewer;
	static {
		message_view_no_viewer = 2132018254;
	}
	public static final int message_view_sender_label = 2132018255;
	public static final int message_view_show_pictures_action = 2132018256;
	public static final int message_view_status_attachment_not_saved;
	static {
		message_view_status_attachment_not_saved = 2132018257;
	}
	public static final int message_view_theme_action_dark = 2132018258;
	public static final int message_view_theme_action_light = 2132018259;
	public static final int messagelist_preferences = 2132018260;
	public static final int messagelist_sent_cc_me_sigil = 2132018261;
	public static final int messagelist_sent_to_me_sigil = 2132018262;
	public static final int messageview_crypto_error_title = 2132018263;
	public static final int messageview_decrypt_cancelled = 2132018264;
	public static final int messageview_decrypt_incomplete = 2132018265;
	public static final int messageview_decrypt_retry = 2132018266;
	public static final int messageview_preferences = 2132018267;
	public static final int move_action = 2132018269;
	/**
	 * move_action (2132018269) follows messageview_preferences (2132018267), with 2132018268
	 * unused; move_copy_cannot_copy_unsynced_message at 2132018270 is a blank final.
	 */
	public static final int move_copy_cannot_copy_unsynced_message;
	static {
		move_copy_cannot_copy_unsynced_message = 2132018270;
	}
	public static final int move_to_drafts_action = 2132018271;
	/**
	 * network_preferences at 2132018340 follows move_to_drafts_action (2132018271); the 68 values
	 * 2132018272 to 2132018339 are unused here.
	 */
	public static final int network_preferences = 2132018340;
	public static final int network_subscription = 2132018341;
	public static final int network_title = 2132018342;
	public static final int new_emails = 2132018343;
	public static final int new_function = 2132018344;
	public static final int new_identity_action = 2132018345;
	public static final int new_messages_title;
	static {
		new_messages_title = 2132018346;
	}
	public static final int next_action = 2132018347;
	public static final int no_mail = 2132018348;
	public static final int no_removable_identity;
	static {
		no_removable_identity = 2132018349;
	}
	public static final int no_text_subscription = 2132018350;
	public static final int no_text_title = 2132018351;
	/**
	 * The notification_action_* fields take 2132018354 to 2132018361 as blank finals. Each bulk
	 * form follows its single form, as _archive 2132018354 and _archive_all 2132018355 do, but
	 * _mark_all_as_read (2132018358) precedes _mark_as_read (2132018359) because 'l' comes before
	 * 's'.
	 */
	public static final int notification_action_archive;
	static {
		notification_action_archive = 2132018354;
	}
	public static final int notification_action_archive_all;
	static {
		notification_action_archive_all = 2132018355;
	}
	public static final int notification_action_delete;
	static {
		notification_action_delete = 2132018356;
	}
	public static final int notification_action_delete_all;
	static {
		notification_action_delete_all = 2132018357;
	}
	public static final int notification_action_mark_all_as_read;
	static {
		notification_action_mark_all_as_read = 2132018358;
	}
	public static final int notification_action_mark_as_read;
	static {
		notification_action_mark_as_read = 2132018359;
	}
	public static final int notification_action_reply;
	static {
		notification_action_reply = 2132018360;
	}
	public static final int notification_action_spam;
	static {
		notification_action_spam = 2132018361;
	}
	public static final int notification_additional_messages;
	static {
		notification_additional_messages = 2132018362;
	}
	public static final int notification_authentication_error_text;
	static {
		notification_authentication_error_text = 2132018363;
	}
	public static final int notification_authentication_error_title;
	static {
		notification_authentication_error_title = 2132018364;
	}
	/**
	 * The background send and sync fields pair _ticker and _title in consecutive values,
	 * 2132018365 to 2132018368, and _title_separator follows at 2132018369.
	 */
	public static final int notification_bg_send_ticker;
	static {
		notification_bg_send_ticker = 2132018365;
	}
	public static final int notification_bg_send_title;
	static {
		notification_bg_send_title = 2132018366;
	}
	public static final int notification_bg_sync_ticker;
	static {
		notification_bg_sync_ticker = 2132018367;
	}
	public static final int notification_bg_sync_title;
	static {
		notification_bg_sync_title = 2132018368;
	}
	public static final int notification_bg_title_separator;
	static {
		notification_bg_title_separator = 2132018369;
	}
	public static final int notification_certificate_error_public;
	static {
		notification_certificate_error_public = 2132018370;
	}
	public static final int notification_certificate_error_text;
	static {
		notification_certificate_error_text = 2132018371;
	}
	public static final int notification_certificate_error_title;
	static {
		notification_certificate_error_title = 2132018372;
	}
	/**
	 * The channel fields pair _description and _title per channel in consecutive values: messages
	 * 2132018373 and 2132018374, miscellaneous 2132018375 and 2132018376, push 2132018377 and
	 * 2132018378.
	 */
	public static final int notification_channel_messages_description;
	static {
		notification_channel_messages_description = 2132018373;
	}
	public static final int notification_channel_messages_title;
	static {
		notification_channel_messages_title = 2132018374;
	}
	public static final int notification_channel_miscellaneous_description;
	static {
		notification_channel_miscellaneous_description = 2132018375;
	}
	public static final int notification_channel_miscellaneous_title;
	static {
		notification_channel_miscellaneous_title = 2132018376;
	}
	public static final int notification_channel_push_description;
	static {
		notification_channel_push_description = 2132018377;
	}
	public static final int notification_channel_push_title;
	static {
		notification_channel_push_title = 2132018378;
	}
	/**
	 * The four notification_grant_* fields (2132018379 to 2132018382) are literals placed directly
	 * after the blank-final channel run.
	 */
	public static final int notification_grant_banner = 2132018379;
	public static final int notification_grant_content = 2132018380;
	public static final int notification_grant_open = 2132018381;
	public static final int notification_grant_title = 2132018382;
	public static final int notification_home_cleared_content = 2132018383;
	public static final int notification_new_one_account_fmt = 2132018384;
	public static final int notification_new_title = 2132018385;
	/**
	 * The notify error and unread fields take 2132018386 to 2132018389 as blank finals, each
	 * pairing _text before _title.
	 */
	public static final int notification_notify_error_text;
	static {
		notification_notify_error_text = 2132018386;
	}
	public static final int notification_notify_error_title;
	static {
		notification_notify_error_title = 2132018387;
	}
	public static final int notification_notify_unread_text;
	static {
		notification_notify_unread_text = 2132018388;
	}
	public static final int notification_notify_unread_title;
	static {
		notification_notify_unread_title = 2132018389;
	}
	public static final int notifications_title = 2132018390;
	/**
	 * okay_action (2132018401) follows notifications_title (2132018390), so 10 values are unused,
	 * and 2132018402 is skipped before openpgp_description_text1.
	 */
	public static final int okay_action;
	static {
		okay_action = 2132018401;
	}
	public static final int openpgp_description_text1 = 2132018403;
	public static final int openpgp_description_text2 = 2132018404;
	public static final int openpgp_description_text3 = 2132018405;
	public static final int openpgp_dialog_sign_only_minus_attach = 2132018406;
	public static final int openpgp_dialog_sign_only_minus_break = 2132018407;
	public static final int openpgp_dialog_sign_only_neutral_encsigned = 2132018408;
	public static final int openpgp_dialog_sign_only_plus_verified = 2132018409;
	public static final int openpgp_dialog_sign_only_text = 2132018410;
	public static final int openpgp_dialog_sign_only_title = 2132018411;
	/**
	 * Among openpgp_enabled_error_*, _back, _disable and _gotit (2132018412 to 2132018414) are
	 * blank finals, while _msg and _title (2132018415, 2132018416) are literals.
	 */
	public static final int openpgp_enabled_error_back;
	static {
		openpgp_enabled_error_back = 2132018412;
	}
	public static final int openpgp_enabled_error_disable;
	static {
		openpgp_enabled_error_disable = 2132018413;
	}
	public static final int openpgp_enabled_error_gotit;
	static {
		openpgp_enabled_error_gotit = 2132018414;
	}
	public static final int openpgp_enabled_error_msg = 2132018415;
	public static final int openpgp_enabled_error_title = 2132018416;
	public static final int openpgp_encryption = 2132018417;
	/**
	 * openpgp_inline_disable, _keep_enabled and _ok are blank finals, like the three
	 * openpgp_sign_only_* fields with the same suffixes further down; the other inline fields up
	 * to _title (2132018425) are literals.
	 */
	public static final int openpgp_inline_disable;
	static {
		openpgp_inline_disable = 2132018418;
	}
	public static final int openpgp_inline_keep_enabled;
	static {
		openpgp_inline_keep_enabled = 2132018419;
	}
	public static final int openpgp_inline_minus_attach = 2132018420;
	public static final int openpgp_inline_minus_transit = 2132018421;
	public static final int openpgp_inline_ok;
	static {
		openpgp_inline_ok = 2132018422;
	}
	public static final int openpgp_inline_plus_compat = 2132018423;
	public static final int openpgp_inline_text = 2132018424;
	public static final int openpgp_inline_title = 2132018425;
	/**
	 * openpgp_sign_only_* starts at 2132018434, after openpgp_inline_title (2132018425), leaving 8
	 * unused values.
	 */
	public static final int openpgp_sign_only_disable;
	static {
		openpgp_sign_only_disable = 2132018434;
	}
	public static final int openpgp_sign_only_keep_enabled;
	static {
		openpgp_sign_only_keep_enabled = 2132018435;
	}
	public static final int openpgp_sign_only_ok;
	static {
		openpgp_sign_only_ok = 2132018436;
	}
	public static final int opr_open = 2132018437;
	public static final int other_gdpr_str = 2132018438;
	public static final int other_gmail_accounts;
	static {
		other_gmail_accounts = 2132018439;
	}
	public static final int other_labels = 2132018440;
	public static final int other_login_success;
	static {
		other_login_success = 2132018441;
	}
	public static final int outlook = 2132018442;
	/**
	 * The permission_contacts_rationale_* fields at 2132018478 and 2132018479 follow the field at
	 * 2132018442 after 35 unused values.
	 */
	public static final int permission_contacts_rationale_message;
	static {
		permission_contacts_rationale_message = 2132018478;
	}
	public static final int permission_contacts_rationale_title;
	static {
		permission_contacts_rationale_title = 2132018479;
	}
	public static final int please_try_again = 2132018480;
	/**
	 * preference_search_no_results is 2132018482, and 2132018481, after please_try_again
	 * (2132018480), is unused.
	 */
	public static final int preference_search_no_results;
	static {
		preference_search_no_results = 2132018482;
	}
	public static final int preferences_action = 2132018483;
	public static final int prefs_title = 2132018484;
	public static final int preview_encrypted;
	static {
		preview_encrypted = 2132018485;
	}
	public static final int previous_action = 2132018486;
	public static final int privacy_policy = 2132018487;
	public static final int privacy_preferences = 2132018488;
	/**
	 * push_info_configure_notification_action is 2132018490, and 2132018489, after
	 * privacy_preferences, is unused.
	 */
	public static final int push_info_configure_notification_action = 2132018490;
	public static final int push_info_configure_notification_text;
	static {
		push_info_configure_notification_text = 2132018491;
	}
	public static final int push_info_disable_push_action = 2132018492;
	public static final int push_info_disable_push_text = 2132018493;
	public static final int push_info_learn_more_text = 2132018494;
	public static final int push_info_notification_explanation_text;
	static {
		push_info_notification_explanation_text = 2132018495;
	}
	public static final int push_info_title;
	static {
		push_info_title = 2132018496;
	}
	public static final int push_notification_info = 2132018497;
	/**
	 * The push notification states take 2132018498 to 2132018501 in text order: _initializing,
	 * _listening, _wait_background_sync, _wait_network.
	 */
	public static final int push_notification_state_initializing = 2132018498;
	public static final int push_notification_state_listening = 2132018499;
	public static final int push_notification_state_wait_background_sync = 2132018500;
	public static final int push_notification_state_wait_network = 2132018501;
	/**
	 * The quiet_time_* fields span 2132018502 to 2132018507. _ends and _notification sit between
	 * the base name and _starts by text order.
	 */
	public static final int quiet_time = 2132018502;
	public static final int quiet_time_description = 2132018503;
	public static final int quiet_time_ends = 2132018504;
	public static final int quiet_time_notification = 2132018505;
	public static final int quiet_time_notification_description = 2132018506;
	public static final int quiet_time_starts = 2132018507;
	public static final int quoted_text_deleted_warning;
	static {
		quoted_text_deleted_warning = 2132018508;
	}
	/**
	 * read_receipt is 2132018512; the values 2132018509 to 2132018511 after
	 * quoted_text_deleted_warning are unused.
	 */
	public static final int read_receipt = 2132018512;
	public static final int read_receipt_disabled;
	static {
		read_receipt_disabled = 2132018513;
	}
	public static final int read_receipt_enabled;
	static {
		read_receipt_enabled = 2132018514;
	}
	public static final int recipient_bcc = 2132018515;
	public static final int recipient_cc = 2132018516;
	/**
	 * recipient_error_non_ascii and recipient_error_parse_failed (2132018517, 2132018518) are
	 * blank finals between the literal recipient_cc and recipient_from.
	 */
	public static final int recipient_error_non_ascii;
	static {
		recipient_error_non_ascii = 2132018517;
	}
	public static final int recipient_error_parse_failed;
	static {
		recipient_error_parse_failed = 2132018518;
	}
	public static final int recipient_from = 2132018519;
	public static final int recipient_to = 2132018520;
	public static final int refile_action = 2132018521;
	public static final int refresh_folders_action = 2132018522;
	public static final int remote_search_error;
	static {
		remote_search_error = 2132018523;
	}
	public static final int remote_search_sending_query;
	static {
		remote_search_sending_query = 2132018524;
	}
	public static final int remote_search_unavailable_no_network = 2132018525;
	public static final int remove_account_action = 2132018526;
	public static final int remove_attachment_action = 2132018527;
	public static final int reply_action = 2132018528;
	public static final int reply_all_action = 2132018529;
	public static final int reply_to_label = 2132018530;
	/**
	 * The three request_delete_* fields take 2132018531 to 2132018533 as blank finals;
	 * _data_and_account_title precedes _data_content because 'a' comes before 'c'.
	 */
	public static final int request_delete_account_content;
	static {
		request_delete_account_content = 2132018531;
	}
	public static final int request_delete_data_and_account_title;
	static {
		request_delete_data_and_account_title = 2132018532;
	}
	public static final int request_delete_data_content;
	static {
		request_delete_data_content = 2132018533;
	}
	/**
	 * save_draft_action at 2132018542 follows request_delete_data_content (2132018533), leaving 8
	 * unused values.
	 */
	public static final int save_draft_action;
	static {
		save_draft_action = 2132018542;
	}
	public static final int save_or_discard_draft_message_changes;
	static {
		save_or_discard_draft_message_changes = 2132018543;
	}
	public static final int save_or_discard_draft_message_dlg_title;
	static {
		save_or_discard_draft_message_dlg_title = 2132018544;
	}
	public static final int save_or_discard_draft_message_instructions_fmt;
	static {
		save_or_discard_draft_message_instructions_fmt = 2132018545;
	}
	public static final int search_action;
	static {
		search_action = 2132018546;
	}
	public static final int search_everywhere_action = 2132018547;
	public static final int search_from_format = 2132018548;
	/**
	 * search_results is 2132018550, with 2132018549 unused; select_an_account follows at
	 * 2132018560 after 9 more unused values.
	 */
	public static final int search_results;
	static {
		search_results = 2132018550;
	}
	public static final int select_an_account = 2132018560;
	public static final int select_an_provider = 2132018561;
	/**
	 * send_action is 2132018567, and the 5 values 2132018562 to 2132018566 are unused.
	 */
	public static final int send_action = 2132018567;
	public static final int send_alternate_action = 2132018568;
	public static final int send_alternate_chooser_title;
	static {
		send_alternate_chooser_title = 2132018569;
	}
	public static final int send_as = 2132018570;
	public static final int send_failed_reason;
	static {
		send_failed_reason = 2132018571;
	}
	public static final int send_failure_subject = 2132018572;
	public static final int send_messages_action = 2132018573;
	public static final int sent_folder_label = 2132018574;
	public static final int server_name_format;
	static {
		server_name_format = 2132018575;
	}
	/**
	 * setting_language_system is 2132018578, after two unused values. All setting_* names precede
	 * settings_* because '_' (95) sorts before 's' (115).
	 */
	public static final int setting_language_system = 2132018578;
	public static final int setting_theme_dark = 2132018579;
	public static final int setting_theme_follow_system = 2132018580;
	public static final int setting_theme_global = 2132018581;
	public static final int setting_theme_light = 2132018582;
	public static final int settings_compose_theme_label = 2132018583;
	public static final int settings_export_button = 2132018584;
	/**
	 * The settings_export_* fields take 2132018584 to 2132018589. Only _failure, _progress_text
	 * and _success_generic are blank finals.
	 */
	public static final int settings_export_failure;
	static {
		settings_export_failure = 2132018585;
	}
	public static final int settings_export_progress_text;
	static {
		settings_export_progress_text = 2132018586;
	}
	public static final int settings_export_share_button = 2132018587;
	public static final int settings_export_success_generic;
	static {
		settings_export_success_generic = 2132018588;
	}
	public static final int settings_export_title = 2132018589;
	public static final int settings_import = 2132018590;
	/**
	 * The settings_import_* run spans 2132018591 to 2132018610.
	 * _authorization_and_password_required (2132018591) precedes _authorization_required
	 * (2132018592) because 'a' comes before 'r' after the shared prefix.
	 */
	public static final int settings_import_authorization_and_password_required;
	static {
		settings_import_authorization_and_password_required = 2132018591;
	}
	public static final int settings_import_authorization_required;
	static {
		settings_import_authorization_required = 2132018592;
	}
	public static final int settings_import_button = 2132018593;
	public static final int settings_import_failure;
	static {
		settings_import_failure = 2132018594;
	}
	public static final int settings_import_incoming_server_password_hint = 2132018595;
	public static final int settings_import_later_button;
	static {
		settings_import_later_button = 2132018596;
	}
	public static final int settings_import_outgoing_server_password_hint = 2132018597;
	public static final int settings_import_partial_failure;
	static {
		settings_import_partial_failure = 2132018598;
	}
	public static final int settings_import_password_required;
	static {
		settings_import_password_required = 2132018599;
	}
	public static final int settings_import_pick_document_button = 2132018600;
	public static final int settings_import_read_failure;
	static {
		settings_import_read_failure = 2132018601;
	}
	/**
	 * The five import status fields (2132018602 to 2132018606) are blank finals in text order:
	 * _error, _log_in_required, _not_imported, _password_required, _success.
	 */
	public static final int settings_import_status_error;
	static {
		settings_import_status_error = 2132018602;
	}
	public static final int settings_import_status_log_in_required;
	static {
		settings_import_status_log_in_required = 2132018603;
	}
	public static final int settings_import_status_not_imported;
	static {
		settings_import_status_not_imported = 2132018604;
	}
	public static final int settings_import_status_password_required;
	static {
		settings_import_status_password_required = 2132018605;
	}
	public static final int settings_import_status_success;
	static {
		settings_import_status_success = 2132018606;
	}
	public static final int settings_import_success_generic;
	static {
		settings_import_success_generic = 2132018607;
	}
	public static final int settings_import_title = 2132018608;
	public static final int settings_import_use_same_password_for_outgoing_server = 2132018609;
	public static final int settings_importing;
	static {
		settings_importing = 2132018610;
	}
	public static final int settings_language_label = 2132018611;
	public static final int settings_list_backup_category = 2132018612;
	public static final int settings_list_miscellaneous_category = 2132018613;
	public static final int settings_message_theme_label = 2132018614;
	public static final int settings_message_theme_selection_label = 2132018615;
	public static final int settings_message_theme_selection_summary_off = 2132018616;
	public static final int settings_message_theme_selection_summary_on = 2132018617;
	public static final int settings_others;
	static {
		settings_others = 2132018618;
	}
	public static final int settings_theme_label = 2132018619;
	public static final int shortcuts_title;
	static {
		shortcuts_title = 2132018620;
	}
	public static final int show_headers_action;
	static {
		show_headers_action = 2132018621;
	}
	public static final int show_starred_count_title = 2132018622;
	public static final int show_unified_inbox_title = 2132018623;
	public static final int single_message_options_action = 2132018626;
	/**
	 * The size formats sort as _bytes 2132018627, _gigabytes 2132018628, _kilobytes 2132018629 and
	 * _megabytes 2132018630, so value order does not follow unit magnitude. All four are blank
	 * finals.
	 */
	public static final int size_format_bytes;
	static {
		size_format_bytes = 2132018627;
	}
	public static final int size_format_gigabytes;
	static {
		size_format_gigabytes = 2132018628;
	}
	public static final int size_format_kilobytes;
	static {
		size_format_kilobytes = 2132018629;
	}
	public static final int size_format_megabytes;
	static {
		size_format_megabytes = 2132018630;
	}
	public static final int skip = 2132018631;
	public static final int something_went_wrong;
	static {
		something_went_wrong = 2132018632;
	}
	/**
	 * Sorting labels run from 2132018633 to 2132018652. The criteria (sort_by_* at 2132018635 to
	 * 2132018641) and the direction labels (sort_*_first, _last, _alpha, _re_alpha) are separate
	 * fields, and a direction label's value does not sit next to its criterion's.
	 */
	public static final int sort_attach_first;
	static {
		sort_attach_first = 2132018633;
	}
	public static final int sort_by = 2132018634;
	public static final int sort_by_arrival = 2132018635;
	public static final int sort_by_attach = 2132018636;
	public static final int sort_by_date = 2132018637;
	public static final int sort_by_flag = 2132018638;
	public static final int sort_by_sender = 2132018639;
	public static final int sort_by_subject = 2132018640;
	public static final int sort_by_unread = 2132018641;
	public static final int sort_earliest_first;
	static {
		sort_earliest_first = 2132018642;
	}
	public static final int sort_flagged_first;
	static {
		sort_flagged_first = 2132018643;
	}
	public static final int sort_flagged_last;
	static {
		sort_flagged_last = 2132018644;
	}
	public static final int sort_latest_first;
	static {
		sort_latest_first = 2132018645;
	}
	public static final int sort_sender_alpha;
	static {
		sort_sender_alpha = 2132018646;
	}
	public static final int sort_sender_re_alpha;
	static {
		sort_sender_re_alpha = 2132018647;
	}
	public static final int sort_subject_alpha;
	static {
		sort_subject_alpha = 2132018648;
	}
	public static final int sort_subject_re_alpha;
	static {
		sort_subject_re_alpha = 2132018649;
	}
	public static final int sort_unattached_first;
	static {
		sort_unattached_first = 2132018650;
	}
	public static final int sort_unread_first;
	static {
		sort_unread_first = 2132018651;
	}
	public static final int sort_unread_last;
	static {
		sort_unread_last = 2132018652;
	}
	public static final int source_code = 2132018653;
	public static final int spam_action = 2132018654;
	public static final int spam_folder_label = 2132018655;
	/**
	 * The nine special mailbox names from _archive (2132018656) to _star (2132018664) are blank
	 * finals, while _trash (2132018665) is a literal. Of these ten, only _trash is a compile-time
	 * constant that can serve as a switch case label.
	 */
	public static final int special_mailbox_name_archive;
	static {
		special_mailbox_name_archive = 2132018656;
	}
	public static final int special_mailbox_name_deleted;
	static {
		special_mailbox_name_deleted = 2132018657;
	}
	public static final int special_mailbox_name_drafts;
	static {
		special_mailbox_name_drafts = 2132018658;
	}
	public static final int special_mailbox_name_inbox;
	static {
		special_mailbox_name_inbox = 2132018659;
	}
	public static final int special_mailbox_name_junk;
	static {
		special_mailbox_name_junk = 2132018660;
	}
	public static final int special_mailbox_name_outbox;
	static {
		special_mailbox_name_outbox = 2132018661;
	}
	public static final int special_mailbox_name_primary;
	static {
		special_mailbox_name_primary = 2132018662;
	}
	public static final int special_mailbox_name_sent;
	static {
		special_mailbox_name_sent = 2132018663;
	}
	public static final int special_mailbox_name_star;
	static {
		special_mailbox_name_star = 2132018664;
	}
	public static final int special_mailbox_name_trash = 2132018665;
	/**
	 * The status_* fields take 2132018670 to 2132018673 as blank finals; the 4 values 2132018666
	 * to 2132018669 are unused.
	 */
	public static final int status_invalid_id_error;
	static {
		status_invalid_id_error = 2132018670;
	}
	public static final int status_loading_error;
	static {
		status_loading_error = 2132018671;
	}
	public static final int status_loading_more;
	static {
		status_loading_more = 2132018672;
	}
	public static final int status_network_error;
	static {
		status_network_error = 2132018673;
	}
	/**
	 * switch_off (2132018675) and switch_on (2132018676) are literals, and 2132018674 is unused.
	 */
	public static final int switch_off = 2132018675;
	public static final int switch_on = 2132018676;
	/**
	 * The text_type_* fields take 2132018680 to 2132018683 as blank finals, and 2132018677 to
	 * 2132018679 are unused.
	 */
	public static final int text_type_con_server;
	static {
		text_type_con_server = 2132018680;
	}
	public static final int text_type_log_in;
	static {
		text_type_log_in = 2132018681;
	}
	public static final int text_type_start_loading;
	static {
		text_type_start_loading = 2132018682;
	}
	public static final int text_type_try_again;
	static {
		text_type_try_again = 2132018683;
	}
	/**
	 * theme_dark, theme_label, theme_light and theme_system_default (2132018684 to 2132018687) are
	 * blank finals, separate from the literal setting_theme_* fields at 2132018579 to 2132018582.
	 */
	public static final int theme_dark;
	static {
		theme_dark = 2132018684;
	}
	public static final int theme_label;
	static {
		theme_label = 2132018685;
	}
	public static final int theme_light;
	static {
		theme_light = 2132018686;
	}
	public static final int theme_system_default;
	static {
		theme_system_default = 2132018687;
	}
	/**
	 * toast_account_not_found is 2132018702, so the 14 values 2132018688 to 2132018701 are unused.
	 */
	public static final int toast_account_not_found;
	static {
		toast_account_not_found = 2132018702;
	}
	public static final int toast_openpgp_provider_error;
	static {
		toast_openpgp_provider_error = 2132018703;
	}
	/**
	 * trash_folder_label is 2132018706, and 2132018704 and 2132018705 are unused.
	 */
	public static final int trash_folder_label = 2132018706;
	public static final int try_again = 2132018707;
	public static final int twitter_handle = 2132018708;
	public static final int twitter_url = 2132018709;
	public static final int unflag_action = 2132018710;
	public static final int unknown_recipient;
	static {
		unknown_recipient = 2132018711;
	}
	public static final int unknown_sender;
	static {
		unknown_sender = 2132018712;
	}
	/**
	 * The unread_widget_* fields take 2132018713 to 2132018725 without gaps and mix both styles.
	 * _account_not_selected, _folder_not_selected, _folder_summary, _select_account, _title and
	 * _unified_inbox_account_summary are blank finals; the rest are literals.
	 */
	public static final int unread_widget_account_not_selected;
	static {
		unread_widget_account_not_selected = 2132018713;
	}
	public static final int unread_widget_account_summary = 2132018714;
	public static final int unread_widget_account_title = 2132018715;
	public static final int unread_widget_action_done = 2132018716;
	public static final int unread_widget_folder_enabled_summary = 2132018717;
	public static final int unread_widget_folder_enabled_title = 2132018718;
	public static final int unread_widget_folder_not_selected;
	static {
		unread_widget_folder_not_selected = 2132018719;
	}
	public static final int unread_widget_folder_summary;
	static {
		unread_widget_folder_summary = 2132018720;
	}
	public static final int unread_widget_folder_title = 2132018721;
	public static final int unread_widget_label = 2132018722;
	public static final int unread_widget_select_account;
	static {
		unread_widget_select_account = 2132018723;
	}
	public static final int unread_widget_title;
	static {
		unread_widget_title = 2132018724;
	}
	public static final int unread_widget_unified_inbox_account_summary;
	static {
		unread_widget_unified_inbox_account_summary = 2132018725;
	}
	public static final int unsigned_text_divider_label = 2132018726;
	public static final int unsubscribe_action = 2132018727;
	/**
	 * update_buttontext and the two upgrade fields that follow it (2132018728 to 2132018730) are
	 * blank finals, and upgrade_databases_unspecified at 2132018731 is a literal.
	 */
	public static final int update_buttontext;
	static {
		update_buttontext = 2132018728;
	}
	public static final int upgrade_database_format;
	static {
		upgrade_database_format = 2132018729;
	}
	public static final int upgrade_databases_title;
	static {
		upgrade_databases_title = 2132018730;
	}
	public static final int upgrade_databases_unspecified = 2132018731;
	public static final int user_agreement = 2132018732;
	public static final int user_forum_title = 2132018733;
	public static final int user_forum_url = 2132018734;
	public static final int user_manual_title = 2132018735;
	public static final int user_manual_url = 2132018736;
	/**
	 * version is 2132018739; the values 2132018737 and 2132018738 after user_manual_url are
	 * unused.
	 */
	public static final int version = 2132018739;
	public static final int volume_navigation_title = 2132018740;
	/**
	 * The webview context-menu fields, 2132018742 to 2132018761, are all blank finals grouped by
	 * target (_email, _image, _link, _link_text, _phone); 2132018741, just before them, is unused.
	 */
	public static final int webview_contextmenu_email_clipboard_label;
	static {
		webview_contextmenu_email_clipboard_label = 2132018742;
	}
	public static final int webview_contextmenu_email_copy_action;
	static {
		webview_contextmenu_email_copy_action = 2132018743;
	}
	public static final int webview_contextmenu_email_save_action;
	static {
		webview_contextmenu_email_save_action = 2132018744;
	}
	public static final int webview_contextmenu_email_send_action;
	static {
		webview_contextmenu_email_send_action = 2132018745;
	}
	public static final int webview_contextmenu_image_clipboard_label;
	static {
		webview_contextmenu_image_clipboard_label = 2132018746;
	}
	public static final int webview_contextmenu_image_copy_action;
	static {
		webview_contextmenu_image_copy_action = 2132018747;
	}
	public static final int webview_contextmenu_image_download_action;
	static {
		webview_contextmenu_image_download_action = 2132018748;
	}
	public static final int webview_contextmenu_image_save_action;
	static {
		webview_contextmenu_image_save_action = 2132018749;
	}
	public static final int webview_contextmenu_image_title;
	static {
		webview_contextmenu_image_title = 2132018750;
	}
	public static final int webview_contextmenu_image_view_action;
	static {
		webview_contextmenu_image_view_action = 2132018751;
	}
	public static final int webview_contextmenu_link_clipboard_label;
	static {
		webview_contextmenu_link_clipboard_label = 2132018752;
	}
	public static final int webview_contextmenu_link_copy_action;
	static {
		webview_contextmenu_link_copy_action = 2132018753;
	}
	public static final int webview_contextmenu_link_share_action;
	static {
		webview_contextmenu_link_share_action = 2132018754;
	}
	public static final int webview_contextmenu_link_text_clipboard_label;
	static {
		webview_contextmenu_link_text_clipboard_label = 2132018755;
	}
	public static final int webview_contextmenu_link_text_copy_action;
	static {
		webview_contextmenu_link_text_copy_action = 2132018756;
	}
	public static final int webview_contextmenu_link_view_action;
	static {
		webview_contextmenu_link_view_action = 2132018757;
	}
	public static final int webview_contextmenu_phone_call_action;
	static {
		webview_contextmenu_phone_call_action = 2132018758;
	}
	public static final int webview_contextmenu_phone_clipboard_label;
	static {
		webview_contextmenu_phone_clipboard_label = 2132018759;
	}
	public static final int webview_contextmenu_phone_copy_action;
	static {
		webview_contextmenu_phone_copy_action = 2132018760;
	}
	public static final int webview_contextmenu_phone_save_action;
	static {
		webview_contextmenu_phone_save_action = 2132018761;
	}
	public static final int webview_empty_message;
	static {
		webview_empty_message = 2132018762;
	}
	public static final int welcome_message_title = 2132018763;
	/**
	 * Highest value in the class, 2132018764. It is 1612 above the first value (2132017152) and
	 * 15464883 below Integer.MAX_VALUE (2147483647), so every field fits in an int with room to
	 * spare. Because of the gaps, the class has fewer fields than that 1612-value span.
	 */
	public static final int yahoo = 2132018764;
}
