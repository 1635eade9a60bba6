/*
 * Defines the Lausanne and New Transport font families and a helper that builds Lausanne text
 * styles from integer sp sizes.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.solnoria.design_system.R

/**
 * Fonts are matched by weight, so an unlisted weight resolves to the nearest of these three.
 */
private val lausanneFontFamily =
    FontFamily(
        Font(R.font.lausanne_250, FontWeight(250)),
        Font(R.font.lausanne_600, FontWeight.W600),
        Font(R.font.lausanne_300, FontWeight.W300),
    )

val newTransportFamily =
    FontFamily(
        Font(R.font.new_transport_bold, FontWeight(700)),
    )

internal val lausanneBold = FontWeight.W600
internal val lausanneMedium = FontWeight.W300
internal val lausanneRegular = FontWeight(250)

/**
 * For example, lausanne(16, 24, lausanneBold) gives 16 sp text at weight 600 on a 24 sp line.
 */
internal fun lausanne(size: Int, lineHeight: Int, weight: FontWeight) =
    TextStyle(
        fontSize = size.sp,
        fontWeight = weight,
        fontFamily = lausanneFontFamily,
        lineHeight = lineHeight.sp
    )
