/*
 * Creates a ReportSender for Koin, resolving its three constructor arguments from the scope by
 * their declared types.
 */
package com.solnoria

import com.solnoria.report.ReportSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportSenderFactory : (Scope, ParametersHolder) -> ReportSender {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportSender {
        return ReportSender(scope.get(), scope.get(), scope.get())
    }
}
