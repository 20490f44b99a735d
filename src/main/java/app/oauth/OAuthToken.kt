/*
 * Token response model filled by Gson, which maps the snake_case JSON keys onto these fields
 * through SerializedName. equals, hashCode and toString all cover the same seven fields, so two
 * tokens parsed from identical JSON compare equal and hash alike.
 */
package app.oauth

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OAuthToken : Serializable {

    @SerializedName("token_type")
    private var tokenType: String? = null

    @SerializedName("access_token")
    internal var accessToken: String? = null

    @SerializedName("refresh_token")
    internal var refreshToken: String? = null

    @SerializedName("id_token")
    internal var idToken: String? = null

    // Never read from the response, always null
    @Transient
    private val scope: String? = null

    /**
     * Stays 0 when the response omits expires_in, because the field keeps its initializer value.
     */
    @SerializedName("expires_in")
    internal var expiresIn = 0

    @SerializedName("ext_expires_in")
    private var extExpiresIn = 0

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is OAuthToken) return false
        val that = obj
        // Each nullable field counts as equal when both sides are null or both hold equal strings.
        if (if (tokenType == null) that.tokenType != null else tokenType != that.tokenType) return false
        if (if (accessToken == null) that.accessToken != null else accessToken != that.accessToken) return false
        if (if (refreshToken == null) that.refreshToken != null else refreshToken != that.refreshToken) return false
        if (if (idToken == null) that.idToken != null else idToken != that.idToken) return false
        if (if (scope == null) that.scope != null else scope != that.scope) return false
        return if (expiresIn != that.expiresIn) false else extExpiresIn == that.extExpiresIn
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals with the usual multiply-by-31 scheme. A
        // null field contributes 0, so a fresh token with all defaults hashes to 0.
        var result = if (tokenType != null) tokenType.hashCode() else 0
        result = 31 * result + if (accessToken != null) accessToken.hashCode() else 0
        result = 31 * result + if (refreshToken != null) refreshToken.hashCode() else 0
        result = 31 * result + if (idToken != null) idToken.hashCode() else 0
        result = 31 * result + if (scope != null) scope.hashCode() else 0
        result = 31 * result + expiresIn
        result = 31 * result + extExpiresIn
        return result
    }

    override fun toString(): String {
        return ("OAuth2AccessToken(tokenType=" + tokenType + ", accessToken=" + accessToken + ", "
                + "refreshToken=" + refreshToken + ", idToken=" + idToken + ", scope=" + scope
                + ", expiresIn=" + expiresIn + ", extExpiresIn=" + extExpiresIn + ")")
    }
}
