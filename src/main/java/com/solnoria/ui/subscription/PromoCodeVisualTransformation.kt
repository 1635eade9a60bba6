/*
 * Displays a promo code in upper case as up to four groups of four characters separated by double
 * spaces, without changing the stored text. Input beyond 16 characters is not shown. filter builds
 * the display string and returns a fixed offset mapping that keeps the cursor aligned across the
 * inserted gaps.
 */
package com.solnoria.ui.subscription

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class PromoCodeVisualTransformation : VisualTransformation {
    /**
     * Inserts spacing in real coordinates; pushes the caret right by the same offsets.
     */
    private val promoCodeOffsetTranslator = object : OffsetMapping {
        // Each completed group before the offset adds two display characters: original 5 maps to 7
        // in "ABCD  EFGH".
        override fun originalToTransformed(offset: Int): Int = when {
            offset in 0..3 -> offset
            offset in 4..7 -> offset + 2
            offset in 8..11 -> offset + 4
            else -> offset + 6
        }
        override fun transformedToOriginal(offset: Int): Int = when {
            offset in 0..3 -> offset
            // Display offsets that fall inside a gap snap forward to the start of the next group,
            // e.g. display 5 maps back to 4.
            offset in 4..9 -> maxOf(offset - 2, 4)
            offset in 10..15 -> maxOf(offset - 4, 8)
            else -> maxOf(offset - 6, 12)
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {

        var out = ""
        val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text
        for (i in trimmed.indices) {
            out += trimmed[i]
            if (i == 3) out += "  " // wider gap after 1st group
            if (i == 7) out += "  " // wider gap after 2nd group
            if (i == 11) out += "  "
        }

        return TransformedText(
            text = AnnotatedString(out.uppercase()),
            offsetMapping = promoCodeOffsetTranslator
        )
    }
}
