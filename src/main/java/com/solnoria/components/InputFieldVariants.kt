/*
 * Lists the visual variants an input field can take, from inactive to error.
 */
package com.solnoria.components

enum class InputFieldVariants {
    INACTIVE,
    DISABLED,
    FOCUS,
    VALIDATION,
    ERROR,
}
