/*
 * Local drive type enum that converts each constant to its trip service DTO value through toDto.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.TripServiceOuterClass

enum class DriveType {
    EMERGENCY_VEHICLE,
    UNDEFINED;

    internal fun toDto() = when (this) {
        EMERGENCY_VEHICLE -> TripServiceOuterClass.DriveType.DriveTypeEmergencyVehicle
        UNDEFINED -> TripServiceOuterClass.DriveType.DriveTypeUndefined
    }
}
