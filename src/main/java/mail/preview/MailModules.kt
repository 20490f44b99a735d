/*
 * Builds the Koin module that registers ContextService, BodyPartSelector and FileNameResolver as
 * singletons under the mail qualifier, each produced by its matching factory object; the three
 * registrations repeat the same create-then-maybe-eager pattern.
 */
package mail.preview

import common.KoinContext
import definition.DefinitionKind
import definition.InstanceDefinition
import module.ModuleDsl
import module.createdAtStart
import registry.Definitions
import scope.Qualifiers

object MailModules {
    val mailModule: ModuleDsl = KoinContext.createModule {
        val moduleDsl = this

        // Register services as singletons with qualifier; each one is also created
        // eagerly when the module is marked as created at start
        val qualifier = Qualifiers.mailQualifier
        // The same qualifier and singleton kind apply to all three definitions below.
        val kind = DefinitionKind.Singleton

        val contextServiceFactory = Definitions.createSingle(
            InstanceDefinition(qualifier, ContextService::class, null, ContextServiceFactory, kind),
            moduleDsl
        )
        val eagerInstances = moduleDsl.eagerInstances
        // Read once, so the flag's value at module build time decides eager creation for all three
        // definitions.
        val createdAtStart = moduleDsl.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(contextServiceFactory)
        }

        val bodyPartSelectorFactory = Definitions.createSingle(
            InstanceDefinition(qualifier, BodyPartSelector::class, null, BodyPartSelectorFactory, kind),
            moduleDsl
        )
        if (createdAtStart) {
            eagerInstances.add(bodyPartSelectorFactory)
        }

        val fileNameResolverFactory = Definitions.createSingle(
            InstanceDefinition(qualifier, FileNameResolver::class, null, FileNameResolverFactory, kind),
            moduleDsl
        )
        if (createdAtStart) {
            eagerInstances.add(fileNameResolverFactory)
        }
    }
}
