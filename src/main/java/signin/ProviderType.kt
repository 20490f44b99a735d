package signin

/**
 * Sign-in providers of the Google Sign-In path. The server client id (the OAuth client Google
 * issues server auth codes for) is read from the system property "oauth.google.server_client_id".
 */
enum class ProviderType {
    GOOGLE;

    val serverClientId: String
        get() = System.getProperty("oauth.google.server_client_id", "")
}
