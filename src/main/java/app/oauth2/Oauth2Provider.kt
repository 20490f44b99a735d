package app.oauth2

/** Providers whose tokens are kept in an OAuthProvider credential flow. */
enum class Oauth2Provider { GOOGLE }
