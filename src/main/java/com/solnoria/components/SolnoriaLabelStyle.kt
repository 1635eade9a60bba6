/*
 * Three label shape variants, with no values or behavior attached.
 */
package com.solnoria.components

enum class SolnoriaLabelStyle {
    Rectangle,
    Pill,
    BorderPill
}
