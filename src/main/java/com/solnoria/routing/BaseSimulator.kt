/*
 * Drives a SimulationEngine along a route: subclasses assign engine in their init block and
 * override the onStart/onStop hooks, while start hands a Mapbox route's geometry and distance to
 * the engine and stop halts it. The speed property reads and writes the engine's speed directly
 * and holds no state of its own.
 */
package com.solnoria.routing

import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.routeprovider.MapboxNavigationRoute

abstract class BaseSimulator {
    /**
     * Must be assigned before speed, setProgress, start or stop is used; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var engine: SimulationEngine
    var speed: Double
        get() = engine.speed
        set(newSpeed) {
            engine.speed = newSpeed
        }

    open fun onStart() {
    }

    open fun onStop() {
    }

    fun setProgress(progress: Double) = engine.setProgress(progress)

    fun start(
            route: NavigationRoute,
            initialSpeed: Double = speed,
            initialProgressFraction: Double = 0.00,
            useRoadOffset: Double = 5.0,
            rightSide: Boolean = true,
            emulateBadGps: Boolean = false
    ) {
        // Only Mapbox routes carry the line geometry the engine needs
        if (route is MapboxNavigationRoute) {
            // The hook runs before engine.start, and in stop only after engine.stop, so subclass
            // state brackets the engine's run; any other route type returns without calling
            // either.
            onStart()
            engine.start(
                    route.lineString,
                    route.distance,
                    initialSpeed,
                    initialProgressFraction,
                    useRoadOffset,
                    rightSide,
                    emulateBadGps,
            )
        }
    }

    fun stop() {
        engine.stop()
        onStop()
    }
}
