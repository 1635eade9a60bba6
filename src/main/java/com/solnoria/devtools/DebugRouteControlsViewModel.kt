/*
 * Links a route simulator and its shareable debug route to observable UI state. Call bind first:
 * before it, the speed handlers return early and progress changes update only the UI state. Each
 * handler writes to the simulator. It then copies the new value into the DebugRoute so
 * buildShareUrl reflects it, and publishes a new state.
 */
package com.solnoria.devtools

import com.solnoria.routing.BaseSimulator
import kotlin.math.roundToInt
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DebugRouteControlsViewModel : ViewModel() {

    private var simulator: BaseSimulator? = null
    private var debugRoute: DevTools.DebugRoute? = null

    private val _state = MutableStateFlow(DebugRouteControlsState())
    val state: StateFlow<DebugRouteControlsState> = _state.asStateFlow()

    fun bind(simulator: BaseSimulator, route: DevTools.DebugRoute, isMovingPoi: Boolean) {
        this.simulator = simulator
        this.debugRoute = route
        _state.value = DebugRouteControlsState(
            progress = route.progress.toFloat(),
            speedInKmh = (route.speed * 3.6).roundToInt(),
            isMovingPoi = isMovingPoi
        )
    }

    /**
     * Returns null until bind has been called.
     */
    fun buildShareUrl(): String? = debugRoute?.toUrl()

    fun onProgressChange(progress: Float) {
        simulator?.setProgress(progress.toDouble())
        debugRoute = debugRoute?.copy(progress = progress.toDouble())
        _state.value = _state.value.copy(progress = progress)
    }

    // Speed is kept in m/s; each step changes it by 5 km/h.
    fun onSpeedDecrease() {
        val sim = simulator ?: return
        // The new speed is read back from sim.speed rather than computed here, so the route and
        // state get whatever value the simulator holds after the change.
        sim.speed -= 5.0 / 3.6
        val newSpeed = sim.speed
        debugRoute = debugRoute?.copy(speed = newSpeed)
        _state.value = _state.value.copy(speedInKmh = (newSpeed * 3.6).roundToInt())
    }

    fun onSpeedIncrease() {
        val sim = simulator ?: return
        sim.speed += 5.0 / 3.6
        val newSpeed = sim.speed
        debugRoute = debugRoute?.copy(speed = newSpeed)
        _state.value = _state.value.copy(speedInKmh = (newSpeed * 3.6).roundToInt())
    }

    companion object
}
