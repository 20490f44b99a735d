package app.di2

/** The app's component config: the activities to keep disabled while there is no account (compose). */
class LoginFragmentHost(val componentsToDisable: List<Class<*>>)
