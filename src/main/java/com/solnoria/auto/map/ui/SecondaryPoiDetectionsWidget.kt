/*
 * Renders a column of brand-coloured rounded tiles into an 80 by 400 dp bitmap for the map, one
 * tile per distinct POI type taken from alarm detections that support the secondary banner.
 * startObservers resets the cached state, shows an empty bitmap and subscribes to the detection
 * stream; each emission is filtered and deduplicated, then handed to maybeUpdateBitmap.
 * maybeUpdateBitmap stores the latest types and compares them, together with the inverse flag,
 * against the last RenderState, and redraws only when one of them has changed. setInverseWidgets
 * reuses the stored types, so flipping the stacking direction redraws without waiting for a new
 * emission.
 */
package com.solnoria.auto.map.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import androidx.car.app.CarContext

import com.mapbox.maps.renderer.widget.WidgetPosition
import com.solnoria.R
import com.solnoria.ext.px
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.detector.DetectionType
import com.solnoria.poi_detector.detector.PoiDetection
import com.solnoria.poi_view_model.PoiViewModel

import kotlin.math.min

import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.rxjava3.core.Observable

class SecondaryPoiDetectionsWidget(
    private val carContext: CarContext,
    private val supplementaryPoiDetections: Observable<List<PoiDetection>>,
) : BaseMapWidget(
    bitmap = Bitmap.createBitmap(
        80f.px(carContext.resources.displayMetrics.density).toInt(),
        400f.px(carContext.resources.displayMetrics.density).toInt(),
        Bitmap.Config.ARGB_8888
    ),
    position = WidgetPosition.Builder()
        .setHorizontalAlignment(WidgetPosition.Horizontal.RIGHT)
        .setVerticalAlignment(WidgetPosition.Vertical.BOTTOM)
        .build()
) {
    private val density = carContext.resources.displayMetrics.density
    private var latestPoiTypes: List<PoiType> = emptyList()
    private var lastRenderedState: RenderState? = null

    private var inverseWidgets = false

    fun setInverseWidgets(value: Boolean) {
        if (inverseWidgets == value) return
        inverseWidgets = value
        maybeUpdateBitmap(latestPoiTypes)
    }

    private fun maybeUpdateBitmap(poiTypes: List<PoiType>) {
        latestPoiTypes = poiTypes

        val poiTypesToRenderState = RenderState(poiTypes, inverseWidgets)

        // RenderState is a data class, so this compares the type lists element by element as well
        // as the flag. An identical state skips allocating and posting a new bitmap.
        if (poiTypesToRenderState == lastRenderedState) return

        lastRenderedState = poiTypesToRenderState

        updateBitmap(
            bitmap = renderPoiTypes(poiTypes)
        )
    }

    private fun renderPoiTypes(poiTypes: List<PoiType>): Bitmap {
        val bitmap = Bitmap.createBitmap(
            80f.px(density).toInt(),
            400f.px(density).toInt(),
            Bitmap.Config.ARGB_8888
        )
        // An empty list returns this fully transparent bitmap, which clears any tiles shown
        // before.
        bitmap.eraseColor(Color.TRANSPARENT)

        if (poiTypes.isEmpty()) return bitmap

        val canvas = Canvas(bitmap)

        val pillSize = 80f.px(density)
        val pillPadding = 12f.px(density)
        // This is larger than the 56 dp left inside the padding, so the min below picks 56 dp and
        // the icon sits 12 dp in from each edge.
        val pillIconSize = 65.151f.px(density)
        val pillCornerRadius = 16f.px(density)
        val pillMargin = 8f.px(density)
        val pillRight = 80f.px(density)
        val pillLeft = pillRight - pillSize
        val canvasBottom = 400f.px(density)
        val paint = Paint().apply {
            isAntiAlias = true
            color = carContext.getColor(R.color.colorBrandPrimary)
        }

        poiTypes.forEachIndexed { index, type ->
            // Pills stack downwards from the top when inverted, otherwise upwards from the bottom
            val pillTop = if (inverseWidgets) {
                (pillSize + pillMargin) * index
            } else {
                // At density 1, index 0 has its top at 320 and index 1 at 232. Each step moves 88
                // dp, so four tiles fit fully within the 400 dp height.
                canvasBottom - pillSize - ((pillSize + pillMargin) * index)
            }
            val rect = RectF(pillLeft, pillTop, pillRight, pillTop + pillSize)
            val path = Path().apply {
                addRoundRect(
                    rect,
                    pillCornerRadius,
                    pillCornerRadius,
                    Path.Direction.CW
                )
            }
            // Clipping to the rounded path gives the square fill and the icon rounded corners.
            // restoreToCount in the finally block removes the clip even if drawing throws, so the
            // next tile is not clipped to this one.
            val saved = canvas.save()
            canvas.clipPath(path)
            try {
                canvas.drawRect(rect, paint)
                // Requests the dark mode image variant. A null drawable leaves just the coloured
                // tile.
                val imageResId = PoiViewModel(type).getNewImageResourceIdentifier(darkMode = true)
                AppCompatResources.getDrawable(carContext, imageResId)
                    ?.let { drawable ->
                        val iconSize = min(pillIconSize, (pillSize - pillPadding * 2).coerceAtLeast(0f))
                        val iconBitmap = drawable.toBitmap(iconSize.toInt(), iconSize.toInt())
                        val iconOffset = (pillSize - iconSize) / 2
                        canvas.drawBitmap(iconBitmap, rect.left + iconOffset, rect.top + iconOffset, null)
                    }
                }finally {
                canvas.restoreToCount(saved)
            }
        }
        return bitmap
        }

    fun startObservers() {
        // Clearing earlier subscriptions and the cached state first lets a repeat call start
        // fresh, without a second subscription feeding the widget.
        compositeDisposable.clear()
        lastRenderedState = null
        latestPoiTypes = emptyList()

        maybeUpdateBitmap(emptyList())

        supplementaryPoiDetections
            .subscribe({ pois ->
                val poiTypes = pois.asSequence()
                    .filter { poi ->
                        poi.detectionType == DetectionType.ALARM &&
                            PoiViewModel(poi.poi.type).poiSupportsSecondaryPoiBanner
                    }
                    .distinctBy { poi -> poi.poi.type }
                    .distinct()
                    .map { poi -> poi.poi.type }
                    .toList()
                maybeUpdateBitmap(poiTypes)
            })
            .also { disposable ->
                compositeDisposable.add(disposable)
            }
    }

    data class RenderState(
        val poiTypes: List<PoiType>,
        val inverseWidgets: Boolean,
    )

    companion object
}
