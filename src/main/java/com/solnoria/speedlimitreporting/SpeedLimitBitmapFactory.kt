/*
 * Renders speed-limit signs as Android bitmaps, either as map pins with a vertical stick under the
 * sign or as bare square signs. Public factory methods turn a speed value or a pending report into
 * text and a sign type, then hand both to renderSpeedSignToBitmap, which sizes the bitmap, draws
 * the stick first and dispatches on the sign type. Circular limit signs and rounded-square
 * recommended signs are laid out as fractions of the sign size, and both finish in drawSignText,
 * which centres the digits. Zone variants draw a shrunken base sign into an offscreen bitmap,
 * paste it onto the main canvas and add a label below. No state is kept between calls; paints and
 * fonts are created afresh on every draw.
 */
package com.solnoria.speedlimitreporting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint

import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.utility.MetersPerSecond

import androidx.core.content.res.ResourcesCompat
import unnamed.MessageFormatter2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The speedLimitAdjuster is used only by createBitmapPin(report), to turn a report's
 * MetersPerSecond value into the integer shown on the pin; it is called with withUnit = false, so
 * only the number is drawn.
 */
class SpeedLimitBitmapFactory(
    private val logger: Logger,
    private val speedLimitAdjuster: (speed: MetersPerSecond, withUnit: Boolean) -> Int = SpeedLimitReportingUtils.DEFAULT_SPEED_ADJUSTER
) {
    companion object {
        private val TAG = MessageFormatter2.join("SolnoriaApp", SpeedLimitBitmapFactory::class.simpleName)
    }

    /**
     * Chooses the draw routine in renderSpeedSignToBitmap; the two zone values reuse the plain
     * limit and recommended shapes at a smaller scale and add a label underneath.
     */
    enum class SpeedLimitSignType {
        LIMIT,
        LIMIT_ZONE,
        RECOMMENDED,
        RECOMMENDED_ZONE,
    }

    private fun drawStick(
        canvas: Canvas,
        bitmapWidth: Int,
        bitmapHeight: Int
    ) {
        // This is a half-width, so the stick is 8 px wide; with a 112 px bitmap it spans x 52..60.
        // The top of 8 matches the sign's top offset in pin mode, so the stick starts where the
        // sign does and the sign, drawn afterwards, covers its upper part.
        val stickWidthX = 4f
        val stickTopY = 8f
        val stickCenterX = bitmapWidth / 2f

        // 画一个贯穿图片的黑色细竖线
        val stickPaint = Paint().apply {
            color = android.graphics.Color.BLACK
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        canvas.drawRect(
            stickCenterX - stickWidthX,
            stickTopY,
            stickCenterX + stickWidthX,
            bitmapHeight.toFloat(),
            stickPaint
        )
    }

    private fun drawUnlimitedSign(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        signLeftX: Float,
        signTopY: Float
    ) {
        // If the drawable cannot be loaded, nothing is drawn and the sign area stays transparent.
        val unlimitedDrawable = context.getDrawable(R.drawable.unlimited_speed) ?: return
        val left = signLeftX.toInt()
        val top = signTopY.toInt()
        // The drawable is stretched to the full signSize square, whatever its own size.
        unlimitedDrawable.setBounds(left, top, left + signSize, top + signSize)
        unlimitedDrawable.draw(canvas)
    }

    private fun drawRestrictedSign(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String,
        signLeftX: Float,
        signTopY: Float
    ) {
        val centerX = signLeftX + signSize / 2f
        val centerY = signTopY + signSize / 2f

        // Empty text, or exactly "999" or "621", draws the unlimited drawable instead of a number.
        // createUnrestrictedSpeedBitmapPin relies on the empty case, and an adjusted report speed
        // that comes out as one of these strings also shows this image.
        if (
            speedText.isEmpty() ||
            speedText == "999" ||
            speedText == "621"
        ) {
            drawUnlimitedSign(
                context = context,
                canvas = canvas,
                signSize = signSize,
                signLeftX = signLeftX,
                signTopY = signTopY
            )
            return
        }

        // A stroke is centred on its path, so the radius is pulled in by half the border width to
        // keep the ring inside the square. At 112 px: border 9.296, radius 51.352, and the outer
        // edge lands at 51.352 + 4.648 = 56, exactly half the size.
        val borderWidth = signSize * 0.083f
        val signRadius = (signSize - borderWidth) / 2f

        val borderPaint = Paint().apply {
            color = Color(0xFFE30000).toArgb()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
        canvas.drawCircle(centerX, centerY, signRadius, borderPaint)

        val fillPaint = Paint().apply {
            color = Color(0xFFFFFFFF).toArgb()
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // The fill radius stops at the inner edge of the border stroke (46.704 at 112 px), so the
        // border stays visible around it.
        canvas.drawCircle(centerX, centerY, signRadius - borderWidth / 2f, fillPaint)

        drawSignText(
            context = context,
            canvas = canvas,
            signSize = signSize,
            speedText = speedText,
            textColor = Color(0xFF0F0D0C).toArgb(),
            signLeftX = signLeftX,
            signTopY = signTopY
        )
    }

    private fun drawRecommendedSign(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String,
        signLeftX: Float,
        signTopY: Float
    ) {
        // Widths and corner radius scale with the sign; at 112 px they are 2.24, 4.48 and 28.
        val outerBorderWidth = signSize * 0.02f
        val innerBorderWidth = signSize * 0.04f
        val signCornerRadius = signSize * 0.25f

        // The outline rect is inset by the outer border width, so the half of the stroke that lies
        // outside the path still falls inside the sign square.
        val left = signLeftX + outerBorderWidth
        val top = signTopY + outerBorderWidth
        val right = signLeftX + signSize - outerBorderWidth
        val bottom = signTopY + signSize - outerBorderWidth
        val rect = RectF(left, top, right, bottom)

        val outerBorderPaint = Paint().apply {
            color = 0x40B3B3B3.toInt()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = outerBorderWidth
        }
        canvas.drawRoundRect(
            rect,
            signCornerRadius,
            signCornerRadius,
            outerBorderPaint
        )

        val blueFillPaint = Paint().apply {
            color = Color(0xFF0073C6).toArgb()
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // Insetting by half the outer stroke puts the fill at the stroke's inner edge, and the
        // corner radius shrinks by the same amount so the curves stay parallel.
        val blueRect = RectF(
            left + outerBorderWidth / 2f,
            top + outerBorderWidth / 2f,
            right - outerBorderWidth / 2f,
            bottom - outerBorderWidth / 2f
        )
        canvas.drawRoundRect(
            blueRect,
            signCornerRadius - (outerBorderWidth / 2f),
            signCornerRadius - (outerBorderWidth / 2f),
            blueFillPaint
        )

        // The white ring is drawn after the fill and overlaps its outer band. At 112 px the ring
        // is centred 4.48 px in from the sign edge and spans 2.24..6.72, with corner radius 28 -
        // 2.24 - 2.24 = 23.52.
        val whiteBorderRect = RectF(
            left + innerBorderWidth / 2f,
            top + innerBorderWidth / 2f,
            right - innerBorderWidth / 2f,
            bottom - innerBorderWidth / 2f
        )
        val whiteBorderPaint = Paint().apply {
            color = Color(0xFFFFFFFF).toArgb()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = innerBorderWidth
        }
        canvas.drawRoundRect(
            whiteBorderRect,
            signCornerRadius - outerBorderWidth - (innerBorderWidth / 2f),
            signCornerRadius - outerBorderWidth - (innerBorderWidth / 2f),
            whiteBorderPaint
        )

        drawSignText(
            context = context,
            canvas = canvas,
            signSize = signSize,
            speedText = speedText,
            textColor = Color(0xFFFFFFFF).toArgb(),
            signLeftX = signLeftX,
            signTopY = signTopY
        )
    }

    private fun drawRestrictedZoneSign(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String,
        signLeftX: Float,
        signTopY: Float
    ) {
        val centerX = signLeftX + signSize / 2f
        // The base sign is drawn at 60% size and lifted by 10% of the sign size to leave room for
        // the label. At 112 px: image 67.2, left offset 22.4, top offset 56 - 33.6 - 11.2 = 11.2.
        val restrictedImageSize = signSize * 0.6f
        val restrictedImageLeft = centerX - restrictedImageSize / 2f
        val restrictedImageTop = signTopY + signSize / 2f - restrictedImageSize / 2f - signSize * 0.1f

        // The offscreen bitmap is truncated to 67 px while the placement uses 67.2, so it sits a
        // fraction of a pixel off centre. A size whose 60% truncates to 0 makes createBitmap
        // throw.
        val restrictedBitmap = Bitmap.createBitmap(
            restrictedImageSize.toInt(),
            restrictedImageSize.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val restrictedCanvas = Canvas(restrictedBitmap)
        // Reusing drawRestrictedSign at origin 0,0 means the unlimited-text rule applies inside
        // zone signs as well.
        drawRestrictedSign(
            context = context,
            canvas = restrictedCanvas,
            signSize = restrictedImageSize.toInt(),
            speedText = speedText,
            signLeftX = 0f,
            signTopY = 0f
        )

        canvas.drawBitmap(
            restrictedBitmap,
            restrictedImageLeft,
            restrictedImageTop,
            null
        )

        // Any exception while loading the font falls back to the platform default typeface, so a
        // missing font never stops the sign being drawn.
        val typeface = try {
            ResourcesCompat.getFont(context, R.font.lausanne_300)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }

        val labelPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = signSize * 0.15f
            color = Color(0xFF0F0D0C).toArgb()
            this.typeface = typeface
        }

        val labelText = "Zone"
        val labelWidth = labelPaint.measureText(labelText)
        val labelX = centerX - labelWidth / 2f
        // This is the text baseline, 45% of the sign size below the sign's centre; at 112 px with
        // top 8 it is 8 + 56 + 50.4 = 114.4, near the bottom edge of the sign square.
        val tagY = signSize * 0.45f + (signTopY + signSize / 2f)

        canvas.drawText(labelText, labelX, tagY, labelPaint)
    }

    private fun drawRecommendedZoneSign(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String,
        signLeftX: Float,
        signTopY: Float
    ) {
        val centerX = signLeftX + signSize / 2f
        // Here the base sign is drawn at 65% and centred, then moved up by 5% when pasted. At 112
        // px: image 72.8 (bitmap 72), left offset 19.6, drawn top 19.6 - 5.6 = 14.
        val recommendedImageSize = signSize * 0.65f
        val recommendedImageLeft = centerX - recommendedImageSize / 2f
        val recommendedImageTop = signTopY + signSize / 2f - recommendedImageSize / 2f

        val recommendedBitmap = Bitmap.createBitmap(
            recommendedImageSize.toInt(),
            recommendedImageSize.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val recommendedCanvas = Canvas(recommendedBitmap)
        // This uses the fixed-pixel variant rather than drawRecommendedSign, so the border widths
        // do not scale with the zone image size.
        drawRecommendedSignForZone(
            context,
            recommendedCanvas,
            recommendedImageSize.toInt(),
            speedText
        )

        canvas.drawBitmap(
            recommendedBitmap,
            recommendedImageLeft,
            recommendedImageTop - signSize * 0.05f,
            null
        )

        val typeface = try {
            ResourcesCompat.getFont(context, R.font.lausanne_300)
        } catch (e: Exception) {
            Typeface.DEFAULT
        }

        val labelPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = signSize * 0.15f
            color = Color(0xFF0F0D0C).toArgb()
            this.typeface = typeface
        }

        val labelText = "Zone"
        val labelWidth = labelPaint.measureText(labelText)
        val labelX = centerX - labelWidth / 2f
        // The label baseline sits 40% of the sign size below the centre, slightly higher than in
        // the limit zone sign because the recommended image is not lifted as far.
        val tagY = signSize * 0.40f + (signTopY + signSize / 2f)

        canvas.drawText(labelText, labelX, tagY, labelPaint)
    }

    /**
     * Borders, padding and radii are fixed pixel values, tuned for the small offscreen image that
     * drawRecommendedZoneSign creates; the sign is always drawn at origin 0,0.
     */
    private fun drawRecommendedSignForZone(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String
    ) {
        val outerBorderWidth = 2f
        val innerBorderWidth = 4f

        val signInnerPadding = 6f
        val signRadius = 8f

        // Trace at 72 px: the white fill covers 2..70 with corner radius 8.
        val rect = RectF(
            outerBorderWidth,
            outerBorderWidth,
            signSize.toFloat() - outerBorderWidth,
            signSize.toFloat() - outerBorderWidth
        )

        val whitefillPaint = Paint().apply {
            color = Color(0xFFFFFFFF).toArgb()
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        canvas.drawRoundRect(
            rect,
            signRadius,
            signRadius,
            whitefillPaint
        )

        val blueFillPaint = Paint().apply {
            color = Color(0xFF0073C6).toArgb()
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // The fill spans 6..66 (72 - 2 - 4) with radius 6.
        val blueRect = RectF(
            signInnerPadding,
            signInnerPadding,
            signSize.toFloat() - outerBorderWidth - innerBorderWidth,
            signSize.toFloat() - outerBorderWidth - innerBorderWidth
        )
        canvas.drawRoundRect(
            blueRect,
            signRadius - 2,
            signRadius - 2,
            blueFillPaint
        )

        // This rect ends at 66 as well, so at 72 px it matches the fill rect; the 4 px ring,
        // centred on its edge, covers the band 4..8 and leaves the fill visible from 8 to 64.
        val whiteBorderRect = RectF(
            signInnerPadding,
            signInnerPadding,
            signSize.toFloat() - outerBorderWidth - outerBorderWidth - outerBorderWidth,
            signSize.toFloat() - outerBorderWidth - outerBorderWidth - outerBorderWidth
        )
        val whiteBorderPaint = Paint().apply {
            color = Color(0xFFFFFFFF).toArgb()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = innerBorderWidth
        }

        canvas.drawRoundRect(
            whiteBorderRect,
            signRadius - 4,
            signRadius - 4,
            whiteBorderPaint
        )

        drawSignText(
            context = context,
            canvas = canvas,
            signSize = signSize,
            speedText = speedText,
            textColor = Color(0xFFFFFFFF).toArgb(),
            signLeftX = 0f,
            signTopY = 0f,

            )
    }

    private fun drawSignText(
        context: Context,
        canvas: Canvas,
        signSize: Int,
        speedText: String,
        textColor: Int,
        signLeftX: Float,
        signTopY: Float
    ) {
        val typeface = try {
            ResourcesCompat.getFont(context, R.font.new_transport_bold)
        } catch (e: Exception) {
            Typeface.DEFAULT_BOLD
        }

        // The text size is a fraction of the sign size, reduced by 20% for three or more
        // characters. At 112 px this gives 50.9 for two digits and 40.7 for three.
        val baseTextSize = signSize / 2.2f
        val adjustedTextSize = if (speedText.length >= 3) baseTextSize * 0.80f else baseTextSize

        val textPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = adjustedTextSize
            color = textColor
            this.typeface = typeface
            textAlign = Paint.Align.CENTER
        }

        val centerX = signLeftX + signSize / 2f
        val centerY = signTopY + signSize / 2f

        val textBounds = Rect()
        textPaint.getTextBounds(speedText, 0, speedText.length, textBounds)
        // With centre alignment the x is the middle. Shifting the baseline down by half the
        // measured glyph height centres glyphs that sit on the baseline, such as digits; text with
        // descenders would sit slightly high.
        val yPos = centerY + (textBounds.height() / 2f)

        canvas.drawText(speedText, centerX, yPos, textPaint)
    }

    private fun renderSpeedSignToBitmap(
        context: Context,
        speedText: String,
        signSize: Int = 112,
        signType: SpeedLimitSignType,
        withStick: Boolean = true
    ): Bitmap? {
        // Because the width always equals signSize, signLeftX always works out to 0.
        val bitmapWidth = signSize
        // Pins use a fixed height of 192 px regardless of signSize, leaving room for the stick
        // below the sign. Plain signs are square.
        val bitmapHeight = if (withStick) {
            192
        } else {
            signSize
        }

        val signLeftX = (bitmapWidth - signSize) / 2f
        val signTopY = if (withStick) {
            8f
        } else {
            0f
        }

        // A signSize of zero or less makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The stick must be drawn before the sign so that the sign covers its top.
        if (withStick) {
            drawStick(
                canvas = canvas,
                bitmapWidth = bitmapWidth,
                bitmapHeight = bitmapHeight
            )
        }

        when (signType) {
            SpeedLimitSignType.LIMIT -> drawRestrictedSign(
                context = context,
                canvas = canvas,
                signSize = signSize,
                speedText = speedText,
                signLeftX = signLeftX,
                signTopY = signTopY
            )

            SpeedLimitSignType.RECOMMENDED -> drawRecommendedSign(
                context = context,
                canvas = canvas,
                signSize = signSize,
                speedText = speedText,
                signLeftX = signLeftX,
                signTopY = signTopY
            )

            SpeedLimitSignType.LIMIT_ZONE -> drawRestrictedZoneSign(
                context = context,
                canvas = canvas,
                signSize = signSize,
                speedText = speedText,
                signLeftX = signLeftX,
                signTopY = signTopY
            )

            SpeedLimitSignType.RECOMMENDED_ZONE -> drawRecommendedZoneSign(
                context = context,
                canvas = canvas,
                signSize = signSize,
                speedText = speedText,
                signLeftX = signLeftX,
                signTopY = signTopY
            )
        }

        // The bitmap returned is always the one created above.
        return bitmap
    }

    fun createLegalSpeedBitmapPin(legalSpeedLimit: Int, context: Context): Bitmap? {
        logger.debug(TAG, "Creating pin for legal speed limit sign: $legalSpeedLimit")
        return renderSpeedSignToBitmap(
            context = context,
            speedText = legalSpeedLimit.toString(),
            signType = SpeedLimitSignType.LIMIT,
            withStick = true
        )
    }

    /**
     * With no stick the bitmap is exactly signSize square, and the sign fills it from the top-left
     * corner.
     */
    fun createLegalSpeedBitmapSign(legalSpeedLimit: Int, context: Context, signSize: Int): Bitmap? {
        logger.debug(TAG, "Creating sign for legal speed limit: $legalSpeedLimit")
        return renderSpeedSignToBitmap(
            context = context,
            speedText = legalSpeedLimit.toString(),
            signSize = signSize,
            signType = SpeedLimitSignType.LIMIT,
            withStick = false
        )
    }

    fun createAdvisorySpeedBitmapPin(advisorySpeedLimit: Int, context: Context): Bitmap? {
        logger.debug(TAG, "Creating pin for advisory speed limit sign: $advisorySpeedLimit")
        return renderSpeedSignToBitmap(
            context = context,
            speedText = advisorySpeedLimit.toString(),
            signType = SpeedLimitSignType.RECOMMENDED,
            withStick = true
        )
    }

    fun createAdvisorySpeedBitmapSign(
        advisorySpeedLimit: Int,
        context: Context,
        signSize: Int
    ): Bitmap? {
        logger.debug(TAG, "Creating sign for advisory speed limit: $advisorySpeedLimit")
        return renderSpeedSignToBitmap(
            context = context,
            speedText = advisorySpeedLimit.toString(),
            signSize = signSize,
            signType = SpeedLimitSignType.RECOMMENDED,
            withStick = false
        )
    }

    /**
     * The empty text sends drawRestrictedSign into its unlimited branch, so this pin always shows
     * the unlimited drawable.
     */
    fun createUnrestrictedSpeedBitmapPin(context: Context): Bitmap? {
        logger.debug(TAG, "Creating pin for unrestricted speed limit sign")
        return renderSpeedSignToBitmap(
            context = context,
            speedText = "",
            signType = SpeedLimitSignType.LIMIT,
            withStick = true
        )
    }

    /**
     * Maps each report type to the sign type of the same shape, so a zone report gets a zone pin.
     * These pins always use the default 112 px size with a stick.
     */
    private fun createBitmapPin(
        pendingType: PendingSpeedLimitReport.PendingSpeedLimitReportType,
        speedText: String,
        context: Context
    ): Bitmap? {
        return renderSpeedSignToBitmap(
            context = context,
            speedText = speedText,
            signType = when (pendingType) {
                PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED -> SpeedLimitSignType.LIMIT
                PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE -> SpeedLimitSignType.LIMIT_ZONE
                PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED -> SpeedLimitSignType.RECOMMENDED
                PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE -> SpeedLimitSignType.RECOMMENDED_ZONE
            },
            withStick = true
        )
    }

    fun createBitmapPin(report: PendingSpeedLimitReport, context: Context): Bitmap? {
        // Only a report the user has post-processed shows a number; otherwise the pin shows "?".
        // Being a single character, "?" is drawn at full text size.
        val speedText = report.takeIf { it.hasBeenPostProcessedByUser }?.let {
            speedLimitAdjuster(
                it.reportedSpeedLimit,
                /* withUnit = */ false
            ).toString()
        } ?: "?"
        return createBitmapPin(report.type, speedText = speedText, context = context)
    }
}
