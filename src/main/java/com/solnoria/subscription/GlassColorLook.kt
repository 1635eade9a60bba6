package com.solnoria.subscription

/**
 * Enum for the supported looks: [SYSTEM], [LIGHT], [DARK]
 */
enum class GlassColorLook {
    /** Let the system decide the light/dark color theme */
    SYSTEM,
    /** Force the light, bright look and feel */
    LIGHT,
    /** Force the dark look and feel */
    DARK
}
