package app.di2

/**
 * Identity contract: every getter returns a non-null String.
 */
interface Profile {
    fun getEmail(): String
    fun getName(): String
    fun getId(): String
}
