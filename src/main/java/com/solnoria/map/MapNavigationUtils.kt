package com.solnoria.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

/**
 * Helpers for drawing route previews: the label box image and where along a route its label goes.
 */
object MapNavigationUtils {
    /**
     * A white rounded box, added as a tintable image; the label layer stretches it around the text and
     * tints it with the route's colour.
     */
    fun createRoutePreviewBox(context: Context): Bitmap {
        val density = context.resources.displayMetrics.density
        val size = (24 * density).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.WHITE }
        val radius = 6 * density
        Canvas(bitmap).drawRoundRect(RectF(0f, 0f, size.toFloat(), size.toFloat()), radius, radius, paint)
        return bitmap
    }

    /**
     * The point of the [index]th of [count] routes where its label goes: spread along the routes
     * (at (index + 1) / (count + 1) of its length) so the labels of routes sharing a path do not overlap.
     */
    fun computeLabelPoint(lineString: LineString, index: Int, count: Int): Point {
        val length = TurfMeasurement.length(lineString, TurfConstants.UNIT_METERS)
        val fraction = (index + 1).toDouble() / (count + 1).toDouble()
        return TurfMeasurement.along(lineString, length * fraction, TurfConstants.UNIT_METERS)
    }
}
