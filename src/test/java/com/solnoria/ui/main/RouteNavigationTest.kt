package com.solnoria.ui.main

import android.content.DialogInterface
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.models.NavigationRoute
import com.solnoria.routing.routeprovider.NavigationProvider
import com.solnoria.start.idleUntil
import com.solnoria.stubs.directions.DirectionsStandIn
import com.solnoria.stubs.gateway.GatewayStandIn
import com.solnoria.stubs.signin.SignInStandIn
import com.solnoria.ui.search.ActivitySearch
import com.solnoria.utility.Preferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home map's route search finds a place, routes to it from the last fix, and navigates there until ended or arrived. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RouteNavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var gateway: GatewayStandIn
    private lateinit var signIn: SignInStandIn
    private lateinit var directions: DirectionsStandIn

    @Before
    fun start() {
        gateway = GatewayStandIn.start(app.getString(R.string.gateway_port).toInt())
        signIn = SignInStandIn.start(app.getString(R.string.authentication_port).toInt())
        // The port is parsed from the directions URL, so that URL must name a port explicitly;
        // otherwise Uri.getPort returns -1.
        directions = DirectionsStandIn.start(Uri.parse(app.getString(R.string.mapbox_directions_url)).port)
    }

    @After
    fun stop() {
        stopKoin()
        directions.close()
        signIn.close()
        gateway.close()
    }

    @Test
    fun searchedPlaceIsRoutedToFromTheLastFixAndNavigatedUntilEnded() {
        val cityHall = Point.fromLngLat(12.5690, 55.6761)
        val station = Point.fromLngLat(12.5650, 55.6727)
        getServiceScope().get<Preferences>().setShowFragmentDevices(false)
        getServiceScope().get<Preferences>().useImperialUnits = false
        getServiceScope().get<LocationManager>().setUpdatingLocation(true)
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Each fix has 5 m accuracy and the current wall-clock time, with no speed or bearing set.
        val fixAt = { place: Point -> getServiceScope().get<LocationManager>().updateLocation(Location("gps").apply {
            longitude = place.longitude(); latitude = place.latitude(); accuracy = 5f; time = System.currentTimeMillis()
        }) }
        fixAt(cityHall)
        // Lets the first fix reach its observers before the search starts, since the route is
        // asked from the last fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        main.findViewById<View>(R.id.route_search_btn).performClick()
        // Robolectric only records the start-for-result, so the search activity is built from that
        // same intent by hand.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(ActivitySearch::class.java.name, started.intent.component?.className)
        val search = Robolectric.buildActivity(ActivitySearch::class.java, started.intent).setup().get()
        val query = search.findViewById<SearchView>(R.id.search_view)
        // A query with no match leaves the list empty, and the status view shows the search hint.
        query.setQuery("Nowhere", false)
        idleUntil { search.findViewById<TextView>(R.id.search_empty_status_text_view).isShown }
        assertEquals(app.getString(R.string.addresses_search_view_hint), search.findViewById<TextView>(R.id.search_empty_status_text_view).text)
        query.setQuery("Copenhagen Central", false)
        val list = search.findViewById<RecyclerView>(R.id.search_recyclerview)
        // The wait ends only once exactly one row is listed for this query.
        idleUntil { list.adapter!!.itemCount == 1 }
        val adapter = list.adapter!!
        // Row 0 is created and bound through the adapter directly, which gives a view carrying
        // that position's click handling without depending on layout.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        idleUntil { search.isFinishing }
        val picked = shadowOf(search).resultIntent
        // Hands the search's result code and intent back to main as the answer to the request it
        // started.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, picked)

        // The route asked from the last fix to the place picked, shown in the route's detail.
        val detail = main.findViewById<View>(R.id.route_detail_view)
        idleUntil { detail.isShown }
        // single() also requires exactly one directions request so far. Its first two points must
        // lie within 1 m of city hall and of the station, in that order.
        assertTrue(directions.requests.single().zip(listOf(cityHall, station)).all { (asked, place) -> TurfMeasurement.distance(asked, place, "meters") < 1 })
        val label = detail.findViewById<TextView>(R.id.destination_label).text
        // The detail's label must contain the "name" extra of the picked result.
        assertTrue("$label", label.contains(picked.getStringExtra("name")!!))

        // Start: from the last fix, the first step and the remaining time show.
        detail.findViewById<View>(R.id.route_start_btn).performClick()
        val step = main.findViewById<View>(R.id.step_view)
        // After start, the step view and the small status show and the route detail is gone.
        assertTrue(step.isShown && main.findViewById<View>(R.id.route_status_small).isShown && !detail.isShown)
        assertEquals("Drive to the destination", step.findViewById<TextView>(R.id.route_step_instruction_text).text.toString())

        // Back while navigating asks first: OK ends it and closes the app, Cancel keeps navigating.
        main.onBackPressedDispatcher.onBackPressed()
        // The back press opens a confirmation dialog rather than leaving, so the latest dialog is
        // that one.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(android.R.string.ok), ask.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // Cancel must close the dialog, keep the step shown, and leave the manager in Navigating.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ask.isShowing && step.isShown)
        assertTrue(getServiceScope().get<NavigationManager>().navigationState.value is NavigationManager.NavigationState.Navigating)

        // The small status opens the big one, whose end button ends the navigation.
        main.findViewById<View>(R.id.route_status_small).performClick()
        val big = main.findViewById<View>(R.id.route_big_status_view)
        assertTrue(big.isShown)
        big.findViewById<View>(R.id.navigation_end_btn).performClick()
        // Ending hides all four route views and returns the manager to NotNavigating.
        assertTrue(!big.isShown && !step.isShown && !main.findViewById<View>(R.id.route_status_small).isShown && !detail.isShown)
        assertTrue(getServiceScope().get<NavigationManager>().navigationState.value is NavigationManager.NavigationState.NotNavigating)

        // Searched, picked and started again: at the destination the manager ends the navigation on its own, the step
        // says arrived and the end view shows, whose button clears it. The app samples its fixes once a second of the Rx
        // scheduler's clock (real time; the looper's is Robolectric's), so a fix comes each second of both.
        main.findViewById<View>(R.id.route_search_btn).performClick()
        // The second search reuses the first result and result code; no new search activity is
        // built.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, shadowOf(search).resultCode, picked)
        idleUntil { detail.isShown }
        detail.findViewById<View>(R.id.route_start_btn).performClick()
        val end = main.findViewById<View>(R.id.route_end_view)
        // This makes up to 40 rounds, each a fix at the station plus one second of looper time and
        // one second of real time. Once the end view shows, return@repeat skips the rest of each
        // remaining round, so those rounds do nothing.
        repeat(40) {
            if (end.isShown) return@repeat
            fixAt(station)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(1000)
        }
        assertTrue(end.isShown && step.isShown)
        // On arrival the step's distance text reads the arrived string instead of a distance.
        assertEquals(app.getString(R.string.arrived), step.findViewById<TextView>(R.id.route_step_distance_text).text)
        end.findViewById<View>(R.id.route_end_btn).performClick()
        // The end button clears the end view, the step and the detail together.
        assertTrue(!end.isShown && !step.isShown && !detail.isShown)
    }

    @Test
    fun navigationEndedWhileReroutingStaysEnded() {
        val cityHall = Point.fromLngLat(12.5690, 55.6761)
        val station = Point.fromLngLat(12.5650, 55.6727)
        // About 250 m east of the start, well off the way to the station.
        val offRoute = Point.fromLngLat(12.5730, 55.6761)
        getServiceScope().get<LocationManager>().setUpdatingLocation(true)
        val manager = getServiceScope().get<NavigationManager>()
        val fixAt = { place: Point -> getServiceScope().get<LocationManager>().updateLocation(Location("gps").apply {
            longitude = place.longitude(); latitude = place.latitude(); accuracy = 5f; time = System.currentTimeMillis()
        }) }
        fixAt(cityHall)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The real-time sleep lets the Rx sampling take the start fix before routes are asked.
        Thread.sleep(1000)
        var route: NavigationRoute? = null
        // Only a Success result sets route, to its first route; any other result leaves it null,
        // so the wait below keeps going.
        manager.findRoutes(Location("").apply { longitude = station.longitude(); latitude = station.latitude() }) {
            route = (it as? NavigationProvider.NavigationResult.Success)?.routes?.first()
        }
        idleUntil { route != null }
        manager.startNavigation(route!!)

        // Off the route, the fifth fix asks for a new route; the driver ends the navigation before it comes.
        var rerouting = false
        // Reacts to the first Rerouting state only. The stop is posted to the main looper, so it
        // runs at the looper's next idle, after this emission has returned.
        manager.navigationState.filter { it is NavigationManager.NavigationState.Rerouting }.take(1).subscribe {
            rerouting = true
            Handler(Looper.getMainLooper()).post { manager.stopNavigation() }
        }
        // This sends up to ten off-route fixes, one per looper second and real second, and stops
        // doing anything once rerouting is seen.
        repeat(10) {
            if (rerouting) return@repeat
            fixAt(offRoute)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(1000)
        }
        assertTrue(rerouting)
        // The second directions request is the reroute. The three more seconds give its answer
        // time to come back. The state must still be NotNavigating afterwards, so a late reroute
        // result must not restart navigation.
        idleUntil { directions.requests.size == 2 }
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(1000) }
        assertTrue(manager.navigationState.value is NavigationManager.NavigationState.NotNavigating)
    }
}
