/*
 * Shows a point-of-interest alert banner: distance and unit, a type label and image, a
 * Compose-drawn speed limit sign, a speeding badge, an average speed camera progress bar, and
 * confirm and reject buttons. The layout is inflated into the banner itself, and each child is
 * reached through a getter on the binding. The sign's text and type are kept in two fields and
 * redrawn whenever setSpeedLimit runs. clear hides the banner and resets its values for reuse.
 */
package com.solnoria.ui.floatingcomponenets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedSignTypes
import com.solnoria.databinding.ComponentPoiBannerBinding
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.setOnSingleClickListener

class PoiBanner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Passing this with attachToParent true makes the inflated layout's views children of the
     * banner.
     */
    private val binding = ComponentPoiBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private val confirmButton: Button get() = binding.content.btnPoiBannerConfirm
    private val rejectButton: Button get() = binding.content.btnPoiBannerReject
    private val distanceTextView: TextView get() = binding.content.poiBannerTextViewDistance
    private val distanceUnitTextView: TextView get() = binding.content.poiBannerDistanceUnit
    private val poiTypeTextView: TextView get() = binding.content.poiBannerTextViewPoiType
    private val poiImageView: AppCompatImageView get() = binding.content.poiBannerAlarmPoiImage
    private val poiSpeedLimit: ComposeView get() = binding.content.poiBannerSpeedLimit
    /**
     * Plain fields rather than Compose state, so a change only appears once renderSpeedLimitSign
     * sets the content again.
     */
    private var speedLimitTextForCompose: String = ""
    private var speedSignTypeForCompose: SpeedSignTypes = SpeedSignTypes.LIMIT
    private val speedingAlertBadge: AppCompatImageView get() = binding.content.speedingAlertBadge
    private val confirmContent: ConstraintLayout get() = binding.content.poiBannerConfirmationContent
    private val averageSpeedCameraProgressBar: ProgressBar get() = binding.content.poiBannerProgressBarAverageSpeedCamera

    init {
        // Keeps the composition across detach and reattach and disposes it only when the view
        // tree's lifecycle owner is destroyed.
        poiSpeedLimit.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        renderSpeedLimitSign()
    }

    private fun renderSpeedLimitSign() {
        // Replaces the whole composition, capturing the current text and sign type.
        poiSpeedLimit.setContent {
            DesignSystemTheme {
                SpeedLimitSign(
                    speedText = speedLimitTextForCompose,
                    modifier = Modifier.size(48.dp),
                    type = speedSignTypeForCompose
                )
            }
        }
    }

    /**
     * Leaves the confirm content, the type text and the image view's visibility unchanged. The
     * empty strings hide the distance views through their setters, and the speed sign is redrawn
     * empty with the LIMIT type.
     */
    fun clear() {
        visibility = GONE
        setSpeedLimitVisibility(GONE)
        setSpeedingBadgeVisibility(GONE)
        averageSpeedCameraProgressBar.visibility = GONE
        averageSpeedCameraProgressBar.progress = 0
        poiImageView.setImageResource(0)
        setDistanceToPoi("")
        setDistanceUnit("")
        setSpeedLimit("")
    }

    fun hideConfirmContent() {
        confirmContent.visibility = GONE
    }

    fun hidePoiImage() {
        poiImageView.visibility = GONE
    }

    /**
     * The bar is shown, animated to the value, and hidden once the value reaches max. Example:
     * with max 100, a progress of 40 stays visible, while 100 shows and then hides it in the same
     * call.
     */
    fun setAverageSpeedCameraProgress(progress: Int) {
        setAverageSpeedCameraProgressBarVisibility(View.VISIBLE)
        averageSpeedCameraProgressBar.setProgress(progress, true)
        if (progress == averageSpeedCameraProgressBar.max) {
            setAverageSpeedCameraProgressBarVisibility(View.GONE)
        }
    }

    fun setAverageSpeedCameraProgressBarVisibility(visibility: Int) {
        // Skips assigning a visibility the bar already has.
        if (averageSpeedCameraProgressBar.visibility != visibility)
            averageSpeedCameraProgressBar.visibility = visibility
    }

    /**
     * An empty string hides the view and any other text shows it.
     */
    fun setDistanceToPoi(distanceText: String) {
        distanceTextView.text = distanceText
        if (distanceText.isEmpty()) distanceTextView.visibility = GONE else distanceTextView.visibility = VISIBLE
    }

    fun setDistanceUnit(unit: String) {
        distanceUnitTextView.text = unit
        if (unit.isEmpty()) distanceUnitTextView.visibility = GONE else distanceUnitTextView.visibility = VISIBLE
    }

    fun setOnConfirmClickListener(listener: OnClickListener) {
        confirmButton.setOnSingleClickListener(listener)
    }

    fun setOnRejectClickListener(listener: OnClickListener) {
        rejectButton.setOnSingleClickListener(listener)
    }

    /**
     * Counterpart of hidePoiImage; a null drawable empties the image but keeps the view visible.
     */
    fun setPoiTypeImage(drawable: Drawable?) {
        poiImageView.visibility = View.VISIBLE
        poiImageView.setImageDrawable(drawable)
    }

    fun setPoiTypeText(poiTypeText: String) {
        poiTypeTextView.text = poiTypeText
    }

    /**
     * Stores the text and sign type, then redraws the sign; visibility is set separately through
     * setSpeedLimitVisibility.
     */
    fun setSpeedLimit(
        speedLimitText: String,
        speedSignType: SpeedSignTypes = SpeedSignTypes.LIMIT,
    ) {
        speedLimitTextForCompose = if (speedLimitText.isEmpty()) "" else speedLimitText
        speedSignTypeForCompose = speedSignType
        renderSpeedLimitSign()
    }

    fun setSpeedLimitVisibility(visibility: Int) {
        poiSpeedLimit.visibility = visibility
    }

    fun setSpeedingBadgeVisibility(visibility: Int) {
        speedingAlertBadge.visibility = visibility
    }

    fun showConfirmContent() {
        confirmContent.visibility = View.VISIBLE
    }
}
