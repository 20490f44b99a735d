/*
 * Unchecked exception that carries only a message, with no cause.
 */
package app.error

class ApiException(message: String) : RuntimeException(message)
