/*
 * Holds a mock battery level in a StateFlow that edits update without side effects; only
 * commitBatteryLevel pushes the current value to the supplied Rx observer.
 */
package com.solnoria.devtools

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BatteryMockViewModel(
    private val batteryEmitter: Observer<Int>,
    initialBatteryLevel: Float = 50f,
) : ViewModel() {

    private val _batteryLevel = MutableStateFlow(initialBatteryLevel)
    val batteryLevel: StateFlow<Float> = _batteryLevel.asStateFlow()

    fun onBatteryLevelChanged(newValue: Float) {
        _batteryLevel.value = newValue
    }

    fun commitBatteryLevel() {
        // toInt truncates toward zero, so a level of 42.9 is sent as 42.
        batteryEmitter.onNext(_batteryLevel.value.toInt())
    }
}
