/*
 * Lists the permissions the app asks for, each with its manifest name, request code and rationale
 * strings.
 */
package permission.ui

import android.Manifest
import app.resources3.StringResources

enum class PermissionType(
  val permission: kotlin.String,
  val requestCode: Int,
  @androidx.annotation.StringRes val titleRes: Int,
  @androidx.annotation.StringRes val messageRes: Int
) {
  READ_CONTACTS(
    permission = Manifest.permission.READ_CONTACTS,
    requestCode = 1,
    titleRes = StringResources.permission_contacts_rationale_title,
    messageRes = StringResources.permission_contacts_rationale_message
  )
  ;
}
