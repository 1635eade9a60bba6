/*
 * Turns a drawable resource into a map marker icon. The resource is loaded through
 * AppCompatResources, rasterised at its intrinsic size with toBitmap, and wrapped in a
 * BitmapDescriptor.
 */
package com.solnoria.map.cluster

import android.content.Context
import android.util.TypedValue

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class ClusterItemIcon {

    fun getBitmapDescriptor(context: Context, identifier: Int): BitmapDescriptor? {
        // When the identifier does not resolve to a drawable, the safe call makes the result null
        // rather than throwing.
        return AppCompatResources.getDrawable(context, identifier)?.run {
            val bitmap = toBitmap()
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    private fun convertDpToPixel(context: Context): Int {
        val pixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            64f,
            context.resources.displayMetrics
        ).toInt()

        return pixels
    }

}
