/*
 * Saves four trips through the trip history service, three for one device and one for another. It
 * then checks that reading back per device, grouping by day and filtering by range and type keep
 * the right ones. A second test passes trips straight to the filter and shows that a range
 * spanning November and December keeps both.
 */
package com.solnoria.ui.tripinfo

import android.app.Application
import androidx.core.util.Pair
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryDevice
import com.solnoria.data.triphistory.TripHistoryService
import com.solnoria.data.triphistory.TripType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Recorded trip files are read per device, grouped by day for the month list, and filtered by range and type for export. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripsTest {
    @Test
    fun recordedTripsAreListedPerDeviceByDayAndFilteredForExport() {
        val service = TripHistoryService(RuntimeEnvironment.getApplication())
        val car = TripHistoryDevice("S1", "M1", "AA:BB:CC:DD:EE:01", null)
        val other = TripHistoryDevice("S2", "M2", "AA:BB:CC:DD:EE:02", null)
        val start = 1_700_042_400L // 2023-11-15 10:00 UTC
        fun trip(id: String, at: Long, device: TripHistoryDevice, type: TripType) =
            TripHistory(id, distance = 1000.0, startTime = at, endTime = at + 600, device = device, tripType = type)
        listOf(
            trip("a", start, car, TripType.BUSINESS), trip("b", start + 3_600, car, TripType.PRIVATE),
            trip("c", start + 86_400, car, TripType.BUSINESS), trip("d", start + 120, other, TripType.BUSINESS),
        ).forEach(service::saveTripHistory)

        // Only car's trips come back, so d is missing; sorting by start makes the comparison
        // independent of the order they are read in.
        val trips = service.getAllTripHistoriesForDevice(car).sortedBy { it.startTime }
        assertEquals(listOf("a", "b", "c"), trips.map { it.id })
        // a and b start an hour apart on one day and c a day later, which gives groups of 2 and 1.
        assertEquals(listOf(2, 1), TripHistoryUtils.sortTripHistoriesByDate(trips).values.map { it.size })
        // The bounds are in milliseconds while trip times are in seconds. The range ends exactly
        // at c's start and c is still kept, while BUSINESS drops b.
        val export = TripHistoryUtils.getTripHistoriesForDeviceBetweenDates(Pair((start - 1) * 1000, (start + 86_400) * 1000), trips, TripType.BUSINESS)
        assertEquals(listOf("a", "c"), export.map { it.id })
    }

    @Test
    fun exportOverTwoMonthsKeepsTheTripsOfBoth() {
        val car = TripHistoryDevice("S1", "M1", "AA:BB:CC:DD:EE:01", null)
        val november = 1_700_042_400L // 2023-11-15 10:00 UTC
        val december = november + 17 * 86_400 // 2023-12-02 10:00 UTC
        val trips = listOf("a" to november, "b" to december).map { (id, at) ->
            TripHistory(id, distance = 1000.0, startTime = at, endTime = at + 600, device = car, tripType = TripType.BUSINESS)
        }
        // The end bound is b's own start time, as with c above.
        val export = TripHistoryUtils.getTripHistoriesForDeviceBetweenDates(Pair((november - 1) * 1000, december * 1000), trips, TripType.BUSINESS)
        assertEquals(listOf("a", "b"), export.map { it.id })
    }
}
