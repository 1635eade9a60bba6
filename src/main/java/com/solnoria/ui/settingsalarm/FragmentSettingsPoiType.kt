/*
 * Gives the POI type settings base its poiType from navigation arguments, and navigates to the
 * voice alarm destination with that same value.
 */
package com.solnoria.ui.settingsalarm

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.solnoria.ext.navigateWithAnim

class FragmentSettingsPoiType : FragmentSettingsPoiTypeBase() {

    /**
     * navArgs reads the arguments lazily on first access.
     */
    private val fragmentArgs: FragmentSettingsPoiTypeArgs by navArgs()

    override fun getPoiTypeArgument(): Int = fragmentArgs.poiType

    override fun navigateToVoiceAlarmDestination() {
        NavHostFragment.findNavController(this).navigateWithAnim(
            FragmentSettingsPoiTypeDirections.navigateToFragmentSettingsPoiVoiceAlarmDest(getPoiTypeArgument())
        )
    }
}
