/*
 * Declares a class with no members, state or constructor parameters.
 */
package app.network3

class EmptyToken
