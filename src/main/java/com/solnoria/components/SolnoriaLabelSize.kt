/*
 * Four label sizes, smallest first, carrying no dimensions of their own.
 */
package com.solnoria.components

enum class SolnoriaLabelSize {
    XSmall,
    Small,
    Medium,
    Large
}
