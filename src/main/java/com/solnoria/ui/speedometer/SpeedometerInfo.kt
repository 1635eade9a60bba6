/*
 * Builds the strings a speedometer displays from a location fix and optional speed limits. Each
 * raw number is wrapped in a SpeedViewModel with the context to get rounded integers. The current
 * speed shows as "- -" when the fix is too inaccurate or out of range. The advisory limit appears
 * only when its alarm preference is enabled and the posted limit allows it.
 */
package com.solnoria.ui.speedometer

import android.app.Application
import android.content.Context
import android.location.Location
import com.solnoria.utility.Preferences
import com.solnoria.utility.SpeedViewModel
import java.util.Locale
import org.koin.android.ext.android.getKoin

data class SpeedometerInfo(
    val speed: String,
    val speedLimit: String?,
    val isSpeeding: Boolean,
    val advisorySpeedLimit: String?
) {
    companion object {
        /**
         * For example, a ceiling speed of 1000 is rejected even though its rounded value could
         * still be 999.
         */
        private fun determineInvalidSpeed(location: Location, speedViewModel: SpeedViewModel) = when {
            location.accuracy > 100 -> true
            speedViewModel.speedIntegerCeil < 0 -> true
            speedViewModel.speedIntegerCeil > 999 -> true
            else -> false
        }

        private fun getSpeedString(location: Location, speedViewModel: SpeedViewModel) =
            if (determineInvalidSpeed(location, speedViewModel)) {
                "- -"
            } else {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                String.format(Locale.ENGLISH, "%d", speedViewModel.speedIntegerRound)
            }

        fun createSpeedometerInfo(
            location: Location,
            speedLimit: Double?,
            advisorySpeedLimit: Double?,
            context: Context,
            isSpeeding: Boolean
        ): SpeedometerInfo {
                val speed: String = getSpeedString(location, SpeedViewModel(context, location.speed.toDouble()))
                // A null limit stays null, so no limit is shown.
                val speedLimitString: String? = speedLimit?.let { SpeedViewModel(context, it).speedIntegerRound.toString() }
                // Requires the application context to be an Application with Koin already started.
                val preferences: Preferences = (context.applicationContext as Application).getKoin().get()
                // Compares raw values: with speedLimit 30.0 and location.speed 20.0 the advisory
                // shows, but with a speed of 35.0 it is null.
                val advisorySpeedLimitString: String? =
                    if (
                        preferences.advisorySpeedLimitAlarmSetting.isEnabled &&
                        advisorySpeedLimit != null &&
                        (speedLimit == null || speedLimit > location.speed.toDouble())
                    ) SpeedViewModel(context, advisorySpeedLimit).speedIntegerRound.toString()
                    else null
            // isSpeeding is passed through from the caller, not computed here.
            return SpeedometerInfo(speed, speedLimitString, isSpeeding, advisorySpeedLimitString)
        }
    }
}
