/*
 * Settings for one seek bar row: listener, range, current value, end icons, and whether to show
 * tick marks.
 */
package com.solnoria.ui.devicesettings

import android.widget.SeekBar
import androidx.annotation.DrawableRes

class SeekbarSectionListItem(
    val seekBarChangeListener: SeekBar.OnSeekBarChangeListener,
    val seekBarMax: Int,
    @DrawableRes val seekBarMinIndicatorImageId: Int,
    @DrawableRes val seekBarMaxIndicatorImageId: Int,
    val displayTickIndicators: Boolean,
    val progress: Int
)
