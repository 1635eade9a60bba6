/*
 * Rasterizes a vector drawable resource into an ARGB_8888 bitmap of a caller-given size, returned
 * either wrapped as a Maps BitmapDescriptor for markers or as a plain Bitmap; @JvmStatic lets Java
 * call both without an instance.
 */
package com.solnoria.routing.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class BitmapUtils {

    companion object {
        /**
         * Both helpers return null instead of a bitmap when AppCompatResources yields no drawable
         * for the id.
         */
        @JvmStatic
        fun bitmapDescriptorFromVector ( context: Context, vectorResId: Int, witdh: Int, height: Int ): BitmapDescriptor? {
            val vectorDrawable = AppCompatResources.getDrawable( context , vectorResId ) ?: return null
            // The drawable is stretched over the whole bitmap, so a square vector requested at
            // 96x48 comes out distorted, not letterboxed.
            vectorDrawable.setBounds(0, 0, witdh, height )
            val bitmap = Bitmap.createBitmap( witdh, height, Bitmap.Config.ARGB_8888 )
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        @JvmStatic
        fun getBitmapFromVectorDrawable ( context: Context, drawableId: Int, witdh: Int, height: Int): Bitmap? {
            val drawable = AppCompatResources.getDrawable(context, drawableId) ?: return null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.wrap(drawable).mutate()
            }

            val bitmap = Bitmap.createBitmap(witdh, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The canvas size equals the requested width and height, so the drawable fills the
            // bitmap edge to edge.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

}
