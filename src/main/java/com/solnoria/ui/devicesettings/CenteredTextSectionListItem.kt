/*
 * Holds the display data for one centred-text row; a null click listener makes the row
 * non-clickable.
 */
package com.solnoria.ui.devicesettings

import android.graphics.Typeface
import android.view.View
import androidx.annotation.ColorInt

class CenteredTextSectionListItem(
    val text: String,
    val typeface: Typeface,
    @ColorInt val textColorId: Int,
    val onClickListener: View.OnClickListener? = null
)
