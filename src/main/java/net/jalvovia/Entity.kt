package net.jalvovia

/** A node of a message's MIME tree; a multipart node's body is a [Multipart]. */
interface Entity {
    val body: Any?
}
