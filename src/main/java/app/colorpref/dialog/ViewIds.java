/*
 * Holds int constants, one per name, listed in ASCII order of name, with values rising strictly
 * along that order, so each value is distinct. The values are not contiguous, because gaps fall
 * between neighbours, so no id can be worked out from another by an offset. pref_content_frame and
 * pref_separator are blank finals set in static blocks. Every other field is a compile-time
 * constant.
 */
package app.colorpref.dialog;

public final class ViewIds {
    /**
     * Lowest value in the class. Each field below holds a larger value than the one above it.
     */
    public static final int accessibility_action_clickable_span = 2131361810;

    /**
     * The custom action ids run from 2131361811 through 2131361842 with no gap: thirty-two values
     * for the suffixes 0 to 31.
     */
    public static final int accessibility_custom_action_0 = 2131361811;

    public static final int accessibility_custom_action_1 = 2131361812;

    /**
     * Suffixes sort as text, not as numbers: _10 gets 2131361813, right after _1, so _n is not _0
     * plus n.
     */
    public static final int accessibility_custom_action_10 = 2131361813;

    public static final int accessibility_custom_action_11 = 2131361814;

    public static final int accessibility_custom_action_12 = 2131361815;

    public static final int accessibility_custom_action_13 = 2131361816;

    public static final int accessibility_custom_action_14 = 2131361817;

    public static final int accessibility_custom_action_15 = 2131361818;

    public static final int accessibility_custom_action_16 = 2131361819;

    public static final int accessibility_custom_action_17 = 2131361820;

    public static final int accessibility_custom_action_18 = 2131361821;

    public static final int accessibility_custom_action_19 = 2131361822;

    /**
     * _2 is 2131361823, after _19 at 2131361822 and before _20; the same text order puts _3 after
     * _29.
     */
    public static final int accessibility_custom_action_2 = 2131361823;

    public static final int accessibility_custom_action_20 = 2131361824;

    public static final int accessibility_custom_action_21 = 2131361825;

    public static final int accessibility_custom_action_22 = 2131361826;

    public static final int accessibility_custom_action_23 = 2131361827;

    public static final int accessibility_custom_action_24 = 2131361828;

    public static final int accessibility_custom_action_25 = 2131361829;

    public static final int accessibility_custom_action_26 = 2131361830;

    public static final int accessibility_custom_action_27 = 2131361831;

    public static final int accessibility_custom_action_28 = 2131361832;

    public static final int accessibility_custom_action_29 = 2131361833;

    public static final int accessibility_custom_action_3 = 2131361834;

    public static final int accessibility_custom_action_30 = 2131361835;

    public static final int accessibility_custom_action_31 = 2131361836;

    public static final int accessibility_custom_action_4 = 2131361837;

    public static final int accessibility_custom_action_5 = 2131361838;

    public static final int accessibility_custom_action_6 = 2131361839;

    public static final int accessibility_custom_action_7 = 2131361840;

    public static final int accessibility_custom_action_8 = 2131361841;

    public static final int accessibility_custom_action_9 = 2131361842;

    /**
     * Jumps from _9 at 2131361842 to 2131361878, leaving 35 values between them that no field
     * holds.
     */
    public static final int action_bar = 2131361878;

    public static final int action_bar_activity_content = 2131361879;

    public static final int action_bar_container = 2131361880;

    public static final int action_bar_root = 2131361881;

    public static final int action_bar_spinner = 2131361882;

    public static final int action_bar_subtitle = 2131361883;

    public static final int action_bar_title = 2131361884;

    public static final int action_container = 2131361885;

    public static final int action_context_bar = 2131361886;

    public static final int action_divider = 2131361887;

    public static final int action_image = 2131361888;

    /**
     * 2131361889 is skipped between action_image and action_menu_divider, so even neighbouring
     * names need not hold neighbouring values.
     */
    public static final int action_menu_divider = 2131361890;

    public static final int action_menu_presenter = 2131361891;

    public static final int action_mode_bar = 2131361892;

    public static final int action_mode_bar_stub = 2131361893;

    public static final int action_mode_close_button = 2131361894;

    /**
     * Jumps from 2131361894 to 2131361904, leaving nine values that no field here holds.
     */
    public static final int action_text = 2131361904;

    /**
     * Sorts after action_text because '_' (95) is below 's' (115) in ASCII.
     */
    public static final int actions = 2131361910;

    public static final int activity_chooser_view_content = 2131361911;

    public static final int add = 2131361927;

    public static final int alertTitle = 2131361975;

    public static final int async = 2131362033;

    public static final int blocking = 2131362068;

    public static final int bottom = 2131362069;

    public static final int buttonPanel = 2131362084;

    public static final int checkbox = 2131362110;

    public static final int checked = 2131362111;

    public static final int chronometer = 2131362113;

    public static final int content = 2131362165;

    public static final int contentPanel = 2131362166;

    public static final int custom = 2131362196;

    public static final int customPanel = 2131362197;

    public static final int decor_content_parent = 2131362216;

    public static final int default_activity_button = 2131362218;

    public static final int dialog_button = 2131362233;

    public static final int edit_query = 2131362285;

    public static final int end = 2131362292;

    public static final int expand_activities_button = 2131362304;

    public static final int expanded_menu = 2131362305;

    public static final int forever = 2131362351;

    public static final int group_divider = 2131362371;

