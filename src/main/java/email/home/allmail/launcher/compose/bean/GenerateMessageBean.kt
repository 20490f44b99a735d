/*
 * Wraps one answer string that falls back to empty when absent.
 */
package email.home.allmail.launcher.compose.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateMessageBean(
    val answer: String = ""
)
