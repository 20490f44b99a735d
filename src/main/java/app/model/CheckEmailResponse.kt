package app.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Data model for check email API response.
 * Uses JSON format with "answer" field.
 */
data class CheckEmailResponse(
    @JsonKey("answer")
    val answer: String? = null
)
