/*
 * Obtains a ViewModel from the given store through a ViewModelProvider backed by the Koin factory
 * aliased LoginFragmentHost. When key is set, the ViewModel is stored under a string key instead
 * of the provider's default key for the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.mail.value.ValueProvider
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory as LoginFragmentHost
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ViewModelCreator {
    @JvmStatic
    fun <T : ViewModel> createViewModel(
        owner: KClass<T>,
        viewModelStore: ViewModelStore,
        defaultCreationExtras: CreationExtras,
        key: ValueProvider?,
        scope: Scope2,
        parametersDefinition: (() -> ParametersHolder)?
    ): ViewModel {
        val kClass = owner.java
        val provider = ViewModelProvider(
            viewModelStore,
            LoginFragmentHost(owner, scope, key, parametersDefinition),
            defaultCreationExtras
        )

        val canonicalName = kClass.canonicalName
        // Key value "inbox" for class a.B gives "inbox_a.B". A class with no canonical name gives
        // just "inbox". The suffix keeps equal key values for different classes apart.
        val keyString = key?.let { it.value + (canonicalName?.let { "_$it" } ?: "") }

        // A null key falls back to the default per-class entry.
        return keyString?.let { provider.get(it, kClass) } ?: provider.get(kClass)
    }
}
