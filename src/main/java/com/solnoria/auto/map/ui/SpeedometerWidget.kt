/*
 * Draws a map overlay bitmap showing the current speed, alone in a pill or beside a speed-limit
 * sign, with a speeding badge when needed. startObservers combines location and POI events into a
 * SpeedometerInfo. It skips values equal to the last one drawn, and otherwise renders a fresh
 * bitmap that it passes to updateBitmap. Rendering picks one of three layouts from which limits
 * are present. Sign bitmaps are cached per limit value and advisory flag. Until startObservers
 * runs, only the base bitmap from the constructor exists; after that a "- -" placeholder shows
 * until both streams have emitted.
 */
package com.solnoria.auto.map.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Location
import android.text.TextPaint
import android.util.SizeF

import androidx.core.graphics.createBitmap
import com.mapbox.maps.renderer.widget.WidgetPosition
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.design_system.R.drawable
import com.solnoria.ext.px
import com.solnoria.logging.Logger
import com.solnoria.ui.BitmapUtils
import com.solnoria.ui.speedometer.SpeedometerInfo
import com.solnoria.utility.isAlpha

import io.reactivex.rxjava3.core.Observable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.kotlin.Observables

/**
 * Starts from an empty 130x70 dp bitmap, placed bottom-right unless another position is given.
 */
