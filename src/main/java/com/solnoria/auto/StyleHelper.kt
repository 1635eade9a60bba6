/*
 * Builds the bitmaps, icons and colors used to draw points of interest, routes and labels. POI
 * pins come in a normal and a toned-down variant and are cached together, keyed by the POI type's
 * map image resource id, so types sharing that id share one entry. Whenever the Context is missing
 * or a resource id is 0, methods fall back to the shared 1×1 EMPTY_BITMAP, or to black for colors.
 * Route labels are drawn fresh on each call as white text on a rounded rectangle filled with the
 * caller's color.
 */
package com.solnoria.auto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.SparseArray
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.solnoria.R
import com.solnoria.ext.px
import com.solnoria.ext.toMonochrome
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.PoiViewModel

class StyleHelper(private val context: Context? = null) {

  /**
   * A variant missing from the cache is rendered, and the entry is written back on every call. The
   * first call for a type renders both variants, and later calls reuse them. A fallback
   * EMPTY_BITMAP is cached as well.
   */
  fun getPinImageForPoiType(poiType: PoiType, shouldShowAsTonedDown: Boolean = false): Bitmap {
    val cached = getPinBitmaps(poiType)
    var normal: Bitmap? = cached?.normal
    var tonedDown: Bitmap? = cached?.tonedDown

    if (tonedDown == null) {
      tonedDown = getPinWithoutCache(poiType, withGhostlyTint = true)
    }

    // If bitmap is not cached, render it for the first time.
    if (normal == null) {
      normal = getPinWithoutCache(poiType)
    }

    poiBitmaps.put(
      PoiViewModel.getMapImageResourceIdentifier(poiType),
      PoiBitmap(normal, tonedDown),
    )

    return if (shouldShowAsTonedDown) tonedDown else normal
  }

  /**
   * A resource id of 0 means there is no round image, and it gets the empty bitmap, as does a
   * missing Context.
   */
  fun getIconForPoiType(poiType: PoiType): IconCompat {
    val imageResourceIdentifier = PoiViewModel.getRoundImageResourceIdentifier(poiType)

    return when {
      imageResourceIdentifier != 0 -> {
        val context = context
        if (context == null) {
          IconCompat.createWithBitmap(EMPTY_BITMAP)
        } else {
          IconCompat.createWithResource(context, imageResourceIdentifier)
        }
      }

      else -> IconCompat.createWithBitmap(EMPTY_BITMAP)
    }
  }

  /**
   * Returns EMPTY_BITMAP for id 0 or a missing Context; withGhostlyTint selects the toned-down
   * rendering.
   */
  private fun getPinWithoutCache(poiType: PoiType, withGhostlyTint: Boolean = false): Bitmap {
    val imageResourceIdentifier = PoiViewModel.getMapImageResourceIdentifier(poiType)

    return when {
      imageResourceIdentifier != 0 -> {
        val context = context
        if (context == null) {
          EMPTY_BITMAP
        } else {
          getBitmapFromDrawableRes(imageResourceIdentifier, withGhostlyTint)
        }
      }

      else -> {
        EMPTY_BITMAP
      }
    }
  }

  private fun getPinBitmaps(poiType: PoiType): PoiBitmap? {
    return poiBitmaps.get(PoiViewModel.getMapImageResourceIdentifier(poiType))
  }

  /**
   * Returns EMPTY_BITMAP when there is no Context or when the drawable cannot be loaded.
   */
  private fun getBitmapFromDrawableRes(
    @DrawableRes drawableRes: Int,
    shouldToneItDown: Boolean = false,
  ): Bitmap {
    val context = context
    if (context == null) {
      return EMPTY_BITMAP
    }

    var drawable =
      AppCompatResources.getDrawable(context, drawableRes) ?: return EMPTY_BITMAP

    if (shouldToneItDown) {
      // mutate() gives this drawable its own state, so changes made to it do not reach other
      // drawables loaded from the same resource.
      drawable = drawable.mutate().toMonochrome()
    }

    // The bitmap takes the drawable's intrinsic size.
    return drawable.toBitmap()
  }

  private fun getColorByIdOrBlack(@ColorRes androidColorResources: Int): Int {
    val context = context

    return if (context == null) {
      Color.BLACK
    } else {
      ResourcesCompat.getColor(context.resources, androidColorResources, null)
    }
  }

  /**
   * Each read resolves the color resource again; nothing is cached.
   */
  val routeColor
    get() = getColorByIdOrBlack(R.color.route_dimmed_path_color)

  val routeNavigationColor
    get() = getColorByIdOrBlack(R.color.route_navigation_mode_path_color)

  val routeHighlightColor
    get() = getColorByIdOrBlack(R.color.route_path_color)

  /**
   * A new bitmap is built on each read.
   */
  val destinationPin: Bitmap
    get() = getBitmapFromDrawableRes(R.drawable.ic_final_destination)

  val parkingIcon: Bitmap
    get() = getBitmapFromDrawableRes(R.drawable.ic_parked_car_pin)

  fun renderLabelForRoute(label: String, fillColor: Int): Bitmap {
    val context = context
    if (context == null) {
      return EMPTY_BITMAP
    }

    // Set up the text paint with the label font and style
    val typeFace = ResourcesCompat.getFont(context, R.font.cera_pro_bold)
    val displayMetrics = context.resources.displayMetrics
    val density = displayMetrics.density

    // Sizes are scaled with the display density. For example, a 6f padding at density 3 gives 18
    // px per side, so paddingPx is 36.
    val textSizeInPx = (22f).px(density)
    val textPaddingInPx = (6f).px(density)
    val radiusInPx = (6f).px(density)
    val paddingPx = (2 * textPaddingInPx).toInt()

    val textPaint = TextPaint()
    textPaint.isAntiAlias = true
    textPaint.textSize = textSizeInPx
    textPaint.color = Color.WHITE
    textPaint.typeface = typeFace

    val textWidth = textPaint.measureText(label).toInt()
    // The ascent is negative, so it is negated to get the height above the baseline; descenders
    // fall into the bottom padding.
    val textHeight = (textPaint.fontMetrics.ascent * -1).toInt()

    // Create a Bitmap with the calculated width and height, including padding
    val bitmap = Bitmap.createBitmap(
      textWidth + paddingPx,
      textHeight + paddingPx,
      Bitmap.Config.ARGB_8888,
    )

    // Create a Canvas to draw the label on it
    val canvas = Canvas(bitmap)

    val backgroundPaint = Paint().apply {
      color = fillColor
    }

    val backgroundRect = RectF(
      0f,
      0f,
      bitmap.width.toFloat(),
      bitmap.height.toFloat(),
    )

    canvas.drawRoundRect(backgroundRect, radiusInPx, radiusInPx, backgroundPaint)
    // The baseline sits at ascent plus padding, so the top of the glyphs starts one padding below
    // the top edge.
    canvas.drawText(label, textPaddingInPx, textHeight + textPaddingInPx, textPaint)

    return bitmap
  }

  private class PoiBitmap(val normal: Bitmap, val tonedDown: Bitmap)

  /**
   * Per-instance cache of pin pairs, keyed by map image resource id.
   */
  private val poiBitmaps = SparseArray<PoiBitmap>()

  companion object {
    /**
     * Shared across all instances; a new ARGB_8888 bitmap starts fully transparent.
     */
    val EMPTY_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
  }
}
