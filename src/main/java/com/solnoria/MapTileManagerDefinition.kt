/*
 * Builds the MapTileManager from a logger in the scope and a MapDatabase created from Koin's
 * Android context.
 */
package com.solnoria

import com.solnoria.poi_detector.tiles.MapDatabase
import com.solnoria.poi_detector.tiles.MapTileManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileManagerDefinition : (Scope, ParametersHolder) -> MapTileManager {

    /**
     * createDb runs on every invocation of this definition rather than being resolved from the
     * scope.
     */
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = MapTileManager(
        logger = scope.get(),
        database = MapDatabase.createDb(scope.androidContext())
    )
}
