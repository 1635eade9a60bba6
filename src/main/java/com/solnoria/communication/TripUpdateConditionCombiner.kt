/*
 * Merges one location update, a device list and a drive type, as an RxJava Function3, into a
 * single TripUpdateCondition that also carries a computed speed difference.
 */
package com.solnoria.communication

import com.solnoria.communication.DeviceConnection.Device
import com.solnoria.communication.callable_grpc.UpdateTripCallable
import io.reactivex.rxjava3.functions.Function3

private class TripUpdateConditionCombiner(
    private val manager: ServerCommunicationManager,
) : Function3<LocationUpdate, List<Device?>, DriveType, UpdateTripCallable.TripUpdateCondition> {
    override fun apply(update: LocationUpdate, list: List<Device?>, type: DriveType): UpdateTripCallable.TripUpdateCondition {
        val location = update.location
        val previousLocation = update.previousLocation
        // The manager derives this from both locations in the update; the device list, nullable
        // entries included, and the drive type pass through unchanged.
        val speedDifference =
            manager.calculateSpeedDifference(location, previousLocation)
        return UpdateTripCallable.TripUpdateCondition(update, speedDifference, list, type)
    }
}
