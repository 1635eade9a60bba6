/*
 * Lists three button states: enabled, disabled and loading.
 */
package com.solnoria.components

enum class SolnoriaButtonState {
    ENABLED,
    DISABLED,
    LOADING,
}
