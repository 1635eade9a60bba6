/*
 * Three states that choose ButtonSingleSelection's accent colour and icon.
 */
package com.solnoria.components

enum class ButtonSingleSelectionVariants {
    SELECTED,
    CHECKED,
    UNSELECTED,
}
