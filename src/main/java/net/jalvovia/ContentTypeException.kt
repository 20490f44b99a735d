/*
 * A MessagingException with a message and a cause; the ErrorCause constructor forwards its cause
 * as a Throwable.
 */
package net.jalvovia

import app.errors.ErrorCause

class ContentTypeException(
        message: String,
        cause: Throwable? = null,
        details: String? = null
) : MessagingException(message, cause) {
    constructor(message: String, cause: ErrorCause) : this(message, cause as Throwable?)
}
