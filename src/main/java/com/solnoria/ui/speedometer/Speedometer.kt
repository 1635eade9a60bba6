/*
 * A custom ConstraintLayout that inflates a speedometer layout and exposes small setters for the
 * speed text, unit labels, background tint, and the visibility of the limit sign, limit text, unit
 * block and speeding badge. The init block seeds the view from a SpeedViewModel built with speed
 * 0.0 and hides the limit sign and text, so the view starts out showing the speed and units.
 * Callers then drive it setter by setter, or through applySpeedometerInfo, which coordinates them.
 */
package com.solnoria.ui.speedometer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solnoria.R
import com.solnoria.databinding.SpeedometerBinding
import com.solnoria.utility.SpeedViewModel

class Speedometer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this view.
     */
    private val binding = SpeedometerBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        // Built with 0.0 only to supply the initial speed string and unit labels.
        val speedViewModel = SpeedViewModel(context = context, 0.0)

        setSpeedText(speedViewModel.speedIntegerRound.toString())
        setUnitDistance(speedViewModel.speedometerSpeedUnitDistance)
        setUnitTime(speedViewModel.speedometerSpeedUnitTime)

        // The unit block's visibility is left as the layout defines it.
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

    /**
     * The limit and unit show/hide calls are independent. applySpeedometerInfo keeps just one of
     * the two visible.
     */
    fun showSpeedLimit() {
        binding.speedometerSpeedlimit.visibility = View.VISIBLE
    }

    fun hideSpeedLimit() {
        binding.speedometerSpeedlimit.visibility = View.GONE
    }

    fun showSpeedUnit() {
        binding.speedometerUnit.visibility = View.VISIBLE
    }

    fun hideSpeedUnit() {
        binding.speedometerUnit.visibility = View.GONE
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
     * The resource id is resolved to a color int against this view's context, and the tint goes
     * onto the background image's drawable rather than the view background.
     */
    fun updateBackgroundColor(@ColorRes color: Int) {
        binding.speedometerBackgroundImage.drawable.setTint(ContextCompat.getColor(context, color))
    }

    fun showSpeedingAlertBadge() {
        binding.speedometerSpeedingAlertBadge.visibility = View.VISIBLE
    }

    fun hideSpeedingAlertBadge() {
        binding.speedometerSpeedingAlertBadge.visibility = View.GONE
    }

    /**
     * Only swaps the image. Visibility is controlled separately by showSpeedLimit and
     * hideSpeedLimit.
     */
    fun showUnlimitedSpeedSign() {
        binding.speedometerSpeedlimit.setImageResource(R.drawable.unlimited_speed)
    }

    fun showLimitedSpeedSign() {
        binding.speedometerSpeedlimit.setImageResource(R.drawable.speedometer_speed_limit_ring)
    }
}
