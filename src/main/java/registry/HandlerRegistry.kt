package registry

import setup.DefaultHandler

/** The handler installed at start-up. */
object HandlerRegistry {
    @Volatile
    var handler: DefaultHandler? = null
}
