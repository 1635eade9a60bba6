/*
 * Draws one route candidate on a Google map and builds its label text. renderRouteViewOnMap clears
 * earlier drawings, colours the overview polyline by selection and adds a marker whose icon shows
 * duration and distance. renderRouteLegsOnMap instead draws the joined section points in the
 * navigation colour. isSelectedRoute and isFastest feed both the colours and the marker text, so
 * set them before rendering. The companion holds stateless formatters for status durations and
 * arrival time.
 */
package com.solnoria.routing.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.collections.PolylineManager
import com.solnoria.R
import com.solnoria.ext.px
import com.solnoria.routing.utils.BitmapUtils
import com.solnoria.routing.utils.RouteTextUtils
import com.solnoria.routing.viewmodels.RouteViewModel
import java.util.Calendar
import java.util.Date

class RouteView(val routeViwModel: RouteViewModel, val context: Context, var usingMetricSystem: Boolean) {
    private val mainRoutePathColor: Int = ContextCompat.getColor(context, R.color.route_path_color)
    private val alternativeRoutePathColor: Int = ContextCompat.getColor(context, R.color.route_dimmed_path_color)
    private val navigationModeRoutePathColor: Int = ContextCompat.getColor(context, R.color.route_navigation_mode_path_color)
    private val routePathWidth = 5F
    var isSelectedRoute = false
    var isFastest = false
    var estimationMarker: Marker? = null
    var routePolyLine: Polyline? = null
    /**
     * The anchor puts the bottom-right corner of the marker image at the marker position.
     */
    var timeEstimationMarkerOptions: MarkerOptions = MarkerOptions().anchor(1f, 1f)
    /**
     * Built once from the decoded overview points. renderRouteViewOnMap sets its colour again
     * before each draw.
     */
    var routePolyLineOptions = PolylineOptions()
            .addAll(routeViwModel.pointsList)
            .width(routePathWidth.px).color(R.color.route_path_color)

    fun getRouteBounds() = routeViwModel.route.bounds

    /**
     * The null checks let this run before anything has been rendered.
     */
    fun remove() {
        estimationMarker?.remove()
        routePolyLine?.remove()
    }

    /**
     * Clears the previous polyline and marker first, so repeated renders replace the drawing
     * instead of stacking it. The marker icon is rebuilt each time, so it reflects the current
     * selection and fastest flag.
     */
    fun renderRouteViewOnMap(polylineCollection: PolylineManager.Collection, markersCollection: MarkerManager.Collection) {
        remove()
        routePolyLineOptions.color(if (isSelectedRoute) mainRoutePathColor else alternativeRoutePathColor)
        routePolyLine = polylineCollection.addPolyline(routePolyLineOptions)
        routePolyLine?.isClickable = true
        timeEstimationMarkerOptions.icon(makeEstimationMarkerImage())
        estimationMarker = markersCollection.addMarker(timeEstimationMarkerOptions)
    }

    /**
     * Does not call remove() and only overwrites the routePolyLine reference. Callers switching
     * from the overview drawing should remove it first so both lines are not left on the map.
     */
    fun renderRouteLegsOnMap(polylineCollection: PolylineManager.Collection) {
        val remainingPathPoints = ArrayList<LatLng>()

        for (section in routeViwModel.routeSections) {
            remainingPathPoints.addAll(section.pointslist)
        }

        routePolyLine = polylineCollection.addPolyline(PolylineOptions()
                .addAll(remainingPathPoints)
                .width(routePathWidth.px).color(navigationModeRoutePathColor))
    }

    /**
     * Returns null when the background bitmap cannot be created, so the marker then gets a null
     * icon.
     */
    private fun makeEstimationMarkerImage(): BitmapDescriptor? {
        val duration = getFormattedDuration()
        val distance = getFormattedDistance()

        val paint = TextPaint()
        paint.textSize = 15.px.toFloat()
        paint.color = Color.WHITE

        val durationBounds = Rect()
        paint.getTextBounds(duration, 0, duration.length, durationBounds)

        val distanceBounds = Rect()
        paint.getTextBounds(distance, 0, distance.length, distanceBounds)

        val padding = 10.px
        // Height is both text heights plus one padding between them, and width is the wider text.
        // The bitmap adds padding on each side. For example, texts of 40x15 and 60x15 with padding
        // 10 give 60x40 and an 80x60 bitmap.
        val combinedRectHeight = durationBounds.height() + distanceBounds.height() + padding
        val combinedRectWidth = Math.max(durationBounds.width(), distanceBounds.width())
        val background = if (isSelectedRoute)
            R.drawable.marker_background_main_route
        else
            R.drawable.marker_background_alternative_route
        val background_Bitmap = BitmapUtils.getBitmapFromVectorDrawable(context, background,
                combinedRectWidth + padding * 2, combinedRectHeight + padding * 2) ?: return null

        val canvas = Canvas(background_Bitmap)
        // drawText takes the baseline as y. Duration sits at 2 padding, and distance one padding
        // below the duration's height plus 2 padding.
        canvas.drawText(duration, padding.toFloat(), padding.toFloat() * 2, paint)
        canvas.drawText(distance, padding.toFloat(),
                durationBounds.height() + padding.toFloat() * 2 + padding.toFloat(),
                paint)

        return BitmapDescriptorFactory.fromBitmap(background_Bitmap)

    }

