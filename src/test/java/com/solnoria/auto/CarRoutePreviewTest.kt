package com.solnoria.auto

import android.location.Location
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import androidx.car.app.AppManager
import androidx.car.app.HandshakeInfo
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.car.app.testing.navigation.TestNavigationManager
import androidx.lifecycle.Lifecycle
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.solnoria.R
import com.solnoria.app_phone.App
import com.solnoria.auto.map.MainMapScreen
import com.solnoria.auto.routepreview.MapWithContentRoutePreview
import com.solnoria.auto.routepreview.RoutePreviewScreen
import com.solnoria.auto.screen.utils.CarScreenStateManager
import com.solnoria.auto.search.SearchScreen
import com.solnoria.ext.getServiceScope
import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.NavigationManager.NavigationState
import com.solnoria.start.hostCarContext
import com.solnoria.stubs.directions.DirectionsStandIn
import com.solnoria.utility.Preferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The car's search leads to the route preview, whose chosen route starts navigation on the main map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CarRoutePreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var carContext: TestCarContext
    private lateinit var directions: DirectionsStandIn
    private val done = object : OnDoneCallback {}
    private val here = Point.fromLngLat(12.5690, 55.6761)
    private lateinit var navigationManager: NavigationManager
    private lateinit var main: ScreenController

    @Before
    fun setUp() {
        directions = DirectionsStandIn.start(Uri.parse(app.getString(R.string.mapbox_directions_url)).port)
        carContext = hostCarContext(app)
        // The car app is in the foreground: screens pushed on top start and resume with it.
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        // A screen state manager left by an earlier test's car context is let go, as a session's end does.
        CarScreenStateManager.resetInstance(carContext, getServiceScope().get<Logger>())
    }

    @After
    fun tearDown() {
        directions.close()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The template the host gets from the screen on top, once it is [ready]. */
    private fun <T : Template> template(type: Class<T>, ready: (T) -> Boolean = { true }): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            carContext.getCarService(AppManager::class.java).invalidate()
            val template = carContext.getCarService(TestAppManager::class.java).templatesReturned.last().second
            if ((type.isInstance(template) && ready(type.cast(template))) || System.currentTimeMillis() > deadline) {
                return type.cast(template)
            }
            Thread.sleep(50)
            idle()
        }
    }

    /** On the main map with a fix [here], the first place its search finds for [query] is picked: the preview once its routes are in. */
    private fun previewOfThePlaceFound(query: String): MapWithContentTemplate {
        pickThePlaceFound(query)
        return template(MapWithContentTemplate::class.java) { (it.contentTemplate as ListTemplate).singleList != null }
    }

    /** On the main map with a fix [here], the first place its search finds for [query] is picked. */
    private fun pickThePlaceFound(query: String) {
        getServiceScope().get<Preferences>().useImperialUnits = false
        navigationManager = getServiceScope().get<NavigationManager>()
        // As the prerequisites screen does once they are met.
        navigationManager.setCarContext(carContext)
        main = ScreenController(MainMapScreen(carContext)).moveToState(Lifecycle.State.RESUMED)
        getServiceScope().get<LocationManager>().run {
            setUpdatingLocation(true)
            updateLocation(Location("gps").apply { longitude = here.longitude(); latitude = here.latitude(); accuracy = 5f; time = System.currentTimeMillis() })
        }
        idle()

        template(NavigationTemplate::class.java).actionStrip!!.actions
            .single { it.icon?.icon?.resId == R.drawable.ic_search }.onClickDelegate!!.sendClick(done)
        idle()
        template(SearchTemplate::class.java).searchCallbackDelegate.sendSearchTextChanged(query, done)
        val found = template(SearchTemplate::class.java) { it.itemList?.items?.isNotEmpty() == true }.itemList!!.items
        (found.first() as Row).onClickDelegate!!.sendClick(done)
    }

    @Test
    fun placePickedInSearchIsPreviewedAndItsRouteStartsNavigation() {
        val preview = previewOfThePlaceFound("Odense")
        val routes = preview.contentTemplate as ListTemplate
        assertTrue(carContext.getCarService(TestScreenManager::class.java).top is MapWithContentRoutePreview)
        // The place is named by its full address.
        assertEquals("Østre Stationsvej 7, 5000 Odense, Denmark", routes.header!!.title.toString())
        // The directions asked from the fix to the place picked, shown as the route's duration and distance.
        val odense = Point.fromLngLat(10.3868, 55.4018)
        val metres = TurfMeasurement.distance(here, odense, "meters")
        assertTrue(directions.requests.single().zip(listOf(here, odense)).all { (asked, place) -> TurfMeasurement.distance(asked, place, "meters") < 1 })
        val route = routes.singleList!!.items.single() as Row
        val duration = (route.title!!.toCharSequence() as Spanned).let { it.getSpans(0, it.length, DurationSpan::class.java).single() }
        val distance = (route.texts.single().toCharSequence() as Spanned).let { it.getSpans(0, it.length, DistanceSpan::class.java).single() }
        assertEquals(metres / (50 / 3.6), duration.durationSeconds.toDouble(), 1.0)
        assertEquals(metres / 1000, distance.distance!!.displayDistance, 0.01)

        val start = carContext.getString(R.string.start)
        preview.actionStrip!!.actions.single { it.title.toString() == start }.onClickDelegate!!.sendClick(done)
        idle()

        // Back on the main map, navigating that route: the host is told and the map shows the routing info.
        assertSame(main.screen, carContext.getCarService(TestScreenManager::class.java).top)
        assertTrue(navigationManager.navigationState.value is NavigationState.Navigating)
        assertEquals(1, carContext.getCarService(TestNavigationManager::class.java).navigationStartedCount)
        assertTrue(template(NavigationTemplate::class.java).navigationInfo is RoutingInfo)
    }

    /** At car API level 5 and above, backing out of the preview returns to the places found, and out of those to the map: no navigation starts. */
    @Test
    fun backingOutOfThePreviewReturnsToTheSearchAndStartsNoNavigation() {
        previewOfThePlaceFound("Odense")
        val screens = carContext.getCarService(TestScreenManager::class.java)

        carContext.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screens.top is SearchScreen)

        carContext.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(main.screen, screens.top)
        assertTrue(navigationManager.navigationState.value !is NavigationState.Navigating)
        assertEquals(0, carContext.getCarService(TestNavigationManager::class.java).navigationStartedCount)
        assertEquals(null, template(NavigationTemplate::class.java).navigationInfo)
    }

    /** Below car API level 5 the older route preview opens; backing out of it also returns to the places found, not to the map. */
    @Test
    fun backingOutOfTheOlderPreviewReturnsToTheSearch() {
        carContext.updateHandshakeInfo(HandshakeInfo("com.example.carhost", 4))
        pickThePlaceFound("Odense")
        idle()
        val screens = carContext.getCarService(TestScreenManager::class.java)
        assertTrue(screens.top is RoutePreviewScreen)

        carContext.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(screens.top is SearchScreen)
    }
}
