/*
 * Draws a rounded, brand-coloured tile that shows the accumulated road price and the current
 * per-metre rate, and pushes a fresh bitmap to the map widget each time the road type stream
 * emits. Nothing appears until startObservers runs: it first posts a placeholder tile showing
 * "--", then subscribes to the stream and adds the subscription to compositeDisposable. For each
 * emission, SimpleRoadPricingTracker supplies the total and the rate, renderCostWidget allocates a
 * new bitmap, and createCostPill paints the background and text onto it. The paint objects are
 * shared fields whose colour and text alignment are set again during each draw.
 */
package com.solnoria.auto.map.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.SizeF

import com.mapbox.maps.renderer.widget.WidgetPosition
import com.solnoria.R
import com.solnoria.data.triphistory.SimpleRoadPricingTracker
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.ext.px

import java.util.Locale

import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxjava3.core.Observable

class CostWidget(
    private val context: Context,
    private val roadTypeInformationsStream: Observable<List<TripHistoryRoadTypeInformation>>,
    position: WidgetPosition = WidgetPosition.Builder()
        .setHorizontalAlignment(WidgetPosition.Horizontal.LEFT)
        .setVerticalAlignment(WidgetPosition.Vertical.BOTTOM)
        .build()
) : BaseMapWidget(
    bitmap = Bitmap.createBitmap(
        100f.px(context.resources.displayMetrics.density).toInt(),
        70f.px(context.resources.displayMetrics.density).toInt(),
        Bitmap.Config.ARGB_8888
    ),
    position = position,
) {
    private val density = context.resources.displayMetrics.density
    /**
     * Falls back to the default typeface both when the font lookup returns null and when it
     * throws.
     */
    private val typeface: Typeface = try {
        ResourcesCompat.getFont(context, R.font.new_transport_bold) ?: Typeface.DEFAULT
    } catch (e: Exception) {
        Typeface.DEFAULT // Fallback to default font
    }

    private val costTextPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = 20f.px(density)
        color = Color.WHITE
        typeface = this@CostWidget.typeface
    }
    
    private val rateTextPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = 10f.px(density)
        color = Color.WHITE
        alpha = 200
        typeface = this@CostWidget.typeface
    }
    
    private val pillPaint = Paint().apply {
        color = context.getColor(R.color.colorBrandPrimary)
        isAntiAlias = true
    }
    
    /**
     * Matches the 100 by 70 dp bitmap handed to the base class, so every redrawn tile has the same
     * dimensions.
     */
    private val canvasSize = SizeF(100f.px(density), 70f.px(density))

    private fun createBaseCostWidget(): Bitmap {
        val baseBitmap = Bitmap.createBitmap(
            canvasSize.width.toInt(),
            canvasSize.height.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val baseCanvas = Canvas(baseBitmap)

        createCostPill("--", "", baseCanvas)

        return baseBitmap
    }
    
    private fun createCostPill(costText: String, rateText: String, bitmapCanvas: Canvas) {
        val pillRect = RectF(0f, 0f, canvasSize.width, canvasSize.height).apply {
            drawPill(context.getColor(R.color.colorBrandPrimary), this, bitmapCanvas)
        }

        val textBounds = android.graphics.Rect() // Get text bounds for vertical centering

        // Bounds are measured over at most the first character, so the height used for centring
        // comes from that one glyph.
        costTextPaint.getTextBounds(costText, 0, costText.length.coerceAtMost(1), textBounds)
        val costTextHeightUsed = textBounds.height()

        val textVerticalCenter = pillRect.centerY()
        
        // With a rate line, the cost baseline sits 4 px above the centre to leave room below it;
        // without one, the cost text is centred using its measured bounds. These offsets are raw
        // pixels and are not scaled by density.
        val textY = if (rateText.isNotEmpty()) {
            textVerticalCenter - 4f
        } else {
            textVerticalCenter + (costTextHeightUsed / 2f) - textBounds.bottom
        }

        val textX = pillRect.centerX()
        costTextPaint.textAlign = Paint.Align.CENTER
        bitmapCanvas.drawText(costText, textX, textY, costTextPaint)

        if (rateText.isNotEmpty()) {
            val rateTextBounds = android.graphics.Rect()
            rateTextPaint.getTextBounds(rateText, 0, rateText.length.coerceAtMost(1), rateTextBounds)
            val rateTextHeightUsed = rateTextBounds.height()

            // The rate baseline sits 8 px below the centre and is shifted so that the measured
            // glyph box is centred on that point.
            val rateTextY = textVerticalCenter + 8f + (rateTextHeightUsed / 2f) - rateTextBounds.bottom
            rateTextPaint.textAlign = Paint.Align.CENTER
            bitmapCanvas.drawText(rateText, textX, rateTextY, rateTextPaint)
        }
    }
    
    private fun drawPill(backgroundColor: Int, rect: RectF, bitmapCanvas: Canvas) {
        // Draw pill background
        pillPaint.color = backgroundColor
        // Corners are a quarter of the height, so the 70 dp tile gets 17.5 dp corners.
        val cornerRadius = rect.height() / 4f
        
        bitmapCanvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius,
            pillPaint
        )
    }

    private fun renderCostWidget(costText: String, rateText: String): Bitmap {
        val bitmap = Bitmap.createBitmap(
            canvasSize.width.toInt(),
            canvasSize.height.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val bitmapCanvas = Canvas(bitmap)
            createCostPill(costText, rateText, bitmapCanvas)
        return bitmap
    }

    fun startObservers() {
        updateBitmap(createBaseCostWidget())

        // The total is formatted to two decimals in the default locale, so 12.5 becomes "12.50
        // kr", or "12,50 kr" where a comma is the decimal separator.
        roadTypeInformationsStream.subscribe({ roadTypeInformations ->
            val priceText = "%.2f kr".format(
                Locale.getDefault(),
                SimpleRoadPricingTracker.calculateTotalPrice(roadTypeInformations)
            )

            // Get the current pricing rate for the most recent speed limit
            val currentSpeedLimit = roadTypeInformations.lastOrNull()?.speedLimit ?: 0
            val currentRate = SimpleRoadPricingTracker.getPricingRate(currentSpeedLimit)
            // The rate is shown to four decimals. When there are no entries, or the last speed
            // limit is 0 or below, the rate shows "--", although getPricingRate is still called.
            val rateTextContent = if (currentSpeedLimit > 0) "rate: %.4f kr/m".format(Locale.getDefault(), currentRate) else "--"

            updateBitmap(renderCostWidget(priceText, rateTextContent))
        }).also {
            compositeDisposable.add(it)
        }
    }

    companion object
}
