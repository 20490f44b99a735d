package common

/** Sign-in provider keys kept in LoginFragment.currentProvider: [0] Google, [1] Outlook. */
@JvmField
val providerKeys = arrayOf("google", "outlook")
