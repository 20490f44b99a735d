package app.auth.info;

/**
 * Details kept about a signed-in user beside the profile (UserInfo.getDetails).
 */
public interface UserDetails {
}
