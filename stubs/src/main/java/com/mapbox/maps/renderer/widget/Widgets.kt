// Stand-in for the Mapbox renderer widgets (com.mapbox.maps.renderer.widget, not served): a bitmap placed
// at a corner of the map, with offsets; the map surface draws it over the map.
package com.mapbox.maps.renderer.widget

import android.graphics.Bitmap

class WidgetPosition @JvmOverloads constructor(
    val horizontal: Horizontal = Horizontal.LEFT,
    val vertical: Vertical = Vertical.TOP,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
) {
    enum class Horizontal { LEFT, CENTER, RIGHT }

    enum class Vertical { TOP, CENTER, BOTTOM }

    class Builder {
        private var horizontal = Horizontal.LEFT
        private var vertical = Vertical.TOP
        private var offsetX = 0f
        private var offsetY = 0f

        fun setHorizontalAlignment(horizontal: Horizontal) = apply { this.horizontal = horizontal }
        fun setVerticalAlignment(vertical: Vertical) = apply { this.vertical = vertical }
        fun setOffsetX(offsetX: Float) = apply { this.offsetX = offsetX }
        fun setOffsetY(offsetY: Float) = apply { this.offsetY = offsetY }
        fun build() = WidgetPosition(horizontal, vertical, offsetX, offsetY)
    }

    override fun toString() = "WidgetPosition(horizontal=$horizontal, vertical=$vertical, offsetX=$offsetX, offsetY=$offsetY)"
}

/** A map overlay that shows one bitmap; changes reach the surface it is added to. */
open class BitmapWidget @JvmOverloads constructor(
    bitmap: Bitmap,
    position: WidgetPosition = WidgetPosition(),
    val marginX: Float = 0f,
    val marginY: Float = 0f,
) {
    var bitmap: Bitmap = bitmap
        private set
    private var position: WidgetPosition = position
    internal var onChanged: (() -> Unit)? = null

    fun getPosition(): WidgetPosition = position

    fun setPosition(position: WidgetPosition) {
        this.position = position
        onChanged?.invoke()
    }

    fun updateBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        onChanged?.invoke()
    }

    /** Top-left corner of the bitmap on a surface of the given size. */
    fun leftTop(surfaceWidth: Int, surfaceHeight: Int): Pair<Float, Float> {
        val x = when (position.horizontal) {
            WidgetPosition.Horizontal.LEFT -> marginX
            WidgetPosition.Horizontal.CENTER -> (surfaceWidth - bitmap.width) / 2f
            WidgetPosition.Horizontal.RIGHT -> surfaceWidth - bitmap.width - marginX
        } + position.offsetX
        val y = when (position.vertical) {
            WidgetPosition.Vertical.TOP -> marginY
            WidgetPosition.Vertical.CENTER -> (surfaceHeight - bitmap.height) / 2f
            WidgetPosition.Vertical.BOTTOM -> surfaceHeight - bitmap.height - marginY
        } + position.offsetY
        return x to y
    }
}
