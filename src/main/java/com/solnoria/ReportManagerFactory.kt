/*
 * Assembles ReportManager from a logger, a report sender, the slow-moving traffic collector and
 * the POI manager's poiUiEventSubject, all resolved from the scope.
 */
package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.poi.PoiManager
import com.solnoria.report.ReportManager
import com.solnoria.report.ReportSender
import com.solnoria.report.SlowMovingTrafficCollector

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportManagerFactory : Function2<Scope, ParametersHolder, ReportManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ReportManager {
		val param0 = scope.get<Logger>()
		val param1 = scope.get<ReportSender>()
		val param2 = scope.get<SlowMovingTrafficCollector>()
		// The subject itself is passed, so ReportManager receives the event channel rather than
		// the PoiManager.
		val param3 = scope.get<PoiManager>().poiUiEventSubject
		return ReportManager(param0, param1, param2, param3)
	}
}
