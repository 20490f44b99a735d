package app.model

import serialization.JsonKey

/**
 * uid is required; md5 may be null.
 */
data class RegisterUserRequest(
    @JsonKey("uid") val uid: String,
    @JsonKey("md5") val md5: String?
)
