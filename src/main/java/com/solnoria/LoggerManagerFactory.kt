/*
 * Creates a LoggerManager for Koin, resolving all three constructor arguments from the scope by
 * their declared types.
 */
package com.solnoria

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerManagerFactory : (Scope, ParametersHolder) -> LoggerManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoggerManager {
        return LoggerManager(scope.get(), scope.get(), scope.get())
    }
}
