/*
 * Drives a clickable container and its badge from the view model's pending speed-limit report
 * status. updateWithStatus picks one of three states: container hidden, container visible without
 * the badge, or container visible with the badge. In the last state it replays a pop-in animation
 * when the status carries an event value. Clicking the visible container opens the map editing
 * screen.
 */
package com.solnoria.ui.main

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.findNavController
import com.solnoria.MainFlowNavigationDirections
import com.solnoria.ext.navigateWithAnim
import com.solnoria.utility.OnSingleClickListener

/**
 * Handles the UI and interaction logic for the MapEditorStatusIndicator,
 * which shows the user whether there are unconfirmed speed limit reports.
 */
internal class MapEditorStatusIndicatorHandler(
    private val container: FrameLayout,
    private val indicator: ImageView
    ) {
    /**
     * The listener is built once and reused, so each update attaches the same instance instead of
     * creating a new one.
     */
    private val listener = OnSingleClickListener { handleContainerClick() }

    /**
     * Scales the badge on both axes together from 2.5 times its size down to normal over 550 ms.
     * The overshoot makes it dip briefly below normal size before it settles.
     */
    private val indicatorAnimator = with(indicator) {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(this@with, "scaleX", 2.5f, 1f).apply {
                    duration = 550
                    interpolator = OvershootInterpolator()
                },
                ObjectAnimator.ofFloat(this@with, "scaleY", 2.5f, 1f).apply {
                    duration = 550
                    interpolator = OvershootInterpolator()
                }
            )
        }
    }

    private fun handleContainerClick() {
        container.findNavController().navigateWithAnim(MainFlowNavigationDirections.globalNavigateToEditingMapDest())
    }


    private fun hide() {
        container.visibility = View.GONE
    }

    /**
     * The click listener is attached only here, so a container that has only been hidden never
     * gets one from this class.
     */
    private fun update(shouldShowIndicator: Boolean) {
        container.visibility = View.VISIBLE
        indicator.visibility = if (shouldShowIndicator) {
            View.VISIBLE
        } else {
            View.GONE
        }

        container.setOnClickListener(listener)
    }

    /**
     * Performs the logic needed to update the UI of the indicator in a way that is consistent with
     * the [status] provided by the view model.
     */
    fun updateWithStatus(status: MainViewModel.PendingSpeedLimitReportViewStatus) {

        when (status) {

            is MainViewModel.PendingSpeedLimitReportViewStatus.UnconfirmedReports -> {
                update(shouldShowIndicator = true)

                // The badge animates only when the event is present and its value is non-null.
                if (status.speedLimitReportClickedEvent?.getValue() != null) {
                    indicatorAnimator.start()
                }
            }

            MainViewModel.PendingSpeedLimitReportViewStatus.NoUnconfirmedReports -> {
                update(shouldShowIndicator = false)
            }

            MainViewModel.PendingSpeedLimitReportViewStatus.Hidden -> hide()
        }
    }
}