    fun getFormattedDistance(): String {
        val distance = RouteTextUtils.formatDistance(routeViwModel.distance, usingMetricSystem, context)
        // Always ends with a period. The fastest-route label is appended only when isFastest is
        // set.
        val fastest = if (isFastest) {
            distance + ". " + context.getString(R.string.fastest_route)
        } else {
            distance + "."
        }
        return fastest
    }

    fun getFormattedDuration(): String {
        return RouteTextUtils.formatDuration(routeViwModel.duration, context) + "."
    }

    companion object {
        fun getFormattedDistance(distance: Int, context: Context, usingMetricSystem: Boolean): String {
            return RouteTextUtils.formatDistance(distance, usingMetricSystem, context)
        }

        /**
         * Zero, negative or under-a-minute input gives "1" with the minutes string. Otherwise a
         * remainder of 30 seconds or more rounds up. Days are folded back into hours. For example,
         * 5430 s is 90 min with 30 s left, which becomes 91 min and "1:31" with the hours string.
         */
        fun getStatusFormattedDurationBig(duration: Int, context: Context): String {
            var totalMinutes = duration / 60
            if (totalMinutes < 1) {
                return "1 " + context.getString(R.string.minutes)
            }
            // round to the nearest minute
            if (duration - totalMinutes * 60 >= 30) {
                totalMinutes++
            }
            val days = totalMinutes / 1440
            val minutesOfDay = totalMinutes - days * 1440
            val hoursOfDay = minutesOfDay / 60
            val minutes = minutesOfDay - hoursOfDay * 60
            val hours = hoursOfDay + days * 24
            return if (hours > 0) {
                if (minutes > 0) {
                    "$hours:${minutes.toString().padStart(2, '0')} " + context.getString(R.string.hours)
                } else {
                    "$hours " + context.getString(R.string.hours)
                }
            } else if (minutes > 0) {
                "$minutes " + context.getString(R.string.minutes)
            } else {
                ""
            }
        }

        /**
         * Same rounding as the big form but with abbreviations, e.g. 5430 s gives 1 plus the hour
         * abbreviation, a space, then 31 plus the minute abbreviation.
         */
        fun getStatusFormattedDurationSmall(duration: Int, context: Context): String {
            var totalMinutes = duration / 60
            if (totalMinutes < 1) {
                return "1 " + context.getString(R.string.minute_abbreviation)
            }
            // round to the nearest minute
            if (duration - totalMinutes * 60 >= 30) {
                totalMinutes++
            }
            val days = totalMinutes / 1440
            val minutesOfDay = totalMinutes - days * 1440
            val hoursOfDay = minutesOfDay / 60
            val minutes = minutesOfDay - hoursOfDay * 60
            val hours = hoursOfDay + days * 24
            return if (hours > 0) {
                if (minutes > 0) {
                    "$hours" + context.getString(R.string.hour_abbreviation) + " " + minutes +
                            context.getString(R.string.minute_abbreviation)
                } else {
                    "$hours" + context.getString(R.string.hour_abbreviation)
                }
            } else if (minutes > 0) {
                "$minutes" + context.getString(R.string.minute_abbreviation)
            } else {
                ""
            }
        }

        /**
         * Adds remainingDuration seconds to the current time in the default time zone. The result
         * uses 24-hour time with an unpadded hour and a two-digit minute, e.g. 9:05.
         */
        fun getFormattedArrivalTime(remainingDuration: Int): String {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            calendar.add(Calendar.SECOND, remainingDuration)
            return "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE).toString().padStart(2, '0')}"
        }
    }
}
