/*
 * Gives drawables fixed int ids as public static final fields; there are no methods and no state
 * beyond these constants. Each value is an int literal, so it is a compile-time constant that the
 * Java compiler copies into every class that reads it, and a changed value reaches callers only
 * after they are recompiled. Being constants, the fields can also serve as switch case labels.
 * Values rise strictly from the top of the file to the bottom, so no two fields share one, but
 * many neighbours are not adjacent.
 */
package app.resources3;

public final class DrawableIds {
  /**
   * ad_icon_bg and ad_text_bg are adjacent (2131230849 and 2131230850), but the next field,
   * anim_dark_guide, jumps 47 to 2131230897. Names that sit next to each other therefore need not
   * have values that sit next to each other.
   */
  public static final int ad_icon_bg = 2131230849;

  public static final int ad_text_bg = 2131230850;

  public static final int anim_dark_guide = 2131230897;

  /**
   * The bg_ run starts here at 2131230988 and skips values inside itself: bg_ad_icon is
   * 2131230989, bg_guide_fragment is 2131230991 and bg_guide_fragment_start_email is 2131230993. A
   * related id can't be reached by adding a fixed offset to another field; read it by name.
   */
  public static final int bg_ad_button = 2131230988;

  public static final int bg_ad_icon = 2131230989;

  public static final int bg_guide_fragment = 2131230991;

  public static final int bg_guide_fragment_start_email = 2131230993;

  public static final int bg_include_quoted_button = 2131230994;

  public static final int bg_loginnotification_10 = 2131230995;

  public static final int bg_notification_10 = 2131231000;

  public static final int bg_notification_permission_dialog = 2131231001;

  public static final int bg_notification_small_circle = 2131231002;

  public static final int bg_rate_us = 2131231003;

  public static final int bg_search_view = 2131231005;

  public static final int bg_set_launcher_fragment = 2131231006;

  public static final int bg_set_launcher_from_bg = 2131231007;

  public static final int bg_white_shadow = 2131231008;

  public static final int blue_circle_bg = 2131231009;

  /**
   * btn_button_notification_gradient (2131231010) and button_notification_gradient (2131231051)
   * are separate fields with different values, so one can't be used in place of the other.
   */
  public static final int btn_button_notification_gradient = 2131231010;

  public static final int btn_check_star = 2131231011;

  public static final int btn_check_star_detail = 2131231012;

  public static final int btn_check_star_list = 2131231013;

  /**
   * btn_common_disabled, _normal and _pressed are consecutive from 2131231019. btn_dialog at
   * 2131231022 has its own id, separate from its disable, normal, pressed and selected variants at
   * 2131231023 to 2131231026. btn_edit at 2131231028 and its variants at 2131231029 to 2131231032
   * follow the same layout.
   */
  public static final int btn_common_disabled = 2131231019;

  public static final int btn_common_normal = 2131231020;

  public static final int btn_common_pressed = 2131231021;

  public static final int btn_dialog = 2131231022;

  public static final int btn_dialog_disable = 2131231023;

  public static final int btn_dialog_normal = 2131231024;

  public static final int btn_dialog_pressed = 2131231025;

  public static final int btn_dialog_selected = 2131231026;

  public static final int btn_drive_mode_checkbox = 2131231027;

  public static final int btn_edit = 2131231028;

  public static final int btn_edit_disable = 2131231029;

  public static final int btn_edit_normal = 2131231030;

  public static final int btn_edit_pressed = 2131231031;

  public static final int btn_edit_selected = 2131231032;

  /**
   * btn_google_signin_dark and its four suffixed siblings run from 2131231033 to 2131231037 in the
   * text order of their suffixes (disabled, focus, normal, pressed).
   */
  public static final int btn_google_signin_dark = 2131231033;

  public static final int btn_google_signin_dark_disabled = 2131231034;

  public static final int btn_google_signin_dark_focus = 2131231035;

  public static final int btn_google_signin_dark_normal = 2131231036;

  public static final int btn_google_signin_dark_pressed = 2131231037;

  public static final int btn_gray_bg = 2131231038;

  public static final int btn_notification_long = 2131231042;

  public static final int bullet_point_negative = 2131231048;

  public static final int bullet_point_neutral = 2131231049;

  public static final int bullet_point_positive = 2131231050;

  public static final int button_notification_gradient = 2131231051;

  public static final int cleaner_bg_view = 2131231052;

  public static final int compatibility = 2131231077;

