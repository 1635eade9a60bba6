package com.solnoria

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The three arguments are resolved from the scope by their declared types.
 */
private object LoggerManagerFactory : (Scope, DefinitionParameters) -> LoggerManager {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LoggerManager {
        return LoggerManager(p1.get(), p1.get(), p1.get())
    }
}
