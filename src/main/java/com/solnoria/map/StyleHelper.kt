/*
 * Supplies map styling: line colours per POI type, icon bitmaps from drawable resources, and route
 * colours from colour resources. A null context is tolerated throughout. Without one, or when a
 * drawable cannot be loaded, bitmap getters return a shared one-pixel bitmap and colour getters
 * return black. POI icons can also be produced as a monochrome variant.
 */
package com.solnoria.map

import android.content.Context
import android.graphics.Bitmap

import com.solnoria.R
import com.solnoria.ext.toMonochrome
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.PoiViewModel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

class StyleHelper(private val context: Context?) {
    companion object {
        /**
         * Shared 1x1 ARGB fallback returned whenever no image can be produced, so callers never
         * receive null.
         */
        val EMPTY_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * A when expression over PoiType, so adding a type forces a colour choice here; each Compose
     * Color is converted to an ARGB int.
     */
    fun getPoiLineColor(poiType: PoiType) =
        when (poiType) {
            PoiType.UNKNOWN,
            PoiType.UNRECOGNIZED,
            PoiType.EMERGENCY_VEHICLE,
            PoiType.ROAD,
            -> Color(0xFF0F0D0C).toArgb()
            PoiType.DANGER,
            PoiType.CAR_ON_SHOULDER,
            PoiType.ACCIDENT,
            PoiType.ANIMAL_NEARBY,
            PoiType.SCHOOL_ROAD,
            PoiType.ROAD_WORK_BLOCKED,
            PoiType.CONGESTION,
            -> Color(0xFFD02C1E).toArgb()
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.FIXED_SPEED_CAMERA,
            PoiType.DISTANCE_CONTROL_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA,
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.SPOT_CHECK,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.CAMERA,
            PoiType.LAW_ENFORCEMENT,
            -> Color(0xFF0073C6).toArgb()
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.DELAY,
            PoiType.ROAD_WORK,
            -> Color(0xFFF9B233).toArgb()
        }

    /**
     * Falls back to the empty bitmap both when there is no context and when the resource yields no
     * drawable.
     */
    private fun getBitmapFromDrawableRes(
        resourceId: Int,
    ): Bitmap =
        context?.let { ctx ->
            ContextCompat.getDrawable(ctx, resourceId)?.toBitmap() ?: EMPTY_BITMAP
        } ?: EMPTY_BITMAP

    /**
     * Resolves the colour from the context's resources with no theme, and returns opaque black
     * when the context is null.
     */
    private fun getColorByIdOrBlack(
        resourceId: Int,
    ) = context?.let { ctx ->
        ctx.resources.getColor(resourceId, null)
    } ?: android.graphics.Color.BLACK

    fun getDestinationPin() = getBitmapFromDrawableRes(R.drawable.ic_final_destination)

    fun getMapImageForPoiType(
        poiType: PoiType,
        shouldShowAsTonedDown: Boolean = false,
    ): Bitmap {
        // A resource id of 0 means no image for this type and yields the empty bitmap in both
        // branches.
        val resourceId = PoiViewModel.getMapImageResourceIdentifier(poiType)

        return if (shouldShowAsTonedDown) {
            if (resourceId == 0) {
                EMPTY_BITMAP
            } else {
                context?.let {
                    // mutate() gives this drawable its own state, so the monochrome conversion
                    // does not change other drawables loaded from the same resource.
                    ContextCompat.getDrawable(context, resourceId)?.mutate()?.let { drawable -> drawable.toMonochrome()?.toBitmap() }
                        ?: EMPTY_BITMAP
                } ?: EMPTY_BITMAP
            }
        } else if (resourceId == 0) EMPTY_BITMAP else getBitmapFromDrawableRes(resourceId)
    }

    fun getParkingIcon() = getBitmapFromDrawableRes(R.drawable.ic_parked_car_pin)

    fun getSpeedLimitRing() = getBitmapFromDrawableRes(R.drawable.speedometer_speed_limit_ring)

    /**
     * Dark mode uses the full route colour and light mode the dimmed one; getRouteHighlightColor
     * swaps them.
     */
    fun getRouteColor(isDarkMode: Boolean) = getColorByIdOrBlack(
        if (isDarkMode) {
            R.color.route_path_color
        } else {
            R.color.route_dimmed_path_color
        },
    )

    fun getRouteHighlightColor(isDarkMode: Boolean) =
        getColorByIdOrBlack(
            if (isDarkMode) {
                R.color.route_dimmed_path_color
            } else {
                R.color.route_path_color
            },
        )

    /**
     * The same colour resource is used regardless of dark mode.
     */
    fun getRouteNavigationColor() = getColorByIdOrBlack(R.color.route_navigation_mode_path_color)
}
