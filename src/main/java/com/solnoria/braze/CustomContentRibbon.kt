/*
 * Wraps the single color that createCustomRibon picks for a content type.
 */
package com.solnoria.braze

import androidx.compose.ui.graphics.Color

data class CustomContentRibbon(val color: Color)
