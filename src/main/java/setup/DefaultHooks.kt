package setup

/** The app's default start-up hooks (installed in hooks.Hooks). */
class DefaultHooks
