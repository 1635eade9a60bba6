/*
 * Lays three trip files into the road pricing folder (a valid one for now, an unreadable one a
 * second earlier and an empty one a month back), then attaches the history fragment to an activity
 * and reads its view model's state. Only the valid file may be counted and priced, and the
 * month-old file must show up as an earlier month.
 */
package com.solnoria.ui.tripinfo

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.solnoria.utility.Preferences
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The road pricing history prices this month's stored trips per speed limit, skips unreadable files and finds the earlier month. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoadPricingHistoryTest {
    /**
     * Stops the Koin context each test starts, so the next startKoin finds none already running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun monthIsPricedFromStoredTripsAndUnreadableFilesAreSkipped() {
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single { Preferences(app) } }) }
        val dir = File(app.getExternalFilesDir(null), "road_pricing_poc").apply { mkdirs() }
        val now = LocalDateTime.now()
        // Names use the folder's pattern to the second, so the file written one second earlier
        // gets a name of its own.
        fun file(at: LocalDateTime) = File(dir, "road_type_info_${at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"))}.json")
        file(now).writeText("""[{"speedLimit":50,"totalWayDistance":1000.0},{"speedLimit":80,"totalWayDistance":500.0}]""")
        file(now.minusSeconds(1)).writeText("not json")
        file(now.minusMonths(1)).writeText("[]")

        val fragment = RoadPricingHistoryFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val state = ViewModelProvider(fragment)[RoadPricingHistoryViewModel::class].viewState.value!!

        assertEquals(1, state.monthlyTripCount)
        // 50 is priced at 0.0020 and 80 at 0.0012 per unit of distance: 2.0 plus 0.6 gives 2.6,
        // and the broken file adds nothing.
        assertEquals(1000 * 0.0020 + 500 * 0.0012, state.monthlyTotalPrice, 1e-9)
        assertEquals("1000m @ 50, 500m @ 80", state.trips.single().speedLimitBreakdown)
        assertTrue(state.hasEarlierMonth)
        assertFalse(state.hasLaterMonth)
    }
}
