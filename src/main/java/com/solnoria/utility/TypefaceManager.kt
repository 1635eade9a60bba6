package com.solnoria.utility

import android.content.Context
import android.graphics.Typeface

/** Loads the app's asset fonts once and hands out the cached typefaces */
object TypefaceManager {

    enum class Font(val assetPath: String) {
        COMFORTAA_REGULAR("fonts/Comfortaa-Regular.ttf"),
    }

    private val cache = HashMap<Font, Typeface>()

    /**
     * A font whose asset is missing from the package is served as the default typeface, and that
     * answer is cached like any other.
     */
    @Synchronized
    fun getTypeface(context: Context, font: Font): Typeface = cache.getOrPut(font) {
        try {
            Typeface.createFromAsset(context.assets, font.assetPath)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
    }
}
