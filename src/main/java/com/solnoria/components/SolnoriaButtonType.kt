/*
 * Lists seven button type variants, with no other data attached.
 */
package com.solnoria.components

enum class SolnoriaButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY,
    HEADER,
    DANGER,
    CORE_WHITE,
    PRIMARY_INVERTED,
}
