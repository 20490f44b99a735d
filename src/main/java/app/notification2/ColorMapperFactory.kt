/*
 * Scope-shaped factory that returns a new ColorMapper on each call, resolving nothing.
 */
package app.notification2

import org.koin.core.parameter.ParametersHolder as ModuleScope
import org.koin.core.scope.Scope

object ColorMapperFactory : (Scope, ModuleScope) -> ColorMapper {
    override fun invoke(p1: Scope, p2: ModuleScope): ColorMapper {
        return ColorMapper()
    }
}
