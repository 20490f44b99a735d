/*
 * IOException whose message names the paths involved and is built once at construction.
 */
package app.exception

import java.io.File
import java.io.IOException

open class PathException(source: File, target: File?, message: String?) : IOException(buildMessage(source, target, message))

/**
 * Joins the parts, skipping null ones; source /a, target /b and message x give "/a -> /b: x".
 */
private fun buildMessage(source: File, target: File?, message: String?): String {
    val sb = StringBuilder(source.toString())
    if (target != null) {
        sb.append(" -> $target")
    }
    if (message != null) {
        sb.append(": $message")
    }
    return sb.toString()
}
