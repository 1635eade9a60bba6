/*
 * One row's title, text and optional click listener; null makes the row inert.
 */
package com.solnoria.ui.devicesettings

import android.view.View

class VerticalTitleAndTextSectionListItem(
    val title: String,
    val text: String,
    val onClickListener: View.OnClickListener? = null
)
