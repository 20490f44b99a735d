package app.trust

/** What a server store is handed beside its server settings (ObjectRegistry.context). */
interface TrustContext
