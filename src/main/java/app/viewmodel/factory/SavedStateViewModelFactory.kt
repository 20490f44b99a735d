/*
 * Koin parameters used when a ViewModel is created, so that a SavedStateHandle can be resolved
 * from Android CreationExtras. A null creator gives an empty list of values. Both lookups catch
 * requests for SavedStateHandle and pass every other type to the base ParametersHolder.
 */
package app.viewmodel.factory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

// Parameters that supply a SavedStateHandle built from the creation extras when one is requested.
internal class SavedStateViewModelFactory(creator: (() -> ParametersHolder)?, val extras: CreationExtras) :
    ParametersHolder(creator?.invoke()?.values?.toMutableList() ?: ArrayList()) {

    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            // Each such request calls createSavedStateHandle again; this class keeps no cached
            // handle.
            extras.createSavedStateHandle() as T
        } else {
            super.getOrNull(clazz)
        }
    }

    @Suppress("UNCHECKED_CAST", "RestrictedApi")
    override fun <T> elementAt(index: Int, clazz: KClass<*>): T {
        // The index is ignored for SavedStateHandle, so the handle does not need a slot in the
        // values list.
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            super.elementAt(index, clazz)
        }
    }
}
