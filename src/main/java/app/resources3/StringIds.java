/*
 * Holds eight string int ids as compile-time constants. Values rise from 2131886082 to 2131886090
 * but skip 2131886086, between dialog_confirm_spam_message and notification_new_messages_title.
 */
package app.resources3;

public final class StringIds {
  public static final int copy_address_to_clipboard = 2131886082;

  public static final int dialog_confirm_delete_emails = 2131886083;

  public static final int dialog_confirm_delete_messages = 2131886084;

  public static final int dialog_confirm_spam_message = 2131886085;

  public static final int notification_new_messages_title = 2131886087;

  public static final int remote_search_downloading = 2131886088;

  public static final int remote_search_downloading_limited = 2131886089;

  public static final int settings_import_password_prompt = 2131886090;
}
