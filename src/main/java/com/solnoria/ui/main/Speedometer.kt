/*
 * A custom ConstraintLayout that inflates the speedometer layout into itself and offers setters
 * for the speed, distance-unit and time-unit texts, plus show/hide calls for the speed-limit
 * views. The init block fills the display from a SpeedViewModel built with speed 0.0. A new view
 * therefore shows the rounded zero speed and that model's unit labels. Both speed-limit views stay
 * hidden until a caller shows them.
 */
package com.solnoria.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solnoria.databinding.SpeedometerBinding
import com.solnoria.utility.SpeedViewModel

class Speedometer(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent true, so the layout's views are added as children of this view.
     */
    private val binding: SpeedometerBinding = SpeedometerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val speedViewModel = SpeedViewModel(context, 0.0)
        setSpeedText(speedViewModel.getSpeedIntegerRound().toString())
        setUnitDistance(speedViewModel.getSpeedometerSpeedUnitDistance())
        setUnitTime(speedViewModel.getSpeedometerSpeedUnitTime())
        hideSpeedLimit()
        hideSpeedLimitText()
    }

    fun setSpeedText(value: String) {
        binding.speedometerText.text = value
    }

    fun setUnitDistance(value: String) {
        binding.speedometerUnitDistance.text = value
    }

    fun setUnitTime(value: String) {
        binding.speedometerUnitTime.text = value
    }

    fun showSpeedLimit() {
        binding.speedometerSpeedlimit.visibility = View.VISIBLE
    }

    fun hideSpeedLimit() {
        binding.speedometerSpeedlimit.visibility = View.GONE
    }

    fun setSpeedLimitText(value: String) {
        binding.speedometerSpeedlimitText.text = value
    }

    fun showSpeedLimitText() {
        binding.speedometerSpeedlimitText.visibility = View.VISIBLE
    }

    fun hideSpeedLimitText() {
        binding.speedometerSpeedlimitText.visibility = View.GONE
    }

    /**
     * Takes a color resource id, not a color value. The id is resolved against the context and
     * applied as a tint to the root's background drawable.
     */
    fun updateBackgroundColor(color: Int) {
        binding.root.background.setTint(ContextCompat.getColor(context, color))
    }
}
