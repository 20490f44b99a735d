/*
 * Read-only profile identity exposing email, name and id as strings.
 */
package app.di2

interface Profile {
    val email: String
    val name: String
    val id: String
}
