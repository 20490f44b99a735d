package app.notification2

import scheduledpkg.ModuleScope
import servicepkg.Scope

/**
 * Returns a new ColorMapper on every call; neither argument is read.
 */
object ColorMapperFactory : (Scope, ModuleScope) -> ColorMapper {
    override fun invoke(p1: Scope, p2: ModuleScope): ColorMapper {
        return ColorMapper()
    }
}
