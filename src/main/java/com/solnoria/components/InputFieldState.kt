/*
 * Lists the states an input field can be in, including read-only.
 */
package com.solnoria.components

enum class InputFieldState {
    ENABLED,
    FOCUSED,
    DISABLED,
    SUCCESS,
    ERROR,
    READ_ONLY,
}
