package hooks

import setup.DefaultHooks

/** The hooks installed at start-up. */
object Hooks {
    @Volatile
    var current: DefaultHooks? = null
}
