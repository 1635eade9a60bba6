/*
 * Builds a two-step route by hand, first 0.005° north from (10.75, 59.91) to a corner, then 0.01°
 * east, and checks how MapboxNavigationRoute places locations on it. The step and route JSON are
 * assembled as strings, with polyline geometry at precision 6 and lengths measured with Turf.
 * Durations are length / 10, which is a speed of 10 m/s. The tests cover progress on each step, a
 * location too far from every step, and clamping of out-of-range step indexes.
 */
package com.solnoria.routing

import android.app.Application
import android.location.Location
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMeasurement
import com.solnoria.routing.models.NavigationRoute.RouteProgressResult
import com.solnoria.routing.routeprovider.MapboxNavigationRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How a fix is placed on a route: its step, what remains of it and of the route, or off the route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapboxNavigationRouteTest {
    private val start = Point.fromLngLat(10.75, 59.91)
    private val corner = Point.fromLngLat(10.75, 59.915)
    private val end = Point.fromLngLat(10.76, 59.915)
    /**
     * Turf measures in metres along the geometry: the north step is 0.005 × 111,195 ≈ 556 m, and
     * the east step is 0.01° of longitude at about 59.9°, also about 556 m.
     */
    private val northLength = TurfMeasurement.length(LineString.fromLngLats(listOf(start, corner)), "meters")
    private val eastLength = TurfMeasurement.length(LineString.fromLngLats(listOf(corner, end)), "meters")

    /**
     * One Mapbox step whose duration and weight are both length / 10; the maneuver sits at the
     * step's start point, and the geometry is encoded at precision 6.
     */
    private fun step(from: Point, to: Point, length: Double, type: String, name: String) = """
        {"distance":$length,"duration":${length / 10},"weight":${length / 10},"mode":"driving","name":"$name",
         "geometry":"${PolylineUtils.encode(listOf(from, to), 6)}",
         "maneuver":{"location":[${from.longitude()},${from.latitude()}],"type":"$type","instruction":"Drive on $name"}}
    """

    /**
     * The route distance is the sum of both step lengths, and its geometry runs through all three
     * points.
     */
    private val route = MapboxNavigationRoute(
        DirectionsRoute.fromJson(
            """{"distance":${northLength + eastLength},"duration":${(northLength + eastLength) / 10},
                "geometry":"${PolylineUtils.encode(listOf(start, corner, end), 6)}",
                "legs":[{"steps":[${step(start, corner, northLength, "depart", "North Road")},
                                  ${step(corner, end, eastLength, "turn", "East Road")}]}]}""",
        ),
        label = "",
    )

    private fun fix(longitude: Double, latitude: Double) = Location("test").apply {
        this.longitude = longitude
        this.latitude = latitude
    }

    @Test
    fun aFixOnTheRouteIsPlacedOnItsStepWithWhatRemains() {
        // (10.75, 59.9125) is the midpoint of the north step, so about 278 m remain of the step
        // and about 278 + 556 m of the route.
        val progress = route.stepProgressForLocation(fix(10.75, 59.9125)) as RouteProgressResult.RouteProgress

        assertEquals(0, progress.stepIndex)
        assertEquals(northLength / 2, progress.stepRemainingDistance, 2.0)
        assertEquals(northLength / 2 + eastLength, progress.totalRemainingDistance, 2.0)
        // At 10 m/s the remaining duration is the remaining distance divided by 10, about 83 s.
        assertEquals((northLength / 2 + eastLength) / 10, progress.totalRemainingDuration, 0.5)
        // Heading north along the first step.
        assertEquals(0.0, progress.pathBearingAtSnappedLocation, 1.0)

        // Halfway along the east step in longitude and 0.0001° (about 11 m) north of it, close
        // enough to be placed on step 1.
        val onSecondStep = route.stepProgressForLocation(fix(10.755, 59.9151)) as RouteProgressResult.RouteProgress
        assertEquals(1, onSecondStep.stepIndex)
        assertEquals(eastLength / 2, onSecondStep.totalRemainingDistance, 2.0)
        assertEquals("East Road", route.stepAtIndex(onSecondStep.stepIndex).roadName)
    }

    /**
     * 0.002° of longitude at 59.91° is about 111 m, beyond the 50 m limit in the test name.
     * Diverged is a singleton, so assertSame compares identity.
     */
    @Test
    fun aFixFartherThanFiftyMetresFromEveryStepHasLeftTheRoute() {
        // About 110 m east of the first step and 280 m south of the second.
        assertSame(RouteProgressResult.Diverged, route.stepProgressForLocation(fix(10.752, 59.9125)))
    }

    @Test
    fun stepIndexesOutsideTheRouteAreClampedToItsEnds() {
        // −1 is clamped to the first step and 5 to the last of the two.
        assertEquals("North Road", route.stepAtIndex(-1).roadName)
        assertEquals("East Road", route.stepAtIndex(5).roadName)
    }
}
