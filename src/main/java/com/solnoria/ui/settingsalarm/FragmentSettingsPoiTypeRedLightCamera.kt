/*
 * Settings screen for the red-light-camera alarm, built on FragmentSettingsPoiTypeBase. The base
 * class gets the POI type from the navigation arguments, and the slider step is read from and
 * written to Preferences, which comes from the Koin container on the application context. Every
 * slider label is built in feet or meters, depending on the useImperialUnits preference at the
 * moment of the call. Screen-view and orientation tracking are handed to the shared Tracker
 * object. The voice-alarm screen is opened with the same POI type this screen received.
 */
package com.solnoria.ui.settingsalarm

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.solnoria.R
import com.solnoria.ext.navigateWithAnim
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import java.time.Clock
import java.util.Locale
import org.koin.android.ext.android.get
import androidx.lifecycle.Lifecycle

internal class FragmentSettingsPoiTypeRedLightCamera : FragmentSettingsPoiTypeBase(), ScreenViewTracker {

    private val trackerDelegate: Tracker = Tracker

    private val fragmentArgs by navArgs<FragmentSettingsPoiTypeRedLightCameraArgs>()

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
        return fragmentArgs.poiType
    }

    /**
     * Reads the stored value for the view model's poiType, which is the slider step that
     * setSelectedSliderValue saved, not a distance, even though the getter is called
     * getAlarmTimingInMeters.
     */
    override val selectedSliderValue: Int get() {
        return (requireContext().applicationContext as Application)
            .get<Preferences>()
            .getAlarmTimingInMeters(alarmSettingsPoiViewModel.poiType)
    }

    override fun setSelectedSliderValue(stepToSet: Int) {
        (requireContext().applicationContext as Application)
            .get<Preferences>()
            .setAlarmTimingInMeters(alarmSettingsPoiViewModel.poiType, stepToSet)

        // Runs after the preference write, so updateDetector is called with the new step already
        // stored.
        updateDetector(alarmSettingsPoiViewModel.poiType, true)
    }

    override fun getSliderMinText(): String {
        val useImperialUnits = (requireContext().applicationContext as Application)
            .get<Preferences>()
            .useImperialUnits
        // These labels match position 0 of the table in getDistanceSliderText, 800 feet or 250
        // meters.
        return if (useImperialUnits) {
            "800 ".plus(getString(R.string.feet))
        } else {
            "250 ".plus(getString(R.string.meters))
        }
    }

    /**
     * These labels match position 3 of the table in getDistanceSliderText, 3200 feet or 1000
     * meters.
     */
    override fun getSliderMaxText(): String {
        val useImperialUnits = (requireContext().applicationContext as Application)
            .get<Preferences>()
            .useImperialUnits
        return if (useImperialUnits) {
            "3200 ".plus(getString(R.string.feet))
        } else {
            "1000 ".plus(getString(R.string.meters))
        }
    }

    override fun getDistanceSliderText(position: Int): String {
        return StringBuilder().apply {
            // Uses Locale.ENGLISH so the prefix format does not depend on the device locale, while
            // the word itself still comes from localized resources.
            append(String.format(Locale.ENGLISH, "%s: ", getString(R.string.selected)))

            val useImperialUnits = (requireContext().applicationContext as Application)
                .get<Preferences>()
                .useImperialUnits

            // Each step adds 800 feet or 250 meters. For example, position 2 with imperial units
            // gives 2400 and the text "Selected: 2400 feet".
            val selectedDistance = if (useImperialUnits) {
                // Any position outside 0 to 4, including a negative one, falls to else and shows
                // the top value.
                when (position) {
                    0 -> 800
                    1 -> 1600
                    2 -> 2400
                    3 -> 3200
                    4 -> 4000
                    else -> 4000
                }
            } else {
                when (position) {
                    0 -> 250
                    1 -> 500
                    2 -> 750
                    3 -> 1000
                    4 -> 1250
                    else -> 1250
                }
            }

            append(selectedDistance.toString())

            if (useImperialUnits) {
                append(String.format(Locale.ENGLISH, " %s", getString(R.string.feet)))

            } else {
                append(String.format(Locale.ENGLISH, " %s", getString(R.string.meters)))
            }

        }.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated, so the view already exists when tracking starts.
        startScreenViewObserver("FragmentSettingsPoiTypeRedLightCamera", this)

        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    override fun navigateToVoiceAlarmDestination() {
        // Passes the same POI type this screen received, so the voice-alarm screen configures the
        // same alarm.
        val dest = FragmentSettingsPoiTypeRedLightCameraDirections
            .navigateToFragmentSettingsPoiVoiceAlarmDest(getPoiTypeArgument())
        NavHostFragment.findNavController(this).navigateWithAnim(dest)
    }
}
