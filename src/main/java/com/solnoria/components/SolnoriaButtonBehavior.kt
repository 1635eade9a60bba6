/*
 * Lists two width behaviors for a button: intrinsic width or full width.
 */
package com.solnoria.components

enum class SolnoriaButtonBehavior {
    INTRINSIC_WIDTH,
    FULL_WIDTH,
}
