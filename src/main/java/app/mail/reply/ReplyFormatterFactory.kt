package app.mail.reply

import app.di2.AppConfigReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [ReplyFormatter] with its dependencies taken from the scope.
 */
class ReplyFormatterFactory : (Scope, ParametersHolder) -> ReplyFormatter {

    /**
     * Parameters are ignored. Both dependencies must be resolvable from the scope, or get throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReplyFormatter {
        return ReplyFormatter(scope.get(DateFormatter::class), scope.get(AppConfigReader::class))
    }

}
