/*
 * Lists three button sizes, declared from largest to smallest.
 */
package com.solnoria.components

enum class SolnoriaButtonSize {
    LARGE,
    MEDIUM,
    SMALL,
}
