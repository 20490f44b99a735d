/*
 * Declares named public int constants, one per entry, so other code can refer to each value by
 * name instead of writing out the number. Most fields are constant variables, and the Java
 * compiler copies their literal values into every class that reads them. The four
 * prilaren_ad_stars_ fields are blank finals, filled in by the static block when the class is
 * initialized. Values run from 2131230770 to 2131231502; each is distinct, and they rise in
 * declaration order in consecutive runs broken by gaps. There are no methods and no mutable state,
 * so no call order applies.
 */
package app.resources;

/**
 * Final, so no subclass can add or hide fields, and every member is static, so callers read values
 * through the class name and never need an instance. Each field is public, so renaming or removing
 * one breaks compilation of every class that names it.
 */
public final class DrawableIds {
	/**
	 * The first run is consecutive: it starts here at 2131230770 and climbs by one per line
	 * through abc_vector_test at 2131230848, 79 values in all. Inside this run a value equals
	 * 2131230770 plus its position counted from zero, so abc_btn_borderless_material is 2131230770
	 * + 2 = 2131230772.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;
	public static final int abc_action_bar_item_background_material = 2131230771;
	public static final int abc_btn_borderless_material = 2131230772;
	public static final int abc_btn_check_material = 2131230773;
	public static final int abc_btn_check_material_anim = 2131230774;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;
	public static final int abc_btn_colored_material = 2131230777;
	public static final int abc_btn_default_mtrl_shape = 2131230778;
	public static final int abc_btn_radio_material = 2131230779;
	public static final int abc_btn_radio_material_anim = 2131230780;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
	public static final int abc_cab_background_internal_bg = 2131230785;
	public static final int abc_cab_background_top_material = 2131230786;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230787;
	public static final int abc_control_background_material = 2131230788;
	public static final int abc_dialog_material_background = 2131230789;
	public static final int abc_edit_text_material = 2131230790;
	public static final int abc_ic_ab_back_material = 2131230791;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;
	public static final int abc_ic_clear_material = 2131230793;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
	public static final int abc_ic_go_search_api_material = 2131230795;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;
	public static final int abc_ic_menu_overflow_material = 2131230798;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;
	public static final int abc_ic_search_api_material = 2131230802;
	public static final int abc_ic_voice_search_api_material = 2131230803;
	public static final int abc_item_background_holo_dark = 2131230804;
	public static final int abc_item_background_holo_light = 2131230805;
	public static final int abc_list_divider_material = 2131230806;
	public static final int abc_list_divider_mtrl_alpha = 2131230807;
	public static final int abc_list_focused_holo = 2131230808;
	public static final int abc_list_longpressed_holo = 2131230809;
	public static final int abc_list_pressed_holo_dark = 2131230810;
	public static final int abc_list_pressed_holo_light = 2131230811;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230812;
	public static final int abc_list_selector_background_transition_holo_light = 2131230813;
	public static final int abc_list_selector_disabled_holo_dark = 2131230814;
	public static final int abc_list_selector_disabled_holo_light = 2131230815;
	public static final int abc_list_selector_holo_dark = 2131230816;
	public static final int abc_list_selector_holo_light = 2131230817;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
	public static final int abc_popup_background_mtrl_mult = 2131230819;
	public static final int abc_ratingbar_indicator_material = 2131230820;
	public static final int abc_ratingbar_material = 2131230821;
	public static final int abc_ratingbar_small_material = 2131230822;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230827;
	public static final int abc_seekbar_thumb_material = 2131230828;
	public static final int abc_seekbar_tick_mark_material = 2131230829;
	public static final int abc_seekbar_track_material = 2131230830;
	public static final int abc_spinner_mtrl_am_alpha = 2131230831;
	public static final int abc_spinner_textfield_background_material = 2131230832;
	public static final int abc_star_black_48dp = 2131230833;
	public static final int abc_star_half_black_48dp = 2131230834;
	public static final int abc_switch_thumb_material = 2131230835;
	public static final int abc_switch_track_mtrl_alpha = 2131230836;
	public static final int abc_tab_indicator_material = 2131230837;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
	public static final int abc_text_cursor_material = 2131230839;
	public static final int abc_text_select_handle_left_mtrl = 2131230840;
	public static final int abc_text_select_handle_middle_mtrl = 2131230841;
	public static final int abc_text_select_handle_right_mtrl = 2131230842;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
	public static final int abc_textfield_default_mtrl_alpha = 2131230844;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
	public static final int abc_textfield_search_material = 2131230847;
	/**
	 * The first run ends here. The next field, admob_close_button_black_circle_white_cross, holds
	 * 2131230851, three higher, so no field here holds 2131230849 or 2131230850. Code must not
	 * derive one value from another by adding an offset across such a break.
	 */
	public static final int abc_vector_test = 2131230848;
	public static final int admob_close_button_black_circle_white_cross = 2131230851;
	public static final int admob_close_button_white_circle_black_cross = 2131230852;
	/**
	 * From here through al_exo_styled_controls_vr the values climb by one again, 2131230853 to
	 * 2131230896. That run continues straight on from the two admob_ fields at 2131230851 and
	 * 2131230852.
	 */
	public static final int al_exo_controls_fastforward = 2131230853;
	public static final int al_exo_controls_fullscreen_enter = 2131230854;
	public static final int al_exo_controls_fullscreen_exit = 2131230855;
	public static final int al_exo_controls_next = 2131230856;
	public static final int al_exo_controls_pause = 2131230857;
	public static final int al_exo_controls_play = 2131230858;
	public static final int al_exo_controls_previous = 2131230859;
	public static final int al_exo_controls_repeat_all = 2131230860;
	public static final int al_exo_controls_repeat_off = 2131230861;
	public static final int al_exo_controls_repeat_one = 2131230862;
	public static final int al_exo_controls_rewind = 2131230863;
	public static final int al_exo_controls_shuffle_off = 2131230864;
	public static final int al_exo_controls_shuffle_on = 2131230865;
	public static final int al_exo_controls_vr = 2131230866;
	public static final int al_exo_notification_fastforward = 2131230867;
	public static final int al_exo_notification_next = 2131230868;
	public static final int al_exo_notification_pause = 2131230869;
	public static final int al_exo_notification_play = 2131230870;
	public static final int al_exo_notification_previous = 2131230871;
	public static final int al_exo_notification_rewind = 2131230872;
	public static final int al_exo_notification_small_icon = 2131230873;
	public static final int al_exo_notification_stop = 2131230874;
	/**
	 * The al_exo_styled_controls_ fields cover 2131230875 to 2131230896, twenty-two values. Names
	 * that match apart from the prefix still hold different numbers: al_exo_controls_play is
	 * 2131230858 while al_exo_styled_controls_play is 2131230884.
	 */
	public static final int al_exo_styled_controls_audiotrack = 2131230875;
	public static final int al_exo_styled_controls_check = 2131230876;
	public static final int al_exo_styled_controls_fastforward = 2131230877;
	public static final int al_exo_styled_controls_fullscreen_enter = 2131230878;
	public static final int al_exo_styled_controls_fullscreen_exit = 2131230879;
	public static final int al_exo_styled_controls_next = 2131230880;
	public static final int al_exo_styled_controls_overflow_hide = 2131230881;
	public static final int al_exo_styled_controls_overflow_show = 2131230882;
	public static final int al_exo_styled_controls_pause = 2131230883;
	public static final int al_exo_styled_controls_play = 2131230884;
	public static final int al_exo_styled_controls_previous = 2131230885;
	public static final int al_exo_styled_controls_repeat_all = 2131230886;
	public static final int al_exo_styled_controls_repeat_off = 2131230887;
	public static final int al_exo_styled_controls_repeat_one = 2131230888;
	public static final int al_exo_styled_controls_rewind = 2131230889;
	public static final int al_exo_styled_controls_settings = 2131230890;
	public static final int al_exo_styled_controls_shuffle_off = 2131230891;
	public static final int al_exo_styled_controls_shuffle_on = 2131230892;
	public static final int al_exo_styled_controls_speed = 2131230893;
	public static final int al_exo_styled_controls_subtitle_off = 2131230894;
	public static final int al_exo_styled_controls_subtitle_on = 2131230895;
	public static final int al_exo_styled_controls_vr = 2131230896;
	/**
	 * The value 2131230897 is skipped before this field. The applovin_ fields then run unbroken
	 * from 2131230898 to 2131230985, eighty-eight values.
	 */
	public static final int applovin_consent_flow_gdpr_flow_switch_thumb = 2131230898;
	public static final int applovin_consent_flow_gdpr_flow_switch_track = 2131230899;
	public static final int applovin_consent_flow_gdpr_positive_button_background = 2131230900;
	public static final int applovin_consent_flow_gdpr_rounded_background = 2131230901;
	public static final int applovin_creative_debugger_report_ad_rounded_button = 2131230902;
	public static final int applovin_exo_edit_mode_logo = 2131230903;
	public static final int applovin_exo_ic_audiotrack = 2131230904;
	public static final int applovin_exo_ic_check = 2131230905;
	public static final int applovin_exo_ic_chevron_left = 2131230906;
	public static final int applovin_exo_ic_chevron_right = 2131230907;
	public static final int applovin_exo_ic_default_album_image = 2131230908;
	public static final int applovin_exo_ic_forward = 2131230909;
	public static final int applovin_exo_ic_fullscreen_enter = 2131230910;
	public static final int applovin_exo_ic_fullscreen_exit = 2131230911;
	public static final int applovin_exo_ic_pause_circle_filled = 2131230912;
	public static final int applovin_exo_ic_play_circle_filled = 2131230913;
	public static final int applovin_exo_ic_rewind = 2131230914;
	public static final int applovin_exo_ic_settings = 2131230915;
	public static final int applovin_exo_ic_skip_next = 2131230916;
	public static final int applovin_exo_ic_skip_previous = 2131230917;
	public static final int applovin_exo_ic_speed = 2131230918;
	public static final int applovin_exo_ic_subtitle_off = 2131230919;
	public static final int applovin_exo_ic_subtitle_on = 2131230920;
	public static final int applovin_exo_icon_circular_play = 2131230921;
	public static final int applovin_exo_icon_fastforward = 2131230922;
	public static final int applovin_exo_icon_fullscreen_enter = 2131230923;
	public static final int applovin_exo_icon_fullscreen_exit = 2131230924;
	public static final int applovin_exo_icon_next = 2131230925;
	public static final int applovin_exo_icon_pause = 2131230926;
	public static final int applovin_exo_icon_play = 2131230927;
	public static final int applovin_exo_icon_previous = 2131230928;
	public static final int applovin_exo_icon_repeat_all = 2131230929;
	public static final int applovin_exo_icon_repeat_off = 2131230930;
	public static final int applovin_exo_icon_repeat_one = 2131230931;
	public static final int applovin_exo_icon_rewind = 2131230932;
	public static final int applovin_exo_icon_shuffle_off = 2131230933;
	public static final int applovin_exo_icon_shuffle_on = 2131230934;
	public static final int applovin_exo_icon_stop = 2131230935;
	public static final int applovin_exo_icon_vr = 2131230936;
	public static final int applovin_exo_rounded_rectangle = 2131230937;
	public static final int applovin_ic_baseline_add_circle_outline = 2131230938;
	public static final int applovin_ic_check_mark_bordered = 2131230939;
	public static final int applovin_ic_check_mark_borderless = 2131230940;
	public static final int applovin_ic_disclosure_arrow = 2131230941;
	/**
	 * The applovin_ic_mediation_ fields sit in one consecutive block from 2131230942 to
	 * 2131230970, twenty-nine values, so within the block their order by number matches their
	 * order by name.
	 */
	public static final int applovin_ic_mediation_adcolony = 2131230942;
	public static final int applovin_ic_mediation_admob = 2131230943;
	public static final int applovin_ic_mediation_amazon_marketplace = 2131230944;
	public static final int applovin_ic_mediation_applovin = 2131230945;
	public static final int applovin_ic_mediation_bidmachine = 2131230946;
	public static final int applovin_ic_mediation_chartboost = 2131230947;
	public static final int applovin_ic_mediation_criteo = 2131230948;
	public static final int applovin_ic_mediation_facebook = 2131230949;
	public static final int applovin_ic_mediation_fyber = 2131230950;
	public static final int applovin_ic_mediation_google_ad_manager = 2131230951;
	public static final int applovin_ic_mediation_hyprmx = 2131230952;
	public static final int applovin_ic_mediation_inmobi = 2131230953;
	public static final int applovin_ic_mediation_ironsource = 2131230954;
	public static final int applovin_ic_mediation_line = 2131230955;
	public static final int applovin_ic_mediation_maio = 2131230956;
	public static final int applovin_ic_mediation_mintegral = 2131230957;
	public static final int applovin_ic_mediation_mobilefuse = 2131230958;
	public static final int applovin_ic_mediation_mytarget = 2131230959;
	public static final int applovin_ic_mediation_nend = 2131230960;
	public static final int applovin_ic_mediation_ogury_presage = 2131230961;
	public static final int applovin_ic_mediation_pangle = 2131230962;
	public static final int applovin_ic_mediation_placeholder = 2131230963;
	public static final int applovin_ic_mediation_smaato = 2131230964;
	public static final int applovin_ic_mediation_tapjoy = 2131230965;
	public static final int applovin_ic_mediation_tiktok = 2131230966;
	public static final int applovin_ic_mediation_unity = 2131230967;
	public static final int applovin_ic_mediation_verve = 2131230968;
	public static final int applovin_ic_mediation_vungle = 2131230969;
	public static final int applovin_ic_mediation_yandex = 2131230970;
	public static final int applovin_ic_mute_to_unmute = 2131230971;
	public static final int applovin_ic_pause_icon = 2131230972;
	public static final int applovin_ic_play_icon = 2131230973;
	public static final int applovin_ic_privacy_icon = 2131230974;
	public static final int applovin_ic_privacy_icon_layered_list = 2131230975;
	public static final int applovin_ic_replay_icon = 2131230976;
	public static final int applovin_ic_share = 2131230977;
	public static final int applovin_ic_unmute_to_mute = 2131230978;
	public static final int applovin_ic_warning = 2131230979;
	public static final int applovin_ic_warning_outline = 2131230980;
	public static final int applovin_ic_white_small = 2131230981;
	public static final int applovin_ic_x_mark = 2131230982;
	public static final int applovin_rounded_black_background = 2131230983;
	public static final int applovin_rounded_button = 2131230984;
	public static final int applovin_rounded_text_view_border = 2131230985;
	/**
	 * A gap of eleven separates this value, 2131230996, from applovin_rounded_text_view_border at
	 * 2131230985. The four bg_native_inter_ fields then take 2131230996 through 2131230999.
	 */
	public static final int bg_native_inter_ad_label = 2131230996;
	public static final int bg_native_inter_btn = 2131230997;
	public static final int bg_native_inter_water_sort = 2131230998;
	public static final int bg_native_inter_white_box = 2131230999;
	/**
	 * The btn_ fields form three short runs: 2131231014 to 2131231017, then 2131231040 and
	 * 2131231041, then 2131231043 to 2131231046. So btn_radio_off_mtrl is
	 * btn_native_inter_install_rightangle plus two, not plus one.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231014;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231015;
	public static final int btn_checkbox_unchecked_mtrl = 2131231016;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231017;
	public static final int btn_native_inter_install_fillet = 2131231040;
	public static final int btn_native_inter_install_rightangle = 2131231041;
	public static final int btn_radio_off_mtrl = 2131231043;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231044;
	public static final int btn_radio_on_mtrl = 2131231045;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231046;
	/**
	 * The value 2131231058 here starts an unbroken run through the common_google_signin_btn_
	 * fields to 2131231076, nineteen values, with the icon entries numbered before the text
	 * entries.
	 */
	public static final int common_full_open_on_phone = 2131231058;
	public static final int common_google_signin_btn_icon_dark = 2131231059;
	public static final int common_google_signin_btn_icon_dark_focused = 2131231060;
	public static final int common_google_signin_btn_icon_dark_normal = 2131231061;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231062;
	public static final int common_google_signin_btn_icon_disabled = 2131231063;
	public static final int common_google_signin_btn_icon_light = 2131231064;
	public static final int common_google_signin_btn_icon_light_focused = 2131231065;
	public static final int common_google_signin_btn_icon_light_normal = 2131231066;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131231067;
	public static final int common_google_signin_btn_text_dark = 2131231068;
	public static final int common_google_signin_btn_text_dark_focused = 2131231069;
	public static final int common_google_signin_btn_text_dark_normal = 2131231070;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231071;
	public static final int common_google_signin_btn_text_disabled = 2131231072;
	public static final int common_google_signin_btn_text_light = 2131231073;
	public static final int common_google_signin_btn_text_light_focused = 2131231074;
	public static final int common_google_signin_btn_text_light_normal = 2131231075;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231076;
	/**
	 * The two googleg_ values, 2131231092 and 2131231093, sit sixteen above the previous field's
	 * 2131231076.
	 */
	public static final int googleg_disabled_color_18 = 2131231092;
	public static final int googleg_standard_color_18 = 2131231093;
	/**
	 * The ic_ fields are spread thinly: 2131231140, then 2131231170 thirty higher, then the three
	 * ic_native_inter_close values 2131231237 to 2131231239. No rule links them, so each value has
	 * to be read from its own declaration.
	 */
	public static final int ic_arrow_down_24dp = 2131231140;
	public static final int ic_close_black_24dp = 2131231170;
	public static final int ic_native_inter_close = 2131231237;
	public static final int ic_native_inter_close_black = 2131231238;
	public static final int ic_native_inter_close_white = 2131231239;
	/**
	 * img_bg_native_inter_white_shadow at 2131231312 is followed by notification_action_background
	 * at 2131231401, a jump of eighty-nine, the widest between neighbouring fields in the class.
	 */
	public static final int img_bg_native_inter_white_shadow = 2131231312;
	/**
	 * The notification_ fields split into runs 2131231406 to 2131231411 and 2131231428 to
	 * 2131231431, and the second run also holds notify_panel_notification_icon_bg. This field at
	 * 2131231401 and notification_icon_background at 2131231417 stand alone.
	 */
	public static final int notification_action_background = 2131231401;
	public static final int notification_bg = 2131231406;
	public static final int notification_bg_low = 2131231407;
	public static final int notification_bg_low_normal = 2131231408;
	public static final int notification_bg_low_pressed = 2131231409;
	public static final int notification_bg_normal = 2131231410;
	public static final int notification_bg_normal_pressed = 2131231411;
	public static final int notification_icon_background = 2131231417;
	public static final int notification_template_icon_bg = 2131231428;
	public static final int notification_template_icon_low_bg = 2131231429;
	public static final int notification_tile_bg = 2131231430;
	public static final int notify_panel_notification_icon_bg = 2131231431;
	/**
	 * Declared without a value, this and the next three fields are blank finals, not constant
	 * expressions. None of them can be a switch case label or an annotation element value, and a
	 * class that reads one fetches the value at run time rather than carrying a compiled-in copy.
	 */
	public static final int prilaren_ad_stars_3_5;
	/**
	 * Reading any of the four star fields first runs the class initializer of DrawableIds, and
	 * with it the static block below. Reading a literal-valued field does not, because the
	 * compiler has already copied that value into the reader.
	 */
	public static final int prilaren_ad_stars_4;
	public static final int prilaren_ad_stars_4_5;
	public static final int prilaren_ad_stars_5;
	/**
	 * The prilaren_consent_ fields carry on from the star run without a gap, covering 2131231437
	 * to 2131231446, ten values. With the stars this makes fourteen consecutive values starting at
	 * 2131231433.
	 */
	public static final int prilaren_consent_bg_dialog_corner = 2131231437;
	public static final int prilaren_consent_btn_blue_bg = 2131231438;
	public static final int prilaren_consent_btn_blue_border_bg = 2131231439;
	public static final int prilaren_consent_btn_blue_border_normal = 2131231440;
	public static final int prilaren_consent_btn_blue_border_press = 2131231441;
	public static final int prilaren_consent_btn_green_bg = 2131231442;
	public static final int prilaren_consent_shape_blue_normal = 2131231443;
	public static final int prilaren_consent_shape_blue_press = 2131231444;
	public static final int prilaren_consent_shape_green_normal = 2131231445;
	public static final int prilaren_consent_shape_green_press = 2131231446;
	/**
	 * Two values, 2131231447 and 2131231448, are skipped before this field's 2131231449.
	 * Declarations here follow value order, so this field comes after the prilaren_consent_ block
	 * even though its name sorts before that block.
	 */
	public static final int preference_list_divider_material = 2131231449;
	/**
	 * test_level_drawable at 2131231497 sits forty-eight above the previous value, 2131231449.
	 */
	public static final int test_level_drawable = 2131231497;
	/**
	 * The last two fields, 2131231501 and 2131231502, are consecutive and hold the largest values
	 * in the class. The whole range spans 2131231502 - 2131230770 = 732, and every value is
	 * positive and below the int limit of 2147483647, so none overflows.
	 */
	public static final int tooltip_frame_dark = 2131231501;
	public static final int tooltip_frame_light = 2131231502;

	// The star drawables are assigned at class initialization rather than inlined as constants.
	static {
		// Java requires each blank final to be assigned exactly once in this block. Dropping one
		// assignment, or repeating one, fails compilation. The four values run from 2131231433 to
		// 2131231436, one apart. They end just below 2131231437 on prilaren_consent_bg_dialog_corner,
		// so sorting by value keeps the same order as sorting by name.
		prilaren_ad_stars_3_5 = 2131231433;
		// Each assignment is a plain literal, so initialization of the class cannot fail here.
		// Readers fetch these values when they run, so a change made here reaches them without
		// recompiling them, unlike the literal-valued fields above, whose readers keep the old
		// number until rebuilt.
		prilaren_ad_stars_4 = 2131231434;
		prilaren_ad_stars_4_5 = 2131231435;
		// The four assignments are independent of each other, so their order inside the block does
		// not matter. Reading one of these fields earlier in the block, before its own assignment,
		// would be rejected by the compiler.
		prilaren_ad_stars_5 = 2131231436;
	}
}
