/*
 * Constructs ReportDispatcher from three dependencies taken from the Koin scope, each matched by
 * the type of its constructor position.
 */
package com.solnoria

import com.solnoria.report.ReportDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportDispatcherFactory : Function2<Scope, ParametersHolder, ReportDispatcher> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ReportDispatcher {
		return ReportDispatcher(scope.get(), scope.get(), scope.get())
	}
}
