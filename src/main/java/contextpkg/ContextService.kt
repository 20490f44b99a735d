package contextpkg

/** Gives the app's Context to the parts that need one. */
interface ContextService