  public static final int contact_permission_dialog = 2131231078;

  public static final int dialog_loading = 2131231084;

  public static final int divider_horizontal_email = 2131231085;

  public static final int drawer_account_fallback = 2131231086;

  public static final int drawer_header_background = 2131231087;

  public static final int email_forground = 2131231088;

  public static final int email_list_empty = 2131231089;

  /**
   * The guide ids follow the text order of their names, not their numbers: guide1 is 2131231094,
   * guide10 is 2131231095, guide19 is 2131231104 and guide2 is 2131231105. Computing guide n as
   * guide1 + n - 1 is wrong; for n = 2 it gives 2131231095, which is guide10.
   */
  public static final int guide1 = 2131231094;

  public static final int guide10 = 2131231095;

  public static final int guide11 = 2131231096;

  public static final int guide12 = 2131231097;

  public static final int guide13 = 2131231098;

  public static final int guide14 = 2131231099;

  public static final int guide15 = 2131231100;

  public static final int guide16 = 2131231101;

  public static final int guide17 = 2131231102;

  public static final int guide18 = 2131231103;

  public static final int guide19 = 2131231104;

  public static final int guide2 = 2131231105;

  public static final int guide20 = 2131231106;

  public static final int guide21 = 2131231107;

  public static final int guide22 = 2131231108;

  public static final int guide23 = 2131231109;

  public static final int guide24 = 2131231110;

  public static final int guide25 = 2131231111;

  /**
   * guide3 is 2131231112 and not 2131231106, because guide20 to guide25 take 2131231106 to
   * 2131231111 between guide2 and guide3.
   */
  public static final int guide3 = 2131231112;

  public static final int guide4 = 2131231113;

  public static final int guide5 = 2131231114;

  public static final int guide6 = 2131231115;

  public static final int guide7 = 2131231116;

  public static final int guide8 = 2131231117;

  public static final int guide9 = 2131231118;

  /**
   * The ic_ fields run from here at 2131231119 to ic_visibility at 2131231308, with gaps in
   * places. For example, ic_account_plus is 2131231121 but the next field is 2131231124.
   */
  public static final int ic_account = 2131231119;

  public static final int ic_account_color = 2131231120;

  public static final int ic_account_plus = 2131231121;

  public static final int ic_action_request_read_receipt_dark = 2131231124;

  public static final int ic_action_request_read_receipt_light = 2131231125;

  public static final int ic_add_account = 2131231126;

  /**
   * ic_ai and its seven suffixed siblings fill 2131231127 to 2131231134 with no gap, in suffix
   * text order: check_down, error, in, load, network, out, regenerate.
   */
  public static final int ic_ai = 2131231127;

  public static final int ic_ai_check_down = 2131231128;

  public static final int ic_ai_error = 2131231129;

  public static final int ic_ai_in = 2131231130;

  public static final int ic_ai_load = 2131231131;

  public static final int ic_ai_network = 2131231132;

  public static final int ic_ai_out = 2131231133;

  public static final int ic_ai_regenerate = 2131231134;

  public static final int ic_alert_octagon = 2131231135;

  public static final int ic_archive = 2131231136;

  public static final int ic_archive_black = 2131231137;

  public static final int ic_arrow_back = 2131231138;

  public static final int ic_arrow_up_down = 2131231141;

  public static final int ic_attachment = 2131231142;

  public static final int ic_attachment_black = 2131231143;

  public static final int ic_attachment_generic = 2131231144;

  public static final int ic_attachment_image = 2131231145;

  public static final int ic_blue_seleted = 2131231147;

  public static final int ic_bug = 2131231149;

  public static final int ic_check_black_24dp = 2131231156;

  public static final int ic_check_circle = 2131231157;

  public static final int ic_check_circle_large = 2131231158;

  public static final int ic_chevron_down = 2131231159;

  public static final int ic_chevron_right = 2131231161;

  public static final int ic_chevron_right_black_24dp = 2131231162;

  public static final int ic_chevron_up = 2131231164;

  public static final int ic_clear = 2131231165;

  /**
   * ic_close, ic_close_black, ic_close_black_24dp and ic_close_black_grey are consecutive from
   * 2131231168. Within this run, each shorter name sorts before the longer names it prefixes, so
   * the bare ic_close holds the lowest value. ic_notification_bar_close_black_grey is a separate
   * id at 2131231241.
   */
  public static final int ic_close = 2131231168;

  public static final int ic_close_black = 2131231169;

  public static final int ic_close_black_24dp = 2131231170;

