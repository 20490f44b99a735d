package oauth

import store.TokenStore

/**
 * The OAuth configuration of the provider that runs a mail server, by host. Outlook (Microsoft
 * identity platform) signs in in OAuthWebActivity; its endpoints, client id and redirect URI are
 * read from the system properties "oauth.outlook.auth_endpoint", "oauth.outlook.token_endpoint",
 * "oauth.outlook.client_id" and "oauth.outlook.redirect_uri".
 */
class OAuthConfigurationProvider(private val tokenStore: TokenStore) {

    fun getConfiguration(host: String): OAuthConfig? {
        if (host !in tokenStore.hostsOf("outlook")) return null
        return OAuthConfig(
            System.getProperty("oauth.outlook.auth_endpoint", "https://login.microsoftonline.com/common/oauth2/v2.0/authorize"),
            System.getProperty("oauth.outlook.client_id", ""),
            System.getProperty("oauth.outlook.redirect_uri", "https://login.microsoftonline.com/common/oauth2/nativeclient"),
            System.getProperty("oauth.outlook.token_endpoint", "https://login.microsoftonline.com/common/oauth2/v2.0/token"),
            listOf(
                "https://outlook.office.com/IMAP.AccessAsUser.All",
                "https://outlook.office.com/SMTP.Send",
                "offline_access",
                "openid",
                "email",
                "profile",
            ),
        )
    }
}
