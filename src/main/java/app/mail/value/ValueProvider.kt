/*
 * Koin qualifier whose implementers each supply its string value.
 */
package app.mail.value

import org.koin.core.qualifier.Qualifier

interface ValueProvider : Qualifier {
    override val value: String
}
