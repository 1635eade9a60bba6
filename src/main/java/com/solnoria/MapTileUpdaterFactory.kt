package com.solnoria

import com.solnoria.communication.MapTileProvider
import com.solnoria.logging.Logger
import com.solnoria.poi_detector.tiles.MapTileManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileUpdaterFactory : Function2<Scope, ParametersHolder, MapTileUpdater> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): MapTileUpdater {
		val param0 = scope.get<Logger>()
		val param1 = scope.get<MapTileManager>()
		val param2 = scope.get<MapTileFetcher>()
		val param3 = scope.get<MapTileProvider>()
		return MapTileUpdater(param0, param1, param2, param3)
	}
}
