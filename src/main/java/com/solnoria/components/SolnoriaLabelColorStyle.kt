/*
 * Seven color variants for a label, with no values or behavior attached.
 */
package com.solnoria.components

enum class SolnoriaLabelColorStyle {
    Brand,
    Neutral,
    Success,
    Warning,
    Danger,
    OnArtwork,
    Info
}
