/*
 * Holds the optional name and email pair for an ID token.
 */
package email.home.allmail.launcher.ui.onboarding

class IdTokenBean(val name: String?, val email: String?)
