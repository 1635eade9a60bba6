package com.solnoria.ui

import androidx.navigation.NavOptions
import com.solnoria.R

/**
 * The slide animations the app's screens open and close with (the ones the reporting flow's
 * fragment transaction uses too).
 */
object NavUtils {
    /**
     * A new builder on every read, so a caller can add its own options without changing the
     * defaults of others.
     */
    val defaultAnimationsBuilder: NavOptions.Builder
        get() = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_right)
            .setPopExitAnim(R.anim.slide_out_left)

    val defaultAnimations: NavOptions
        get() = defaultAnimationsBuilder.build()
}
