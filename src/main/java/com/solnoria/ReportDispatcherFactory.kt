package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.report.ReportDispatcher
import com.solnoria.report.ReportManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDispatcherFactory : Function2<Scope, ParametersHolder, ReportDispatcher> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ReportDispatcher {
		val param0 = scope.get<Logger>()
		// ReportManager and everything it resolves must be resolvable in this scope.
		val param1 = scope.get<ReportManager>()
		return ReportDispatcher(param0, param1, scope.get())
	}
}
