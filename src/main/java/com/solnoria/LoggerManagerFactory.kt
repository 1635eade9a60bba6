package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The three arguments are resolved from the scope by their declared types.
 */
private object LoggerManagerFactory : (Scope, ParametersHolder) -> LoggerManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoggerManager {
        return LoggerManager(p1.get(), p1.get(), p1.get())
    }
}
