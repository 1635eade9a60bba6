/*
 * Selected or not. It chooses the border, tint and icon in `ButtonMultipleSelection`.
 */
package com.solnoria.components

enum class ButtonMultipleSelectionVariants {
    CHECKED,
    UNCHECKED
}
