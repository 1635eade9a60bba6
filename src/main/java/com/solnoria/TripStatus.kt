/*
 * Trip states published by TripManager; only a started trip carries its ID.
 */
package com.solnoria

sealed class TripStatus {
    object TripStopped : TripStatus()
    class TripStarted(val tripId: String) : TripStatus()
    object TripTerminationPending : TripStatus()
}
