/*
 * Resolves the Context from a Koin scope and hands back its ContentResolver.
 */
package app.di2

import android.content.ContentResolver
import android.content.Context
import org.koin.core.parameter.ParametersHolder as qQqq99qq_2
import org.koin.core.scope.Scope as QQQq_2

object ContentResolverGetter : (QQQq_2, qQqq99qq_2) -> ContentResolver {
    override operator fun invoke(scope: QQQq_2, definition: qQqq99qq_2): ContentResolver {
        // Definition parameters are not used; only the scope's unqualified Context binding is
        // looked up.
        return (scope.get<Context>(Context::class, null, null) as Context).contentResolver
    }
}
