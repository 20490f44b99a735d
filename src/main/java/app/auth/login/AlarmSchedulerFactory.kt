/*
 * Koin definition function that builds an AlarmScheduler from the Context and AlarmManagerWrapper
 * resolved in the given scope. It ignores the definition parameters and, despite its nullable
 * type, never returns null.
 */
package app.auth.login

import alarm.AlarmManagerWrapper
import android.content.Context
import org.koin.core.scope.Scope as DependencyScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

/**
 * Provides the alarm scheduler implementation.
 */
object AlarmSchedulerFactory :
  (DependencyScope, DefinitionParameters) -> AlarmScheduler? {

  override fun invoke(provider: DependencyScope, parameters: DefinitionParameters): AlarmScheduler? {
    return AlarmScheduler(
      provider.get(Context::class, null, null),
      provider.get(AlarmManagerWrapper::class, null, null),
    )
  }
}
