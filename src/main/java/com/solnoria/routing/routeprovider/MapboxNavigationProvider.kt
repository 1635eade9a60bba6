/*
 * Builds a Mapbox Directions request for a driving route between two locations and reports the
 * outcome asynchronously through the onComplete callback. getRoutes assembles RouteOptions from
 * string resources, the unit preference and, when the origin is moving, a start heading. The
 * private builder extension then copies those options into a MapboxDirections builder before the
 * call is enqueued. A network error, a missing body and an empty route list each end with
 * NoRoutesFound; otherwise every returned route is wrapped with a label from formatDuration.
 * formatDuration uses NumberFormatter on API 30 and up and MeasureFormat below, and both branches
 * give units joined by ". " with a trailing period.
 */
package com.solnoria.routing.routeprovider

import android.app.Application
import android.content.Context
import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.os.Build
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.Bearing
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Point
import com.solnoria.routing.routeprovider.NavigationProvider.NavigationResult
import com.solnoria.routing.routeprovider.NavigationProvider.RouteRequest
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import java.util.Locale
import org.koin.android.ext.android.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no per-request state, so each getRoutes call builds and sends its own independent request.
 */
class MapboxNavigationProvider(private val context: Context, val logger: Logger) : NavigationProvider {
    companion object {
        private val TAG = "SolnoriaApp${MapboxNavigationProvider::class.simpleName}"
    }

    override fun getRoutes(
        request: RouteRequest,
        onComplete: (NavigationResult) -> Unit,
    ) {
        // Point.fromLngLat takes longitude first, which is the reverse of the latitude, longitude
        // order often used with Location.
        val origin = Point.fromLngLat(request.origin.longitude, request.origin.latitude)
        val destination = Point.fromLngLat(request.destination.longitude, request.destination.latitude)
        // With exactly two coordinates there are no intermediate waypoints; the builder extension
        // reads the first as origin and the last as destination.
        val coordinatesList = arrayOf(origin, destination)
        // The voice units come from the useImperialUnits preference, fetched from Koin through the
        // Application, so the application context must be an Application or the cast throws.
        val optionsBuilder =
            RouteOptions
                .builder()
                .baseUrl(context.getString(R.string.mapbox_directions_url))
                .user(DirectionsCriteria.PROFILE_DEFAULT_USER)
                .accessToken(context.getString(R.string.mapbox_access_token))
                .requestUuid("")
                .coordinates(coordinatesList.toList())
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .alternatives(true)
                .roundaboutExits(true)
                .steps(true)
                .language(Locale.getDefault().toLanguageTag())
                .voiceInstructions(true)
                .voiceUnits(if ((context.applicationContext as Application).get<Preferences>().useImperialUnits) {
                    DirectionsCriteria.IMPERIAL
                } else {
                    DirectionsCriteria.METRIC
                })
        // A snapping radius and heading are only given while moving, so the route starts in the driving direction
        if (request.origin.hasSpeed() && request.origin.speed > 8 && request.origin.hasBearing()) {
            // Location speed is in metres per second, so 8 means 8 m/s: at 10 m/s with a bearing
            // the constraints are added, while at 5 m/s the request goes out without them. The
            // lists pair with the coordinates, giving the origin a 25 m radius and its bearing
            // with a 90-degree allowed deviation, and null leaves the destination unconstrained.
            optionsBuilder
                .radiusesList(listOf(25.0, null))
                .bearingsList(listOf(
                    Bearing
                        .builder()
                        .angle(request.origin.bearing.toDouble())
                        .degrees(90.0)
                        .build()
                        .let { listOf(it.angle(), it.degrees()) },
                    null
                ))
        }
        optionsBuilder.language(context.resources.configuration.locale.language)
        // The options reach the directions builder through the private extension below, which
        // copies only the fields that are set.
        val mapboxDirections =
            MapboxDirections
                .builder()
                .routeOptions(optionsBuilder.build())
                .accessToken(context.getString(R.string.mapbox_access_token))
        // The options are built a second time here only to log their JSON.
        logger.information(
            TAG,
            "Requesting route: ${optionsBuilder.build().toJson()}",
        )
        // The call runs asynchronously, and onComplete is invoked from whichever of the two
        // callback methods fires.
        mapboxDirections.build().enqueueCall(object : Callback<DirectionsResponse> {
            override fun onFailure(
                call: Call<DirectionsResponse>,
                throwable: Throwable,
            ) {
                logger.information(TAG, "Error: ${throwable.message}")
                onComplete(NavigationResult.NoRoutesFound)
            }

            override fun onResponse(
                call: Call<DirectionsResponse>,
                response: Response<DirectionsResponse>,
            ) {
                // Retrofit gives a null body for a non-successful HTTP response, so only the
                // status code is logged.
                val routes = response.body() ?: run {
                    logger.warning(TAG, "Directions request failed with code ${response.code()}.")
                    onComplete(NavigationResult.NoRoutesFound)
                    return
                }
                if (routes.routes().isEmpty()) {
                    logger.warning(TAG, "No routes found.")
                    onComplete(NavigationResult.NoRoutesFound)
                    return
                }
                // Every route keeps its place from the response, and its label is its duration, so
                // a route of 5400 s is labelled with 1 hour and 30 minutes.
                val navigationRoutes = routes
                    .routes()
                    .map { route ->
                        MapboxNavigationRoute(
                            route = route,
                            label = formatDuration(route.duration(), Locale.getDefault()),
                        )
                    }
                logger.information(TAG, "Routes found: $navigationRoutes")
                onComplete(NavigationResult.Success(navigationRoutes))
            }
        })
    }

