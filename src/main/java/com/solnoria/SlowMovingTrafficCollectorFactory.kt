/*
 * Builds SlowMovingTrafficCollector from two observables derived from scope services and a third
 * dependency resolved by type.
 */
package com.solnoria

import com.solnoria.appconfiguration.CurrentAppConfiguration
import com.solnoria.poi.PoiManager
import com.solnoria.report.SlowMovingTrafficCollector

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SlowMovingTrafficCollectorFactory : Function2<Scope, ParametersHolder, SlowMovingTrafficCollector> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): SlowMovingTrafficCollector {
		// Each with block puts the collector's companion in scope so its extension properties can
		// turn the POI event stream and the app configuration into the candidate and config
		// observables.
		return SlowMovingTrafficCollector(
			with(SlowMovingTrafficCollector) { scope.get<PoiManager>().poiUiEventObservable.sloMoCandidateObservable },
			with(SlowMovingTrafficCollector) { scope.get<CurrentAppConfiguration>().appConfiguration.sloMoConfigObservable },
			scope.get()
		)
	}
}
