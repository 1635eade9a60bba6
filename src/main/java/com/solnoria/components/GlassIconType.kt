/*
 * Picks the glass background drawable that GlassIcon paints behind its content.
 */
package com.solnoria.components

enum class GlassIconType {
    BASIC,
    PREMIUM,
    PREMIUM_PLUS,
    ART_ONE,
    ART_TWO,
    ART_THREE
}
