package common

import org.koin.java.KoinJavaComponent

/** Looks up an instance in the app's dependency container from code that has no Koin scope at hand. */
object DI {
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)
}