    /**
     * The input is truncated to whole seconds and leftover seconds are dropped; for example, 90061
     * s gives 1 day, 1 hour and 1 minute, while 45 s has no unit above zero and is shown as 0
     * minutes.
     */
    fun formatDuration(
        seconds: Double,
        locale: Locale,
    ): String {
        val totalSeconds = seconds.toLong()
        // Hours come from what remains after whole days, and minutes from what remains after whole
        // hours: 90061 % 86400 = 3661, giving 1 h, and 90061 % 3600 = 61, giving 1 min.
        val days = totalSeconds / (24 * 3600)
        val hours = totalSeconds % (24 * 3600) / 3600
        val minutes = totalSeconds % 3600 / 60

        val usedLocale = locale

        // android.icu NumberFormatter is only available from API 30, so older devices fall back to
        // MeasureFormat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val formatter =
                NumberFormatter
                    .withLocale(usedLocale)
                    .unitWidth(NumberFormatter.UnitWidth.NARROW)

            val units = mutableListOf<String>()
            if (days > 0) units.add(formatter.format(Measure(days, MeasureUnit.DAY)).toString())
            if (hours > 0) units.add(formatter.format(Measure(hours, MeasureUnit.HOUR)).toString())
            if (minutes > 0) units.add(formatter.format(Measure(minutes, MeasureUnit.MINUTE)).toString())
            if (units.isEmpty()) units.add(formatter.format(Measure(0, MeasureUnit.MINUTE)).toString())

            // A period is appended only when missing, since a narrow unit string can already end
            // with one in some locales.
            var durationStr = units.joinToString(". ")
            if (!durationStr.endsWith(".")) durationStr += "."
            return durationStr
        } else {
            val measures = mutableListOf<Measure>()
            if (days > 0) measures.add(Measure(days, MeasureUnit.DAY))
            if (hours > 0) measures.add(Measure(hours, MeasureUnit.HOUR))
            if (minutes > 0) measures.add(Measure(minutes, MeasureUnit.MINUTE))
            if (measures.isEmpty()) measures.add(Measure(0, MeasureUnit.MINUTE))

            val format = MeasureFormat.getInstance(usedLocale, MeasureFormat.FormatWidth.NARROW)
            // The list separators are replaced by ". " so both branches give the same style
            val durationStr = format.formatMeasures(*measures.toTypedArray())
            // Only commas, together with any whitespace after them, are replaced; a locale whose
            // list separator is not a comma keeps its own separator.
            val cleaned = durationStr.replace(Regex(",\\s*"), ". ").trim()
            return if (cleaned.endsWith(".")) cleaned else "$cleaned."
        }
    }

    /**
     * Sets the directions request from route options: the host, the waypoints, profile and what the response
     * should carry.
     */
    private fun MapboxDirections.Builder.routeOptions(options: RouteOptions): MapboxDirections.Builder {
        // first() throws on an empty coordinate list; with the two points that getRoutes supplies,
        // these are the origin and the destination.
        val coordinates = options.coordinates()
        baseUrl(options.baseUrl())
        origin(coordinates.first())
        destination(coordinates.last())
        profile(options.profile())
        // Options left null are not passed on, so the directions builder keeps its own defaults
        // for them.
        options.overview()?.let { overview(it) }
        options.alternatives()?.let { alternatives(it) }
        options.roundaboutExits()?.let { roundaboutExits(it) }
        options.steps()?.let { steps(it) }
        options.language()?.let { language(Locale(it)) }
        options.voiceInstructions()?.let { voiceInstructions(it) }
        options.voiceUnits()?.let { voiceUnits(it) }
        // Radiuses and bearings are present only when getRoutes added them for a moving origin.
        options.radiusesList()?.let { radiuses(it) }
        options.bearingsList()?.let { bearings(it) }
        return this
    }
}
