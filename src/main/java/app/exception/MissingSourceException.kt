/*
 * Path error for a missing source file, with no target.
 */
package app.exception

import java.io.File

class MissingSourceException(source: File): PathException(source, null, "The source file doesn't exist.")
