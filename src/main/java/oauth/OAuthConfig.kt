package oauth

import java.io.Serializable

/** What OAuthWebActivity needs to run one provider's authorization code flow. */
class OAuthConfig(
    val authEndpoint: String,
    val clientId: String,
    val redirectUri: String,
    val tokenEndpoint: String,
    val scopes: List<String>,
) : Serializable
