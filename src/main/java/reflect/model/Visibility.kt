package reflect.model

/**
 * Visibility of an Invocable: Kotlin's own reflection enum.
 */
typealias Visibility = kotlin.reflect.KVisibility
