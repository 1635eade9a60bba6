/*
 * Allows emergency vehicle drive logging unless driving is enabled while logging is not.
 */
package com.solnoria

object LoggingGuards {
    fun isEmergencyVehicleDriveLoggingAllowed(featureToggleRouter: FeatureToggleRouter): Boolean {
        return if (featureToggleRouter.isEmergencyVehicleDriveLoggingEnabled) {
            true
        } else {
            !featureToggleRouter.isEmergencyVehicleDriveEnabled
        }
    }
}
