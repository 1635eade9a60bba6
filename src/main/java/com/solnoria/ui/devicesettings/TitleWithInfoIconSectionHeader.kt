/*
 * Header data: a title and an optional listener for the info button.
 */
package com.solnoria.ui.devicesettings

import android.view.View

class TitleWithInfoIconSectionHeader constructor(
    val title: String,
    val infoButtonClickListener: View.OnClickListener?
)
