package com.solnoria.data.triphistory

/**
 * Sealed class containing the info on the reason for a trip's end
 */
sealed class TripTermination {
    /**
     * Represents a cancelled trip
     */
    object TripTerminationCancelled : TripTermination()

    /**
     * Represents the completion of a trip
     */
    object TripTerminationCompleted : TripTermination()

    /**
     * No reason for termination given
     */
    object TripTerminationNone : TripTermination()

    /**
     * Represents a triggered trip termination
     */
    object TripTerminationTriggered : TripTermination()
}
