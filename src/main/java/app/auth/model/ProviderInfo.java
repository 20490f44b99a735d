package app.auth.model;

/**
 * The profile one sign-in provider gives for a user; {@link UserInfo} is one, and lists the others.
 */
public interface ProviderInfo {
}
