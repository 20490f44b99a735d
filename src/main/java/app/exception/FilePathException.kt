/*
 * Path error carrying a source, an optional target and an optional message.
 */
package app.exception

import java.io.File

class FilePathException(
    source: File,
    target: File?,
    message: String?
) : PathException(source, target, message)
