/*
 * Draws circular speed signs into bitmaps. renderSpeedSign paints an outline circle and a fill
 * circle and centres the speed text with its own arithmetic, while renderWidgetSpeedSign hands the
 * drawing to SpeedLimitBitmapFactory.
 */
package com.solnoria.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.speedlimitreporting.SpeedLimitBitmapFactory

abstract class BitmapUtils {

    companion object {

        private const val RENDER_SPEED_BACKGROUND_MULTIPLIER = 0.8f

        private const val RENDER_SPEED_TEXT_SCALE_FACTOR = 2.2f

        private const val RENDER_SPEED_TEXT_BASELINE_MULTIPLIER = -0.8f

        /**
         * Uses width/2 for both centre coordinates, so the circle is centred only on a square
         * canvas, which renderSpeedSign provides.
         */
        private fun Canvas.drawCenteredCircle(size: Float, color: Int) {
            val backgroundPaint = Paint().apply {
                this.color = color
                isAntiAlias = true
            }
            drawCircle(
                width / 2f,
                width / 2f,
                size / 2f,
                backgroundPaint
            )
        }

        fun renderSpeedSign(
            speed: String,
            size: Int,
            textColor: Int,
            outlineColor: Int,
            fillColor: Int,
            context: Context
        ): Bitmap {
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            canvas.apply {
                drawCenteredCircle(size.toFloat(), outlineColor) // outline
                // The fill circle is 80% of the outline's diameter, so a size of 100 leaves a
                // 10-pixel outline ring.
                drawCenteredCircle(size.toFloat() * RENDER_SPEED_BACKGROUND_MULTIPLIER, fillColor) // background
            }

            // The !! turns a null font into an exception, so both a missing font and a failing
            // font fall back to Typeface.DEFAULT.
            val typeface: Typeface = try {
                ResourcesCompat.getFont(context, R.font.new_transport_bold)!!
            } catch (e: Exception) {
                Typeface.DEFAULT
            }
            // Text size is size / 2.2, e.g. about 45.5 px for a 100 px sign.
            val textSize = size.toFloat() / RENDER_SPEED_TEXT_SCALE_FACTOR

            val paint = TextPaint().apply {
                isAntiAlias = true
                this.textSize = textSize
                color = textColor
                this.typeface = typeface
            }

            val textWidth = paint.measureText(speed)

            val fontMetrics = paint.fontMetrics
            // ascent is negative, so multiplying by -0.8 gives a positive height of 80% of the
            // ascent, used as the glyph height.
            val textHeight = fontMetrics.ascent * RENDER_SPEED_TEXT_BASELINE_MULTIPLIER

            // The baseline y works out to (height + textHeight) / 2, half a glyph height below the
            // centre, so the digits sit centred. With size 100 and ascent -42, textHeight is 33.6
            // and y is 66.8.
            canvas.drawText(speed, (canvas.width - textWidth) / 2f, (canvas.height - textHeight) / 2 + textHeight, paint)
            return bitmap
        }

        fun renderWidgetSpeedSign(
            logger: Logger,
            isAdvisory: Boolean,
            speed: String,
            size: Int,
            context: Context
        ): Bitmap {
            val speedLimitBitmapFactory = SpeedLimitBitmapFactory(logger)
            return if (isAdvisory) {
                // A speed that is not an integer becomes 0 before it reaches the factory.
                speedLimitBitmapFactory.createAdvisorySpeedBitmapSign(speed.toIntOrNull() ?: 0, context, size)!!
            } else {
                speedLimitBitmapFactory.createLegalSpeedBitmapSign(speed.toIntOrNull() ?: 0, context, size)!!
            }
        }
    }
}
