/*
 * Passes each parked-location state emitted by the stream to the controller's parking-state
 * update, unchanged.
 */
package com.solnoria.map

import com.solnoria.location.ParkedLocation

import io.reactivex.rxjava3.functions.Consumer

internal class ParkingStateListener(
    private val controller: MapboxMapController,
) : Consumer<ParkedLocation.ParkedLocationState> {
    override fun accept(state: ParkedLocation.ParkedLocationState) = controller.updateParkingState(state)
}
