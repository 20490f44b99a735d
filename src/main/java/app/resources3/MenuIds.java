/*
 * Holds int constants for menus. Every field except clear_history is a literal; clear_history
 * copies its value from another R class's field, so it is a compile-time constant only if that
 * field is one.
 */
package app.resources3;

public final class MenuIds {
  public static final int about = 2131689472;

  /** Menu item of the settings search (an id, not a menu). */
  public static final int clear_history = email.home.allmail.launcher.R.id.clear_history;

  public static final int account_settings_option = 2131689473;

  public static final int choose_folder_option = 2131689474;

  public static final int debug_settings_option = 2131689476;

  public static final int edit_identity_menu = 2131689477;

  public static final int folder_list_option = 2131689478;

  public static final int folder_settings_option = 2131689479;

  public static final int general_settings_option = 2131689480;

  public static final int manage_identities_context = 2131689481;

  public static final int manage_identities_option = 2131689482;

  public static final int message_compose_option = 2131689484;

  public static final int message_email_detail_option = 2131689485;

  public static final int message_list_context = 2131689486;

  public static final int message_list_option = 2131689487;

  /**
   * single_message_options is 2131689489, one above searchpreference_more, which is declared after
   * it. In this class, declaration order does not follow value order.
   */
  public static final int single_message_options = 2131689489;

  /** Overflow menu of the settings search (the SearchPreference library's menu). */
  public static final int searchpreference_more = 2131689488;
}
