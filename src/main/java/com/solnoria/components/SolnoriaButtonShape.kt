/*
 * Lists three button shapes: rectangle, pill and circle.
 */
package com.solnoria.components

enum class SolnoriaButtonShape {
    RECTANGLE,
    PILL,
    CIRCLE,
}
