/*
 * Feeds a GPS fix into the app's LocationManager, then opens ActivitySearch and types a query. The
 * test waits for the result list, clicks its single row and reads the activity's result extras.
 * The fix is set before the activity is built.
 */
package com.solnoria.ui.search

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An address typed into ActivitySearch is looked up near the last fix, and the place tapped is handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddressSearchTest {

    /**
     * Advances the main looper clock by 200 ms, running every task due within that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    @Test
    fun typedAddressIsFoundAndTheTappedPlaceIsReturned() {
        // The provider searches once the location path has a fix: fed as a phone fix would be
        val locationManager = getServiceScope().get<LocationManager>()
        locationManager.setUpdatingLocation(true)
        locationManager.updateLocation(Location("gps").apply { latitude = 55.6761; longitude = 12.5690; accuracy = 5f; time = System.currentTimeMillis() })

        val activity = Robolectric.buildActivity(ActivitySearch::class.java).setup().get()
        // Passing false only changes the text; the query is not submitted.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("Odense", false)
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.search_recyclerview)
        val adapter = list.adapter!!
        // Polls at most 50 times. Each empty round sleeps 20 ms of real time and advances the
        // looper 200 ms. Once items appear, the remaining rounds do nothing.
        repeat(50) { if (adapter.itemCount == 0) { Thread.sleep(20); idle() } }
        assertEquals(1, adapter.itemCount)

        // The row is created and bound straight through the adapter rather than looked up among
        // the list's children, and its itemView is clicked.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        // The extras default to 0.0 when missing, which fails against the 1e-6 tolerance.
        assertEquals(55.4018, result.getDoubleExtra("lat", 0.0), 1e-6)
        assertEquals(10.3868, result.getDoubleExtra("lng", 0.0), 1e-6)
        assertTrue(result.getStringExtra("name")!!.contains("Odense"))
    }
}
