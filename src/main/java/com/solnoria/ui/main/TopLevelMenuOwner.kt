/*
 * Lets callers ask the implementer to refresh its theme and color.
 */
package com.solnoria.ui.main

internal interface TopLevelMenuOwner {
    fun updateThemeAndColor()
}
