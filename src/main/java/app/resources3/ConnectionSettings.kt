/*
 * Pairs an incoming and an outgoing Qualifier in one immutable value.
 */
package app.resources3

import net.jalvovia.Qualifier

data class ConnectionSettings (
    val incoming: Qualifier,
    val outgoing: Qualifier
)
