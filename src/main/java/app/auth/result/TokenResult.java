package app.auth.result;

/**
 * The token state of a signed-in user (UserInfo.getTokenResult).
 */
public interface TokenResult {
}
