/*
 * Draws a speed readout as a bitmap for a Mapbox map renderer widget, placed bottom-right by
 * default. startObservers first paints a dashed placeholder. It then keeps the latest POI event in
 * currentPoi, and on every location update builds SpeedometerInfo from that location and the POI's
 * way speed limit and replaces the bitmap. Until a POI event arrives, the speed limit passed is
 * null. disposeObservers clears both subscriptions, and each startObservers call adds new ones, so
 * the two calls should alternate.
 */
package com.solnoria.auto.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Location
import android.text.TextPaint
import android.util.SizeF

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.mapbox.maps.renderer.widget.BitmapWidget
import com.mapbox.maps.renderer.widget.WidgetPosition
import com.solnoria.PoiUiEvent
import com.solnoria.R
import com.solnoria.ext.px
import com.solnoria.ui.BitmapUtils
import com.solnoria.ui.speedometer.SpeedometerInfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign

class SpeedometerWidget(
    private val context: Context,
    private val poiUiEvent: Observable<PoiUiEvent>,
    private val location: Observable<Location>,
    position: WidgetPosition = WidgetPosition(
        horizontal = WidgetPosition.Horizontal.RIGHT,
        vertical = WidgetPosition.Vertical.BOTTOM,
    ),
    marginX: Float = 16f,
    marginY: Float = 12f,
) : BitmapWidget(
    bitmap = Bitmap.createBitmap(
        CANVAS_WIDTH.px(context.resources.displayMetrics.density).toInt(),
        CANVAS_HEIGHT.px(context.resources.displayMetrics.density).toInt(),
        Bitmap.Config.ARGB_8888,
    ),
    position,
    marginX,
    marginY,
) {

    /**
     * These sizes are in dp and are converted with px(density). The canvas is 6 dp wider and
     * taller than the speedometer area, and the pill starts 6 dp down, which leaves a top-right
     * margin where the speeding badge is drawn.
     */
    companion object {
        private const val CANVAS_WIDTH = 186f
        private const val CANVAS_HEIGHT = 66f
        private const val SPEEDOMETER_WIDTH = 180f
        private const val SPEEDOMETER_HEIGHT = 60f
        private const val TOP_RIGHT_PADDING = 6f
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * The POI subscription writes this and the location subscription reads it. It holds only the
     * most recent event.
     */
    private var currentPoi: PoiUiEvent? = null
    private val density = context.resources.displayMetrics.density
    private val canvasSize = SizeF(CANVAS_WIDTH.px(density), CANVAS_HEIGHT.px(density))
    private val speedometerSize =
        SizeF(SPEEDOMETER_WIDTH.px(density), SPEEDOMETER_HEIGHT.px(density))
    private val topRightPadding = TOP_RIGHT_PADDING.px(density)

    fun startObservers() {
        // This placeholder is shown until the first location arrives.
        updateBitmap(createBaseSpeedometerWidget())
        compositeDisposable += poiUiEvent.subscribe {
            currentPoi = it
        }
        compositeDisposable += location.subscribe {
            val speedometerInfo = SpeedometerInfo.createSpeedometerInfo(
                location = it,
                speedLimit = currentPoi?.waySpeedLimit,
                context = context,
            )
            // Each update allocates a fresh bitmap and hands it to the widget.
            updateBitmap(speedometerInfo.renderIconForSpeed(context))
        }
    }

    fun disposeObservers() {
        // clear disposes the current subscriptions but keeps the container usable, so
        // startObservers can run again afterwards.
        compositeDisposable.clear()
    }

    private fun createBaseSpeedometerWidget(): Bitmap {
        // Any exception while loading the bundled font falls back to the default typeface.
        val customTypeface = try {
            ResourcesCompat.getFont(context, R.font.russo_one)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        val bitmap = Bitmap.createBitmap(
            canvasSize.width.toInt(),
            canvasSize.height.toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        val basePadding = 13f.px(density)

        // text paint
        val textPaint = TextPaint()
        textPaint.apply {
            isAntiAlias = true
            textSize = 50f.px(density)
            color = Color.WHITE
            typeface = customTypeface
        }
        val speedFullBoundingText = " - - "

        // This is the width of the dash text at 50 dp. horizontalOffset measures the same text, so
        // it is zero here and the dashes start at the text position inside the pill.
        val verticalOffset = textPaint.measureText(speedFullBoundingText)
        val horizontalOffset = verticalOffset - textPaint.measureText(speedFullBoundingText)
        val textPaint2 = TextPaint(textPaint).apply {
            textSize = 16f.px(density)
        }

        val textSectionHorizontalPadding = 6f.px(density)
        val textRectTotalSpace = verticalOffset + textSectionHorizontalPadding
        val minSpeed = speedFullBoundingText
        // The pill's left edge leaves room for the text width, 6 dp of spacing and 13 dp of
        // padding on each side. Its right edge is the speedometer width, which keeps the 6 dp
        // right margin free.
        val noMarginWidth = canvasSize.width - textRectTotalSpace - basePadding * 2
        val backgroundRect =
            RectF(
                noMarginWidth,
                topRightPadding,
                speedometerSize.width,
                canvasSize.height,
            )

        drawPill(
            context.getColor(R.color.colorBrandPrimary),
            backgroundRect,
            canvas,
        )

        // The baseline sits 13 dp above the bottom of the canvas.
        canvas.drawText(
            minSpeed,
            horizontalOffset + canvasSize.width - textRectTotalSpace - basePadding,
            canvasSize.height - basePadding,
            textPaint,
        )
        return bitmap
    }

    private fun SpeedometerInfo.renderIconForSpeed(context: Context): Bitmap {
        // Destructuring is positional, so these names follow SpeedometerInfo's component order,
        // not its property names.
        val (speedInTextForm, distanceUnits, timeUnits, speedSign, isCurrentSpeedExceedsSpeedLimit) = this
        val customTypeface = try {
            ResourcesCompat.getFont(context, R.font.russo_one)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }
        val bitmap = Bitmap.createBitmap(
            canvasSize.width.toInt(),
            canvasSize.height.toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        val basePadding = 13f.px(density)

        // text paint
        val textPaint = TextPaint()
        textPaint.apply {
            isAntiAlias = true
            textSize = 50f.px(density)
            color = Color.WHITE
            typeface = customTypeface
        }
        // reference text with as many digits as the current speed
        val speedFullBoundingText = "100".substring(3 - speedInTextForm.length)

        val verticalOffset = textPaint.measureText(speedFullBoundingText)
        // This is the reference width minus the actual speed width. Adding it to the x position
        // right-aligns the speed in a fixed-width slot, so a narrower speed shifts right.
        val horizontalOffset =
            verticalOffset - textPaint.measureText(speedInTextForm)

        val textSectionHorizontalPadding = 6f.px(density)

        if (speedSign != null) { // speed sign available
            // This section reserves a square as wide as the canvas height for the sign, plus the
            // speed slot and 6 dp of spacing.
            val speedSectionWidth = canvasSize.height + verticalOffset + textSectionHorizontalPadding
            val speedRectLeftBound =
                canvasSize.width - speedSectionWidth - basePadding
            drawPill(
                context.getColor(R.color.colorBrandPrimary),
                RectF(
                    speedRectLeftBound,
                    topRightPadding,
                    speedometerSize.width,
                    canvasSize.height,
                ),
                canvas,
            )

            val backgroundColor = context.getColor(R.color.colorBlack)
            val textColor = context.getColor(R.color.colorWhite)
            val borderColor = context.getColor(R.color.colorRed_2)

            // The two listed values use the unlimited-speed drawable, and every other value is
            // rendered as a sign by BitmapUtils. Both are sized to the speedometer height, and a
            // null drawable just skips the sign.
            val speedSignDrawable = when (speedSign) {
                "999", "621" -> AppCompatResources.getDrawable(
                    context,
                    R.drawable.unlimited_speed,
                )?.toBitmap(
                    speedometerSize.height.toInt(),
                    speedometerSize.height.toInt(),
                )
                else -> {
                    BitmapUtils.renderSpeedSign(
                        speedLimitText = speedSign,
                        iconSize = speedometerSize.height.toInt(),
                        backgroundColor = backgroundColor,
                        borderColor = borderColor,
                        textColor = textColor,
                        context = context,
                    )
                }
            }

            speedSignDrawable?.let {
                // The square sign sits flush with the pill's right end, 6 dp from the top, so it
                // fills the pill's full height.
                canvas.drawBitmap(
                    it,
                    speedometerSize.width - speedometerSize.height,
                    topRightPadding,
                    null,
                )
            }
            canvas.drawText(
                speedInTextForm,
                horizontalOffset + canvasSize.width - speedSectionWidth,
                canvasSize.height - basePadding,
                textPaint,
            )

            // The 24 dp badge is drawn last, at the canvas's top-right corner, so it overlaps the
            // sign and the pill.
            if (isCurrentSpeedExceedsSpeedLimit) {
                context.getDrawable(R.drawable.ic_speeding_alert_badge)?.also { drawable ->
                    val size = 24f.px(density).toInt()
                    canvas.drawBitmap(
                        drawable.toBitmap(size, size, null), canvasSize.width - size, 0f, null,
                    )
                }
            }
        } else { // speed sign unavailable
            run {
                // This copy of the large paint lets the 16 dp size change without affecting
                // textPaint, which draws the speed.
                TextPaint(textPaint)
            }.apply {
                textSize = 16f.px(density)
            }.also { smallTextPaint ->
                val distanceAndSubRectWidth = smallTextPaint.measureText(distanceUnits)
                // The pill width covers the speed slot, 6 dp of spacing and the measured distance
                // unit text. The "/time" line shares that text's left edge but is not measured.
                val textRectWidth =
                    verticalOffset + textSectionHorizontalPadding + distanceAndSubRectWidth
                val speedRectLeftBound = canvasSize.width - textRectWidth - basePadding * 2
                drawPill(
                    context.getColor(R.color.colorBrandPrimary),
                    RectF(
                        speedRectLeftBound,
                        topRightPadding,
                        speedometerSize.width,
                        canvasSize.height,
                    ),
                    canvas,
                )
                val distanceAndSubRectLeftBound = canvasSize.width - distanceAndSubRectWidth - basePadding
                canvas.drawText(
                    speedInTextForm,
                    horizontalOffset + canvasSize.width - textRectWidth - basePadding,
                    canvasSize.height - basePadding,
                    textPaint,
                )
                // The distance units sit one small-text height above the "/time" line, so the two
                // stack at the right end of the pill.
                canvas.drawText(
                    distanceUnits,
                    distanceAndSubRectLeftBound,
                    canvasSize.height - (smallTextPaint.textSize + basePadding),
                    smallTextPaint,
                )
                canvas.drawText(
                    "/$timeUnits",
                    distanceAndSubRectLeftBound,
                    canvasSize.height - basePadding,
                    smallTextPaint,
                )
            }
        }

        return bitmap
    }

    private fun drawPill(color: Int, rect: RectF, canvas: Canvas) {
        val paint = Paint().apply {
            this.color = color
            this.isAntiAlias = true
        }
        // A radius of half the height gives fully rounded ends. A new anti-aliased Paint is made
        // for each pill.
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
