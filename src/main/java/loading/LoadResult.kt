package loading

/** The state of data loaded in the background for a screen. */
sealed class LoadResult<out T> {
    object Loading : LoadResult<Nothing>()
    class Success<T>(val data: T) : LoadResult<T>()
    class Error(val exception: Exception) : LoadResult<Nothing>()
}
