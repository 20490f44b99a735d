package util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.koin.java.KoinJavaComponent

/** The app's single instance of [clazz] from the dependency container. */
fun <T : Any> resolve(clazz: Class<T>): T = KoinJavaComponent.get(clazz)

/** Sends [element] to the flow being produced, waiting while its buffer is full; a closed flow drops it. */
fun <E> ProducerScope<E>.resume(element: E) {
    trySendBlocking(element)
}
