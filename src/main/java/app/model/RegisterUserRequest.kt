/*
 * JSON request body with a uid key and a nullable md5 key.
 */
package app.model

import com.google.gson.annotations.SerializedName as JsonKey

data class RegisterUserRequest(
    @JsonKey("uid") val uid: String,
    @JsonKey("md5") val md5: String?
)