  public static final int ic_close_black_grey = 2131231171;

  public static final int ic_code = 2131231172;

  public static final int ic_cog = 2131231173;

  public static final int ic_compose_down_grey = 2131231174;

  public static final int ic_compose_more = 2131231175;

  public static final int ic_contact_picture = 2131231176;

  public static final int ic_content_copy = 2131231177;

  public static final int ic_delete_outline_black = 2131231178;

  public static final int ic_description = 2131231179;

  public static final int ic_download = 2131231180;

  public static final int ic_drafts_folder = 2131231181;

  public static final int ic_drag_handle = 2131231182;

  public static final int ic_edit_compose_black = 2131231183;

  public static final int ic_edit_compose_white = 2131231184;

  public static final int ic_enter_text = 2131231185;

  public static final int ic_envelope = 2131231186;

  public static final int ic_error = 2131231187;

  public static final int ic_export = 2131231188;

  public static final int ic_file_upload = 2131231189;

  public static final int ic_floppy = 2131231190;

  public static final int ic_folder = 2131231191;

  public static final int ic_folder_magnify = 2131231192;

  public static final int ic_folder_search_black = 2131231193;

  public static final int ic_forum = 2131231194;

  public static final int ic_green_check = 2131231195;

  public static final int ic_grey_delete = 2131231196;

  public static final int ic_grey_sms_shape = 2131231197;

  public static final int ic_help = 2131231198;

  public static final int ic_import = 2131231199;

  public static final int ic_import_status = 2131231200;

  public static final int ic_inbox = 2131231201;

  public static final int ic_inbox_multiple = 2131231202;

  public static final int ic_info = 2131231203;

  public static final int ic_item_uncheck = 2131231204;

  public static final int ic_key = 2131231205;

  /**
   * ic_launcher_monochrome is 2131231210, five above ic_key at 2131231205, with no field between
   * them.
   */
  public static final int ic_launcher_monochrome = 2131231210;

  public static final int ic_link = 2131231212;

  public static final int ic_list_search = 2131231213;

  public static final int ic_login = 2131231214;

  public static final int ic_login_others = 2131231215;

  public static final int ic_logo_allow = 2131231216;

  public static final int ic_magnify = 2131231220;

  public static final int ic_magnify_cloud = 2131231221;

  public static final int ic_mail_outline_black = 2131231222;

  public static final int ic_mail_outline_white = 2131231223;

  public static final int ic_mark_new = 2131231224;

  public static final int ic_mastodon = 2131231225;

  public static final int ic_menu = 2131231226;

  /**
   * The ic_messagelist_ ids span 2131231227 to 2131231231. answered_forwarded (2131231228) sits
   * between answered and attachment because names are compared character by character.
   */
  public static final int ic_messagelist_answered = 2131231227;

  public static final int ic_messagelist_answered_forwarded = 2131231228;

  public static final int ic_messagelist_attachment = 2131231229;

  public static final int ic_messagelist_attachment_light = 2131231230;

  public static final int ic_messagelist_forwarded = 2131231231;

  public static final int ic_move_to_folder = 2131231232;

  public static final int ic_not_imported = 2131231240;

  public static final int ic_notification_bar_close_black_grey = 2131231241;

  public static final int ic_notification_grant_banner = 2131231242;

  public static final int ic_notifications = 2131231243;

  public static final int ic_open_book = 2131231244;

  /**
   * ic_open_mail_outline_black_ (2131231245) comes before ic_opened_envelope (2131231246). At the
   * first differing character, '_' has a lower character code than 'e'.
   */
  public static final int ic_open_mail_outline_black_ = 2131231245;

  public static final int ic_opened_envelope = 2131231246;

  public static final int ic_outbox = 2131231247;

  public static final int ic_pencil = 2131231248;

  public static final int ic_people = 2131231249;

  public static final int ic_person_plus = 2131231250;

  public static final int ic_plus = 2131231251;

  public static final int ic_popup_notice = 2131231252;

  public static final int ic_preferences_check_mail = 2131231253;

  public static final int ic_preferences_crypto = 2131231254;

  public static final int ic_push_notification = 2131231255;

  public static final int ic_quoted_delete = 2131231256;

  public static final int ic_quoted_edit = 2131231257;

  public static final int ic_red_delete = 2131231258;

  public static final int ic_red_tick = 2131231259;

  public static final int ic_refresh = 2131231260;

  public static final int ic_reply_all = 2131231261;