    public static final int home = 2131362385;

    public static final int icon = 2131362392;

    public static final int icon_frame = 2131362394;

    public static final int icon_group = 2131362395;

    public static final int image = 2131362403;

    public static final int info = 2131362423;

    public static final int italic = 2131362437;

    public static final int item_touch_helper_previous_elevation = 2131362438;

    public static final int left = 2131362479;

    /**
     * line1 and line3 hold the adjacent values 2131362484 and 2131362485, and no field named line2
     * lies between them.
     */
    public static final int line1 = 2131362484;

    public static final int line3 = 2131362485;

    /**
     * listMode comes before list_item because uppercase 'M' (77) sorts below '_' (95), which gives
     * it the smaller value, 2131362489.
     */
    public static final int listMode = 2131362489;

    public static final int list_item = 2131362492;

    public static final int master_switch_container = 2131362533;

    public static final int message = 2131362611;

    public static final int multiply = 2131362677;

    public static final int none = 2131362708;

    public static final int normal = 2131362709;

    public static final int notification_background = 2131362712;

    public static final int notification_main_column = 2131362713;

    public static final int notification_main_column_container = 2131362714;

    public static final int off = 2131362717;

    public static final int on = 2131362718;

    public static final int parentPanel = 2131362768;

    /**
     * A blank final set in the static block below rather than by an initializer, so it is not a
     * compile-time constant. It cannot label a switch case, and other classes read it at run time
     * after this class initializes instead of having the value copied into their own compiled
     * code.
     */
    public static final int pref_content_frame;

    /**
     * A plain constant, 2131362791, which the two static-block fields bracket with 2131362790 and
     * 2131362792.
     */
    public static final int pref_master_switch_view = 2131362791;

    static {
        // Runs once during class initialization; Java rejects the class if a blank static final is
        // left unassigned or is assigned twice.
        pref_content_frame = 2131362790;
    }

    /**
     * Same blank-final form as pref_content_frame, with the same effect on switch labels and on
     * copying into other classes.
     */
    public static final int pref_separator;

    static {
        pref_separator = 2131362792;
    }

    public static final int progress_circular = 2131362808;

    public static final int progress_horizontal = 2131362809;

    public static final int radio = 2131362819;

    public static final int recycler_view = 2131362826;

    public static final int right = 2131362849;

    public static final int right_icon = 2131362851;

    public static final int right_side = 2131362852;

    public static final int screen = 2131362872;

    public static final int scrollIndicatorDown = 2131362874;

    public static final int scrollIndicatorUp = 2131362875;

    public static final int scrollView = 2131362876;

    /**
     * search_badge comes before search_bar because 'd' sorts below 'r' after the shared prefix
     * search_ba.
     */
    public static final int search_badge = 2131362880;

    public static final int search_bar = 2131362881;

    public static final int search_button = 2131362882;

    public static final int search_close_btn = 2131362884;

    public static final int search_edit_frame = 2131362885;

    public static final int search_go_btn = 2131362886;

    public static final int search_mag_icon = 2131362887;

    public static final int search_plate = 2131362888;

    public static final int search_src_text = 2131362889;

    public static final int search_voice_btn = 2131362890;

    public static final int seekbar = 2131362891;

    public static final int seekbar_value = 2131362892;

    public static final int select_dialog_listview = 2131362894;

    public static final int shortcut = 2131362928;

    public static final int spacer = 2131362957;

    public static final int spinner = 2131362961;

    public static final int split_action_bar = 2131362963;

    public static final int src_atop = 2131362968;

    public static final int src_in = 2131362969;

    public static final int src_over = 2131362970;

    public static final int start = 2131362972;

    public static final int submenuarrow = 2131362987;

    public static final int submit_area = 2131362988;

    public static final int switchWidget = 2131362995;

    public static final int tabMode = 2131362996;

    public static final int tag_accessibility_actions = 2131362997;

    public static final int tag_accessibility_clickable_spans = 2131362998;

    public static final int tag_accessibility_heading = 2131362999;

    public static final int tag_accessibility_pane_title = 2131363000;

    public static final int tag_screen_reader_focusable = 2131363004;

    public static final int tag_transition_group = 2131363006;

    public static final int tag_unhandled_key_event_manager = 2131363007;

    public static final int tag_unhandled_key_listeners = 2131363008;

    public static final int text = 2131363011;

    public static final int text2 = 2131363013;

    /**
     * text2 comes before textSpacerNoButtons because the digit '2' (50) sorts below 'S' (83).
     */
    public static final int textSpacerNoButtons = 2131363015;

    public static final int textSpacerNoTitle = 2131363016;

    public static final int time = 2131363031;

    public static final int title = 2131363036;

    /**
     * Sits between title and title_template because uppercase 'D' sorts below '_'.
     */
    public static final int titleDividerNoCustom = 2131363037;

    public static final int title_template = 2131363039;

    public static final int top = 2131363049;

    public static final int topPanel = 2131363050;

    /**
     * Jumps from topPanel's 2131363050 to 2131363122, leaving 71 values that no field holds.
     */
    public static final int unchecked = 2131363122;

    public static final int uniform = 2131363125;

    public static final int up = 2131363130;

    /**
     * Highest value in the class, matching its last place in name order. The range from the lowest
     * value spans 1365 steps, so most values in that range belong to no field here.
     */
    public static final int wrap_content = 2131363175;
}
