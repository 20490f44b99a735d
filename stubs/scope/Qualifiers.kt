// Stand-in for Koin's root scope qualifier (ScopeRegistry.rootScopeQualifier, "_root_"), the scope Module.single definitions live in.
package scope

import org.koin.core.qualifier.named

object Qualifiers {
    val mailQualifier = named("_root_")
}
