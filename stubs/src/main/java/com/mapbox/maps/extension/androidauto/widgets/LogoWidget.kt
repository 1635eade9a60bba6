// Stand-in for the Mapbox Android Auto logo widget (not served): a small plain mark in place of the maker's
// logo, at the bottom-left corner unless placed elsewhere.
package com.mapbox.maps.extension.androidauto.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.mapbox.maps.renderer.widget.BitmapWidget
import com.mapbox.maps.renderer.widget.WidgetPosition

class LogoWidget @JvmOverloads constructor(
    carContext: Context,
    position: WidgetPosition = WidgetPosition(WidgetPosition.Horizontal.LEFT, WidgetPosition.Vertical.BOTTOM),
) : BitmapWidget(mark(carContext), position) {
    private companion object {
        fun mark(context: Context): Bitmap {
            val density = context.resources.displayMetrics.density
            val size = (24 * density).toInt().coerceAtLeast(1)
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY })
            return bitmap
        }
    }
}
