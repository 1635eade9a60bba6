package com.solnoria.ui

// Buttons can have an alpha set depending on whether they are active/inactive
object ButtonAlpha {
    const val FULL_ALPHA = 1f
    /**
     * Inactive buttons are drawn at 40% opacity.
     */
    const val DIMMED_ALPHA = 0.40f
}
