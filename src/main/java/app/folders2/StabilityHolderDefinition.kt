/*
 * Koin definition lambda that constructs a StabilityHolder with no dependencies.
 */
package app.folders2

import org.koin.core.definition.Definition

val StabilityHolderDefinition: Definition<StabilityHolder> = {
    StabilityHolder()
}
