package com.solnoria.design_system.theme

import androidx.annotation.DrawableRes
import com.solnoria.design_system.R

/**
 * The design system's pictures, by what they show.
 */
object DesignSystemAssets {
    /** The settings picture (a gear). */
    @DrawableRes
    val setting: Int = R.drawable.gear_bold
}

val DesignSystemTheme.assets: DesignSystemAssets
    get() = DesignSystemAssets
