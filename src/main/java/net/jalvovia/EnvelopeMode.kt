/*
 * An enum of three modes whose ordinals follow declaration order, starting with ENVELOPE.
 */
package net.jalvovia

enum class EnvelopeMode {
    ENVELOPE,

    PARTIAL,

    FULL,
}