  public static final int ic_reply_black = 2131231262;

  public static final int ic_right = 2131231263;

  public static final int ic_search_mic = 2131231265;

  public static final int ic_select_all = 2131231266;

  public static final int ic_send = 2131231267;

  public static final int ic_settings_cup = 2131231268;

  public static final int ic_settings_display = 2131231269;

  public static final int ic_settings_fetching = 2131231270;

  public static final int ic_settings_interaction = 2131231271;

  public static final int ic_settings_network = 2131231272;

  public static final int ic_settings_nitification = 2131231273;

  public static final int ic_settings_search = 2131231274;

  public static final int ic_settings_select_blue = 2131231275;

  public static final int ic_settings_select_grey = 2131231276;

  public static final int ic_settings_send = 2131231277;

  public static final int ic_share_light = 2131231278;

  public static final int ic_shield = 2131231279;

  /**
   * The fifteen ic_sidebar_ ids, from custom_mail to theme, are consecutive, from 2131231280 to
   * 2131231294.
   */
  public static final int ic_sidebar_custom_mail = 2131231280;

  public static final int ic_sidebar_delete = 2131231281;

  public static final int ic_sidebar_draft = 2131231282;

  public static final int ic_sidebar_folder = 2131231283;

  public static final int ic_sidebar_inbox = 2131231284;

  public static final int ic_sidebar_inboxprimary = 2131231285;

  public static final int ic_sidebar_junk = 2131231286;

  public static final int ic_sidebar_others = 2131231287;

  public static final int ic_sidebar_outbox = 2131231288;

  public static final int ic_sidebar_primary = 2131231289;

  public static final int ic_sidebar_request_delete = 2131231290;

  public static final int ic_sidebar_send = 2131231291;

  public static final int ic_sidebar_settings = 2131231292;

  public static final int ic_sidebar_star = 2131231293;

  public static final int ic_sidebar_theme = 2131231294;

  public static final int ic_sort = 2131231295;

  /**
   * ic_star and its blue_round, border and outline_round variants take 2131231296 to 2131231299.
   * They are distinct from the btn_check_star ids at 2131231011 to 2131231013.
   */
  public static final int ic_star = 2131231296;

  public static final int ic_star_blue_round = 2131231297;

  public static final int ic_star_border = 2131231298;

  public static final int ic_star_outline_round = 2131231299;

  public static final int ic_status_corner = 2131231300;

  public static final int ic_touch = 2131231301;

  public static final int ic_trash_can = 2131231302;

  public static final int ic_tv = 2131231303;

  public static final int ic_twitter = 2131231304;

  public static final int ic_unread_dot = 2131231305;

  public static final int ic_unread_widget = 2131231306;

  public static final int ic_unread_widget_selected = 2131231307;

  public static final int ic_visibility = 2131231308;

  /**
   * The img_ ids span 2131231309 to 2131231326 with two gaps: 2131231312, between
   * img_bg_keep_using and img_empty_email, and 2131231316, between img_google and img_loading.
   */
  public static final int img_ai_guide = 2131231309;

  public static final int img_ai_guide_horn = 2131231310;

  public static final int img_bg_keep_using = 2131231311;

  public static final int img_empty_email = 2131231313;

  public static final int img_gmail_logo = 2131231314;

  public static final int img_google = 2131231315;

  public static final int img_loading = 2131231317;

  public static final int img_notification_email = 2131231318;

  public static final int img_notification_email_big = 2131231319;

  public static final int img_notification_email_small = 2131231320;

  public static final int img_outlook = 2131231321;

  public static final int img_outlook_logo = 2131231322;

  public static final int img_pages_button = 2131231323;

  public static final int img_swipe_finger = 2131231324;

  public static final int img_tick = 2131231325;

  public static final int img_yahoo = 2131231326;

  /**
   * mail_account_bg is 2131231338 and the next field, native_ad_action_btn_bg, is 2131231398, a
   * jump of 60.
   */
  public static final int mail_account_bg = 2131231338;

  public static final int native_ad_action_btn_bg = 2131231398;

  /**
   * notification_action_archive is 2131231400. The other four notification_action_ ids are
   * consecutive from 2131231402, so 2131231401 is skipped.
   */
  public static final int notification_action_archive = 2131231400;

  public static final int notification_action_delete = 2131231402;

  public static final int notification_action_mark_as_read = 2131231403;

  public static final int notification_action_mark_as_spam = 2131231404;

  public static final int notification_action_reply = 2131231405;

