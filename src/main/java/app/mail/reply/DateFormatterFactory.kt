/*
 * Koin definition that returns a new DateFormatter on each call, ignoring scope and parameters.
 */
package app.mail.reply

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DateFormatterFactory : (Scope, ParametersHolder) -> DateFormatter {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = DateFormatter()

}
