package com.solnoria.data.triphistory

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The road pricing rule: each speed-limit zone is priced by the metres driven on its ways at that limit's rate, limits
 * without a rate are free. (Trip recording itself runs only in alpha builds; this build is prod.)
 */
class RoadPricingTest {
    @Test
    fun zonesArePricedPerMetreByTheirLimitAndUnratedLimitsAreFree() {
        val zones = listOf(
            TripHistoryRoadTypeInformation(speedLimit = 80, totalWayDistance = 2500.0),
            TripHistoryRoadTypeInformation(speedLimit = 50, totalWayDistance = 1000.0),
            TripHistoryRoadTypeInformation(speedLimit = 40, totalWayDistance = 900.0),
        )

        assertEquals(3.0, SimpleRoadPricingTracker.calculatePrice(zones[0]), 1e-9)
        assertEquals(0.0, SimpleRoadPricingTracker.calculatePrice(zones[2]), 1e-9)
        assertEquals(5.0, SimpleRoadPricingTracker.calculateTotalPrice(zones), 1e-9)
    }
}
