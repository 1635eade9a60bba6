/*
 * Three snackbar action kinds: no action, a close action, or a custom one.
 */
package com.solnoria.components

enum class SnackbarActionType {
    NONE,
    CLOSE,
    CUSTOM
}
