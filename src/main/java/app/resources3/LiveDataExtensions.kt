/*
 * Lets a plain Kotlin lambda observe LiveData by wrapping it in an Observer.
 */
package app.resources3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T : Any> LiveData<T>.observe(owner: LifecycleOwner, observer: (t: T) -> Unit) =
    observe(owner, Observer<T> { observer(it) })
