/*
 * A dialog click listener whose onClick ignores every button press.
 */
package email.home.allmail.launcher.activity

import android.content.DialogInterface

class MessageComposeDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    // Intentionally does nothing.
  }
}
