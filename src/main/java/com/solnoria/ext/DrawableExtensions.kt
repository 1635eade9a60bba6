/*
 * Greys out a drawable in place and returns it, applying one shared color filter whose matrix sets
 * saturation to zero.
 */
package com.solnoria.ext

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable

private val zeroSaturationColorFilter = ColorMatrixColorFilter(
    ColorMatrix().apply { setSaturation(0F) }
)

fun Drawable.toMonochrome() = apply { colorFilter = zeroSaturationColorFilter }
