/*
 * Configures FragmentSettingsPoiTypeBase with this destination's own navigation arguments. It
 * supplies the POI type number to the base. When navigateToVoiceAlarmDestination is called, it
 * navigates with an animation to the voice alarm screen and passes the same number on, so that
 * screen resolves the same PoiType.
 */
package com.solnoria.ui.settingsalarm

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solnoria.ext.navigateWithAnim
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker

class FragmentSettingsPoiTypeZone :
    FragmentSettingsPoiTypeBase(),
    ScreenViewTracker by Tracker {
    private val fragmentArgs by navArgs<FragmentSettingsPoiTypeZoneArgs>()

    override fun getPoiTypeArgument(): Int =
        fragmentArgs.poiType

    override fun navigateToVoiceAlarmDestination() {
        val action =
            FragmentSettingsPoiTypeDirections.navigateToFragmentSettingsPoiVoiceAlarmDest(
                getPoiTypeArgument()
            )
        findNavController().navigateWithAnim(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startScreenViewObserver(
            screenViewName = "FragmentSettingsPoiTypeZone", fragment = this
        )
        startPhoneOrientationObserver(resources.configuration.orientation, fragment = this)
    }
}
