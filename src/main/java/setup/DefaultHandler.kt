package setup

/** The app's default handler (installed in registry.HandlerRegistry). */
class DefaultHandler
