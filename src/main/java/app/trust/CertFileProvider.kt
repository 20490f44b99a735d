/*
 * Declares a source of a certificate file, returned by getFile.
 */
package app.trust

import java.io.File

interface CertFileProvider {
    fun getFile(): File
}