class SpeedometerWidget(
    private val context: Context,
    private val poiUiEvent: Observable<PoiUiEvent>,
    private val location: Observable<Location>,
    private val logger: Logger,
    position: WidgetPosition =
        WidgetPosition
            .Builder()
            .setHorizontalAlignment(WidgetPosition.Horizontal.RIGHT)
            .setVerticalAlignment(WidgetPosition.Vertical.BOTTOM)
            .build(),
) : BaseMapWidget(
        createBitmap(
            (130f).px(context.resources.displayMetrics.density).toInt(),
            (70f).px(context.resources.displayMetrics.density).toInt(),
        ),
        position,
    ) {
    /**
     * Used to skip redundant redraws; startObservers resets it so the first emission after a
     * restart always draws.
     */
    private var lastRenderedSpeedometerInfo: SpeedometerInfo? = null

    private val density = context.resources.displayMetrics.density

    /**
     * If loading the bundled font throws, text falls back to the default typeface.
     */
    private val typeface = try {
        ResourcesCompat.getFont(context, R.font.new_transport_bold)
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
    private val speedTextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = (30.0f).px(density)
        color = Color.WHITE
        typeface = this@SpeedometerWidget.typeface
    }
    /**
     * Entries are only ever added, so it holds one bitmap per distinct limit value and advisory
     * flag seen.
     */
    private val renderedSpeedSignCache = mutableMapOf<SpeedLimitSignKey, Bitmap>()

    private val speedingBadgeSizePx = (24f).px(density)
    /**
     * Built on first use; if the drawable cannot be loaded this is null and the badge is simply
     * not drawn.
     */
    private val speedingBadgeBitmap by lazy {
        AppCompatResources.getDrawable(context, drawable.speeding_alert)?.let {
            it.toBitmap(
                speedingBadgeSizePx.toInt(),
                speedingBadgeSizePx.toInt(),
            )
        }
    }

    /**
     * Its color is overwritten by drawPill on every call, so the initial color only matters before
     * the first pill.
     */
    private val pillPaint: Paint =
        Paint().apply {
            color = context.getColor(R.color.colorBrandPrimary)
            isAntiAlias = true
        }

    /**
     * Must match the bitmap sizes created in the constructor and the render methods, since all
     * layout offsets are measured from its right edge.
     */
    private val canvasSize = SizeF(
        (130f).px(density),
        (70f).px(density),
    )

    private val speedometerTextSizeBox = SizeF(
        (60.0f).px(density),
        (60.0f).px(density),
    )

    private val speedometerSignSizeBox = SizeF(
        (60.0f).px(density),
        (60.0f).px(density),
    )

    private fun createBaseSpeedometerWidget(): Bitmap {
        val bitmap =
            createBitmap(
                canvasSize.width.toInt(),
                canvasSize.height.toInt(),
            )
        val canvas = Canvas(bitmap)
        createSimplePillWidget("- -", speedTextPaint, canvas)
        return bitmap
    }

    /**
     * The pill fills the rightmost 60 dp at full height; at density 2 the canvas is 260 px wide
     * and the pill spans x 140 to 260.
     */
    private fun createSimplePillWidget(
        text: String,
        textPaint: TextPaint,
        canvas: Canvas,
    ) {
        val pillWidth = speedometerTextSizeBox.width

        val offset = canvasSize.width - pillWidth
        val pillRect =
            RectF(
                offset,
                0.0f,
                canvasSize.width,
                canvasSize.height,
            )
        drawPill(context.getColor(R.color.colorBrandPrimary), pillRect, canvas)
        drawCenteredTextInPill(text, textPaint, pillRect, canvas)
    }

    private fun createSpeedometerWithSign(
        speed: String,
        speedLimitValue: String,
        isAdvisory: Boolean,
        textPaint: TextPaint,
        canvas: Canvas,
    ) {
        val speedometerBoxWidth = (60.0f).px(density)
        val speedometerBoxHeight = (60.0f).px(density)
        val gap = (5.0f).px(density)
        val limitSize = speedometerBoxHeight

        // 130 - (60 + 5 + 60) gives a 5 dp offset, so this pill covers almost the whole canvas,
        // with speed in the left 60 dp box and the sign to its right.
        val offset = canvasSize.width - (speedometerBoxWidth + gap + limitSize)

        val pillRect =
            RectF(
                offset,
                0.0f,
                canvasSize.width,
                canvasSize.height,
            )

        drawPill(context.getColor(R.color.colorBrandPrimary), pillRect, canvas)

        // Vertical centering is measured on the first character only
        val bounds = Rect()
        // speed must be non-empty, since the range 0 to 1 is measured.
        textPaint.getTextBounds(speed, 0, 1, bounds)
        // Adding half the glyph height and subtracting its bottom places the glyph's box midway in
        // the pill.
        val textY = pillRect.centerY() + bounds.height() / 2.0f - bounds.bottom
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(speed, offset + (speedometerBoxWidth / 2f), textY, textPaint)

        var iconBitmap: Bitmap = getRenderedSpeedLimitSign(speedLimitValue, isAdvisory)
        val scale = iconBitmap.width.toFloat()
        // With a 60 dp sign on the 70 dp canvas the vertical margin is 5 dp.
        val marginY = (canvasSize.height - scale) / 2f
        // With a 60 dp sign this gives (60 - 60 - 10) / 2 = -5 dp, so the sign starts at 5 + 60 +
        // 5 - 5 = 65 dp and ends at 125 dp.
        val marginX = (limitSize - scale - 2 * marginY) / 2f
        val left = offset + speedometerBoxWidth + gap + marginX

        canvas.drawBitmap(iconBitmap, left, marginY, null)
    }

    private fun drawCenteredTextInPill(
        text: String,
        textPaint: TextPaint,
        pillRect: RectF,
        canvas: Canvas,
    ) {
        textPaint.textAlign = Paint.Align.CENTER
        val x = pillRect.centerX()
        val bounds = Rect()
        // Like the speed layout, this measures only the first character, so text must be
        // non-empty.
        textPaint.getTextBounds(text, 0, 1, bounds)
        val y = pillRect.centerY() + bounds.height() / 2.0f - bounds.bottom
        canvas.drawText(text, x, y, textPaint)
    }

    private fun drawPill(
        color: Int,
        rect: RectF,
        canvas: Canvas,
    ) {
        pillPaint.color = color
        // Corners are rounded by a quarter of the height, 17.5 dp for the 70 dp pill.
        val radius = rect.height() / 4.0f
        canvas.drawRoundRect(rect, radius, radius, pillPaint)
    }

    private fun getRenderedSpeedLimitSign(
        speedLimitValue: String,
        isAdvisory: Boolean,
    ): Bitmap {
        val key =
            SpeedLimitSignKey(
                speedLimitValue = speedLimitValue,
                isAdvisory = isAdvisory,
                signSize = speedometerSignSizeBox.height.toInt(),
            )
        // The sign is rendered only the first time a key is seen; later calls reuse the same
        // Bitmap instance.
        return renderedSpeedSignCache.getOrPut(key) {
            BitmapUtils.renderWidgetSpeedSign(
                logger,
                key.isAdvisory,
                key.speedLimitValue,
                key.signSize,
                context,
            )
        }
    }

    private fun renderIconForSpeed(speedometerInfo: SpeedometerInfo): Bitmap {
        val (speed, wayLimit, isSpeeding, advisoryLimit) = speedometerInfo
        val bitmap =
            createBitmap(
                canvasSize.width.toInt(),
                canvasSize.height.toInt(),
            )
        val canvas = Canvas(bitmap)
        // Picks the layout. Example: speed "50", way limit "60" and advisory "45" show the
        // advisory sign. Speed "65" with the same limits shows the way sign. No limits at all
        // gives the plain pill. The strings are parsed with toInt, which throws if they are not
        // integers.
        when {
            advisoryLimit != null && (wayLimit == null || speed.toInt() <= wayLimit.toInt()) ->
                createSpeedometerWithSign(speed, advisoryLimit, true, speedTextPaint, canvas)
            wayLimit != null ->
                createSpeedometerWithSign(speed, wayLimit, false, speedTextPaint, canvas)
            else ->
                createSimplePillWidget(speed, speedTextPaint, canvas)
        }

        if (isSpeeding) {
            // Draw the speeding badge over the left edge of the sign box, near the top
            speedingBadgeBitmap?.let { badge ->
                val offsetX = canvasSize.width - speedometerSignSizeBox.width - speedingBadgeSizePx * 0.5f
                // The 24 dp badge is drawn at x = 130 - 60 - 12 = 58 dp, 2 dp below the top.
                val offsetY = 2f * density
                canvas.drawBitmap(badge, offsetX, offsetY, null)
            }
        }

        return bitmap
    }

    /**
     * Subscriptions go into compositeDisposable, so disposing it stops updates. combineLatest
     * emits nothing until both location and poiUiEvent have emitted once, so the placeholder stays
     * until then.
     */
    fun startObservers() {
        lastRenderedSpeedometerInfo = null
        updateBitmap(createBaseSpeedometerWidget())
        compositeDisposable.add(Observables
                .combineLatest(
                    location,
                    poiUiEvent,
                ).subscribe(
                    { (location, poiUiEventChange) ->
                        if (isAlpha()) {
                            // These logs run only when isAlpha() is true; the position accuracy is
                            // logged only when it exceeds 15 metres.
                            if (location.accuracy > SPEED_LIMIT_ACCURACY_THRESHOLD) {
                                logger.information("SpeedometerWidget", "Current displayed speed: ${location.speed}")
                                logger.information("SpeedometerWidget", "Location Accuracy: ${location.accuracy}")
                            }

                            if (location.hasSpeedAccuracy()) {
                                logger.information("SpeedometerWidget", "Speed accuracy: ${location.speedAccuracyMetersPerSecond}")
                            }
                        }
                        val speedometerInfo =
                            SpeedometerInfo.createSpeedometerInfo(
                                location = location,
                                speedLimit = poiUiEventChange.waySpeedLimit,
                                advisorySpeedLimit = poiUiEventChange.advisorySpeedLimit,
                                context = context,
                                isSpeeding =
                                    poiUiEventChange.isLegalSpeedingRespectingRampEffect ||
                                        poiUiEventChange.isAdvisorySpeedingRespectingRampEffect,
                            )

                        // Equality here follows SpeedometerInfo's equals; unchanged info keeps the
                        // current bitmap and avoids allocating a new one.
                        if (speedometerInfo == lastRenderedSpeedometerInfo) {
                            return@subscribe
                        }
                        lastRenderedSpeedometerInfo = speedometerInfo

                        val renderedIcon = renderIconForSpeed(speedometerInfo)
                        updateBitmap(renderedIcon)
                    }
                ),)
    }

    /**
     * Cache key for rendered signs; data class equality makes equal value, flag and size share one
     * bitmap.
     */
    data class SpeedLimitSignKey(
        val speedLimitValue: String,
        val isAdvisory: Boolean,
        val signSize: Int,
    )

    companion object {
        /**
         * Compared with Location.accuracy in metres, and used only to decide whether to log.
         */
        private const val SPEED_LIMIT_ACCURACY_THRESHOLD = 15f
    }
}
