/*
 * Defines a set of named text styles that a theme can carry as one value. Every style except
 * signSmall comes from calling lausanne with two integers and one of its weight constants, while
 * signSmall is built directly as a TextStyle on newTransportFamily. Because every field has a
 * default, calling the constructor with no arguments gives the full set, and callers replace
 * single styles by named argument or copy.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Each display and header Bold/Medium pair passes the same two numbers, such as 44 and 56 for
 * displaySBold and displaySMedium, so only the weight differs. Labels and captions share the pairs
 * 18/24 down to 12/16: labels use lausanneMedium and captions use lausanneBold. paragraphM passes
 * 16 and 24, while labelM passes 16 and 22. signSmall has a 23.sp line height equal to its 23.sp
 * font size.
 */
data class DesignSystemTypography(
    val displayLBold: TextStyle = (lausanne(96, 120, lausanneBold)),
    val displayLMedium: TextStyle = (lausanne(96, 120, lausanneMedium)),

    val displayMBold: TextStyle = (lausanne(52, 66, lausanneBold)),
    val displayMMedium: TextStyle = (lausanne(52, 66, lausanneMedium)),

    val displaySBold: TextStyle = (lausanne(44, 56, lausanneBold)),
    val displaySMedium: TextStyle = (lausanne(44, 56, lausanneMedium)),

    val header2XlBold: TextStyle = (lausanne(40, 50, lausanneBold)),
    val header2XlMedium: TextStyle = (lausanne(40, 50, lausanneMedium)),

    val headerXlBold: TextStyle = (lausanne(36, 46, lausanneBold)),
    val headerXlMedium: TextStyle = (lausanne(36, 46, lausanneMedium)),

    val headerLBold: TextStyle = (lausanne(32, 40, lausanneBold)),
    val headerLMedium: TextStyle = (lausanne(32, 40, lausanneMedium)),

    val headerMBold: TextStyle = (lausanne(28, 36, lausanneBold)),
    val headerMMedium: TextStyle = (lausanne(28, 36, lausanneMedium)),

    val headerSBold: TextStyle = (lausanne(24, 30, lausanneBold)),
    val headerSMedium: TextStyle = (lausanne(24, 30, lausanneMedium)),

    val headerXsBold: TextStyle = (lausanne(20, 26, lausanneBold)),
    val headerXsMedium: TextStyle = (lausanne(20, 26, lausanneMedium)),

    val labelL: TextStyle = (lausanne(18, 24, lausanneMedium)),
    val labelM: TextStyle = (lausanne(16, 22, lausanneMedium)),
    val labelS: TextStyle = (lausanne(14, 18, lausanneMedium)),
    val labelXs: TextStyle = (lausanne(12, 16, lausanneMedium)),

    val captionL: TextStyle = (lausanne(18, 24, lausanneBold)),
    val captionM: TextStyle = (lausanne(16, 22, lausanneBold)),
    val captionS: TextStyle = (lausanne(14, 18, lausanneBold)),
    val captionXs: TextStyle = (lausanne(12, 16, lausanneBold)),

    val paragraphM: TextStyle = (lausanne(16, 24, lausanneRegular)),
    val paragraphS: TextStyle = (lausanne(14, 18, lausanneRegular)),
    val paragraphXs: TextStyle = (lausanne(12, 16, lausanneRegular)),

    val signSmall: TextStyle = (
        TextStyle(
            fontSize = 23.sp,
            lineHeight = 23.sp,
            fontWeight = FontWeight(700),
            fontFamily = newTransportFamily
        )
    )
)
