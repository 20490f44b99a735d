/*
 * Immutable record of three required strings: title, purpose and email.
 */
package email.home.allmail.launcher.compose.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailTemplateBean(val title: String, val purpose: String, val email: String)
