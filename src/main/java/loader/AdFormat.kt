package loader

/** The state of a background load: still loading (after 500 ms), its data, or failed. */
sealed class AdFormat<out T> {
    object Loading : AdFormat<Nothing>()
    data class Success<T>(val data: T) : AdFormat<T>()
    object Error : AdFormat<Nothing>()
}
