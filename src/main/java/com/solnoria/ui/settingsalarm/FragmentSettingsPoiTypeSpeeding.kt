/*
 * Settings screen for the speeding alarm, where the slider sets how far above the speed limit the
 * alarm waits before firing. The POI type is always SPEED_LIMITED_ROAD and does not come from
 * navigation arguments. A value is stored as meters per second: reading takes the view model's
 * allowedRelativeSpeeding, rounds it through SpeedViewModel into whole mph or km/h, and subtracts
 * minRelativeSpeed to get the slider position. Writing runs the same path in reverse and saves the
 * result to Preferences. Units and labels follow the current useImperialUnits preference every
 * time they are read.
 */
package com.solnoria.ui.settingsalarm

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import java.time.Clock
import org.koin.android.ext.android.get
import androidx.lifecycle.Lifecycle

internal class FragmentSettingsPoiTypeSpeeding : FragmentSettingsPoiTypeBase(), ScreenViewTracker {

    private val trackerDelegate: Tracker = Tracker

    private val logTag = "SolnoriaApp" + FragmentSettingsPoiTypeSpeeding::class.simpleName

    override fun startScreenViewObserver(
        screenViewName: String,
        lifecycle: Lifecycle,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) = trackerDelegate.startScreenViewObserver(screenViewName, lifecycle, clock, platformType)

    override fun startScreenViewObserver(
        screenViewName: String,
        fragment: Fragment,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) = trackerDelegate.startScreenViewObserver(screenViewName, fragment, clock, platformType)

    override fun startPhoneOrientationObserver(
        orientation: Int,
        fragment: Fragment,
        clock: Clock
    ) = trackerDelegate.startPhoneOrientationObserver(orientation, fragment, clock)

    override fun getPoiTypeArgument(): Int {
        return PoiType.SPEED_LIMITED_ROAD.id
    }

    override fun getSliderMinText(): String {
        return "$minRelativeSpeed $speedUnit"
    }

    override fun getSliderMaxText(): String {
        return "+$maxRelativeSpeed $speedUnit"
    }

    /**
     * Reads from the view model, while setSelectedSliderValue writes straight to Preferences.
     */
    override val selectedSliderValue: Int get() {
        val relativeSpeedInMetersPerSecond =
            alarmSettingsPoiViewModel.allowedRelativeSpeeding

        return getToSpeedSeekBarValue(
            relativeSpeedInMPS = relativeSpeedInMetersPerSecond
        )
    }

    /**
     * Converts the step to meters per second before saving, so the value stored does not depend on
     * the display units.
     */
    override fun setSelectedSliderValue(stepToSet: Int) {
        (requireContext().applicationContext as Application)
            .get<Preferences>()
            .setAlarmAllowedRelativeSpeeding(
                alarmSettingsPoiViewModel.poiType,
                getSelectedSpeed(stepToSet)
            )
    }

    override fun getDistanceSliderText(position: Int): String {
        val selected = getString(R.string.selected)

        // For example, position 3 gives "+3" and then "Selected:\n+3 km/h above", while -2 would
        // give "-2" with the "below" text.
        val valueString = when {
            position > 0 -> "+$position"
            // Position 0 returns early with the at-speed-limit text, so no number, unit or
            // direction is shown for it.
            position == 0 -> return "$selected:\n${getString(R.string.at_speed_limit)}"
            else -> position.toString()
        }

        val whereString = when {
            position > 0 -> getString(R.string.above)
            else -> getString(R.string.below)
        }

        return "$selected:\n$valueString $speedUnit $whereString"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startScreenViewObserver("FragmentSettingsPoiTypeSpeeding", this)

        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    override fun navigateToVoiceAlarmDestination() {
        val dest = FragmentSettingsPoiTypeDirections
            .navigateToFragmentSettingsPoiVoiceAlarmDest(getPoiTypeArgument())
        NavHostFragment.findNavController(this).navigateWithAnim(dest)
    }

    /**
     * This is the offset between slider position and speed. At 0, the position equals the speed in
     * whole display units.
     */
    private var minRelativeSpeed = 0

    /**
     * Sets the slider range shown in the labels: 0 to +6 mph, or 0 to +10 km/h.
     */
    private val maxRelativeSpeed
        get() = if (useImperial) {
            6
        } else {
            10
        }

    private val speedUnit: String
        get() = getString(
            if (useImperial) {
                R.string.miles_per_hour
            } else {
                R.string.kilometers_per_hour
            }
        )

    // Converts a slider position to a relative speed in meters per second
    private fun getSelectedSpeed(
        sliderValue: Int
    ): Float {
        // For example, slider value 4 with offset 0 gives 4 display units before SpeedViewModel
        // turns it into meters per second.
        val positiveOffsetSpeed = sliderValue + minRelativeSpeed

        return SpeedViewModel(requireContext(), positiveOffsetSpeed)
            .speedInMetersPerSecond
            .toFloat()
    }

    // Converts a relative speed in meters per second to a slider position
    private fun getToSpeedSeekBarValue(relativeSpeedInMPS: Float): Int {
        // Negative stored speeds are clamped to 0, so this path never gives a position below the
        // slider minimum.
        val speedIntegerRoundInAppUnits = SpeedViewModel(requireContext(), relativeSpeedInMPS.toDouble())
            .speedIntegerRound
            .coerceAtLeast(0)

        val offsetValue = speedIntegerRoundInAppUnits - minRelativeSpeed

        return offsetValue
    }

    private val useImperial: Boolean
        get() {
            // Read fresh on every access, so units and labels follow a change to the setting
            // without rebuilding the fragment.
            return (requireContext().applicationContext as Application)
                .get<Preferences>()
                .useImperialUnits
        }
}