  public static final int notification_circle_bg = 2131231412;

  public static final int notification_common_green_btn_long = 2131231413;

  /**
   * notification_common_green_btn_long (2131231413), __0 (2131231414) and __1 (2131231415) are
   * three separate values; the base name has its own id, apart from both suffixed ones.
   */
  public static final int notification_common_green_btn_long__0 = 2131231414;

  public static final int notification_common_green_btn_long__1 = 2131231415;

  public static final int notification_delete = 2131231416;

  public static final int notification_icon_check_mail = 2131231418;

  /**
   * anim_0 to anim_5 take six consecutive values, 2131231419 to 2131231424, right after the
   * unsuffixed notification_icon_check_mail at 2131231418. Here the suffixes are single digits, so
   * text order matches numeric order, unlike guide1 to guide25.
   */
  public static final int notification_icon_check_mail_anim_0 = 2131231419;

  public static final int notification_icon_check_mail_anim_1 = 2131231420;

  public static final int notification_icon_check_mail_anim_2 = 2131231421;

  public static final int notification_icon_check_mail_anim_3 = 2131231422;

  public static final int notification_icon_check_mail_anim_4 = 2131231423;

  public static final int notification_icon_check_mail_anim_5 = 2131231424;

  public static final int notification_icon_warning = 2131231425;

  public static final int notification_long = 2131231426;

  /**
   * pb_bg is 2131231447, 21 above notification_long at 2131231426.
   */
  public static final int pb_bg = 2131231447;

  public static final int preview_unread_widget = 2131231450;

  public static final int progress_bar_ai_load = 2131231451;

  public static final int rounded_corners = 2131231452;

  /**
   * The shape_ ids run from 2131231459 to 2131231481 with two gaps: 2131231469, before
   * shape_disposable_set_launcher_dialog_bg, and 2131231474, before shape_flash_bar.
   */
  public static final int shape_account_dialog_bg = 2131231459;

  public static final int shape_bg_ai_button = 2131231460;

  public static final int shape_bg_ai_enter_text = 2131231461;

  public static final int shape_bg_ai_guide = 2131231462;

  public static final int shape_bg_check_text = 2131231463;

  public static final int shape_bg_dialog_ai_check = 2131231464;

  public static final int shape_bg_login_in_big = 2131231465;

  public static final int shape_bg_login_in_small = 2131231466;

  public static final int shape_bg_notification_permission = 2131231467;

  public static final int shape_bg_open_notification = 2131231468;

  public static final int shape_disposable_set_launcher_dialog_bg = 2131231470;

  public static final int shape_disposable_set_launcher_dialog_btn_bg = 2131231471;

  public static final int shape_drawer_folder_selected = 2131231472;

  public static final int shape_drawer_folder_unselected = 2131231473;

  public static final int shape_flash_bar = 2131231475;

  public static final int shape_gray_normal = 2131231476;

  public static final int shape_gray_press = 2131231477;

  public static final int shape_ic_edit_cursor = 2131231478;

  public static final int shape_login_bg = 2131231479;

  public static final int shape_message_item = 2131231480;

  public static final int shape_message_selected_item = 2131231481;

  public static final int sign_background = 2131231482;

  /**
   * The status_dots, status_lock and status_signature families are consecutive from 2131231483 to
   * 2131231496. status_lock_disabled_dots_1 falls between status_lock_disabled and
   * status_lock_dots_2 because names sort as text.
   */
  public static final int status_dots = 2131231483;

  public static final int status_dots_1 = 2131231484;

  public static final int status_dots_2 = 2131231485;

  public static final int status_dots_3 = 2131231486;

  public static final int status_lock = 2131231487;

  public static final int status_lock_disabled = 2131231488;

  public static final int status_lock_disabled_dots_1 = 2131231489;

  public static final int status_lock_dots_2 = 2131231490;

  public static final int status_lock_dots_3 = 2131231491;

  public static final int status_lock_error = 2131231492;

  public static final int status_lock_unknown = 2131231493;

  public static final int status_signature = 2131231494;

  public static final int status_signature_dots_3 = 2131231495;

  public static final int status_signature_unknown = 2131231496;

  /**
   * thread_count_box_dark and thread_count_box_light (2131231498 and 2131231499) hold the two
   * highest values here. No field here uses 2131231497, which lies between them and
   * status_signature_unknown.
   */
  public static final int thread_count_box_dark = 2131231498;

  public static final int thread_count_box_light = 2131231499;
}
