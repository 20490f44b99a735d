package loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/** Runs [load] in the background once observed: Loading first, then its result or the exception it threw. */
fun <T> liveDataLoader(load: suspend () -> T): LiveData<LoadResult<T>> = liveData(Dispatchers.IO) {
    emit(LoadResult.Loading)
    emit(
        try {
            LoadResult.Success(load())
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    )
}
