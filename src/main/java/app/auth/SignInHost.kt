package app.auth

/** The shared helper each account row holds (AppUtils.getSignInHost); the rows call nothing on it. */
class SignInHost
