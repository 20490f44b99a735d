package net.jalvovia

/** The body of a multipart node: its child nodes in order. */
interface Multipart {
    val parts: List<Entity>
}
