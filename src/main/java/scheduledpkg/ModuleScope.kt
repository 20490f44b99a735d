package scheduledpkg

/** The parameters a Koin definition is called with. */
typealias ModuleScope = org.koin.core.parameter.ParametersHolder
