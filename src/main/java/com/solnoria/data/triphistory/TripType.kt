package com.solnoria.data.triphistory

/**
 *  The trip type from the trip history (business or private).
 */
enum class TripType {
    /**
     * Declaration order fixes the ordinals: BUSINESS is 0, PRIVATE is 1.
     */
    BUSINESS,
    PRIVATE;
}
