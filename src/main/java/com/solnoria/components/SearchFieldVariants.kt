/*
 * Lists the five states that set the search field's look.
 */
package com.solnoria.components

enum class SearchFieldVariants {
    INACTIVE,
    DISABLED,
    FOCUS,
    POPULATED,
    ERROR,
}
