package oauth

import app.oauth.OAuthToken

/** What OAuthWebActivity returned: the token, or the exception that ended the flow. */
class AuthResult(val token: OAuthToken?, val exception: Exception?)
