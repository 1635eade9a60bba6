/*
 * Converts routing-model distances, durations and steps into Android for Cars App Library
 * navigation models. estimateBuilder combines unitDistance and arrivalDate into a
 * TravelEstimate.Builder, and stepBuilder turns a NavigationStep into a Step.Builder with a
 * Maneuver and an icon. The distance unit follows the imperial setting, which is read from the
 * application's Koin-provided Preferences on every call.
 */
package com.solnoria.auto.navigation

import android.app.Application
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.car.app.model.DateTimeWithZone
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.TravelEstimate
import androidx.core.graphics.drawable.IconCompat
import com.solnoria.auto.getAndroidAutoManeuverType
import com.solnoria.auto.getIconResId
import com.solnoria.routing.models.NavigationManeuver
import com.solnoria.routing.models.NavigationStep
import com.solnoria.utility.Preferences
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.ceil
import org.koin.android.ext.android.get

class CarNavigationBuilderHelper(private val carContext: CarContext) {

    fun estimateBuilder(remainingDistance: Double, remainingTime: Double): TravelEstimate.Builder {
        return TravelEstimate.Builder(
            unitDistance(remainingDistance),
            arrivalDate(remainingTime)
        )
    }

    /**
     * Arrival is the current time plus remainingTime in seconds, so 90.5 becomes 90500 ms. The
     * zone offset, converted to seconds, and the short zone name with its daylight-saving status
     * are both taken at that arrival instant, not at the current time.
     */
    fun arrivalDate(remainingTime: Double): DateTimeWithZone {
        val calendar = Calendar.getInstance(carContext.resources.configuration.locale)
        val timeZone = calendar.timeZone

        return DateTimeWithZone.create(
            calendar.timeInMillis + (remainingTime * 1000).toLong(),
            timeZone.getOffset(calendar.timeInMillis + (remainingTime * 1000).toLong()) / 1000,
            timeZone.getDisplayName(
                timeZone.inDaylightTime(
                    Date(calendar.timeInMillis + (remainingTime * 1000).toLong())
                ),
                TimeZone.SHORT
            )
        )
    }

    /**
     * Input is in meters. With imperial units, 5000 gives about 3.11 miles and anything up to 161
     * shows as 0.1 mile. With metric units, 1500 gives 1.5 km, while 320 rounds up to the next 50:
     * ceil(6.4) * 50 = 350 m.
     */
    fun unitDistance(remainingDistance: Double): Distance {
        val preferences: Preferences = (carContext.applicationContext as Application).get()
        if (preferences.useImperialUnits) {
            var unitDistance = remainingDistance
            // Short distances are shown as a tenth of a mile
            return if (unitDistance > 161) {
                Distance.create(unitDistance * 0.0006213712, Distance.UNIT_MILES);
            } else {
                Distance.create(0.1, Distance.UNIT_MILES);
            }
        } else {
            return if (remainingDistance >= 1000)
                Distance.create(remainingDistance / 1000, Distance.UNIT_KILOMETERS)
            else
                Distance.create(ceil(remainingDistance / 50.0) * 50, Distance.UNIT_METERS)
        }
    }

    /**
     * When the displayed distance is over 2000 and a road name exists, the cue shows just the road
     * name; for example, 2500 gives the road name. At 2000 or closer, or when the road name is
     * blank, the cue uses the full instructions.
     */
    fun stepBuilder(step: NavigationStep, displayedDistance: Double): Step.Builder {
        val isInstructionBlank = step.roadName.isBlank()
        val maneuverType = step.maneuver.getAndroidAutoManeuverType()
        val stepShortInstructions = if (displayedDistance > 2000 && !isInstructionBlank) {
            step.roadName
        } else {
            step.instructions
        }

        val stepBuilder = Step.Builder(stepShortInstructions)

        if (!isInstructionBlank) {
            stepBuilder.setRoad(step.roadName)
        }

        val maneuverBuilder = Maneuver.Builder(maneuverType)

        when (val info = step.maneuver.info) {
            is NavigationManeuver.Info.BasicInfo -> Unit

            is NavigationManeuver.Info.RoundaboutInfo -> {
                if (isValidTypeWithExitAngle(maneuverType)) {
                    // The exit angle is clamped to 1..360, so 0 becomes 1. The exit number is set
                    // only when it is at least 1.
                    maneuverBuilder.setRoundaboutExitAngle(info.exitAngle.coerceIn(1..360))
                }

                if (info.exitNumber >= 1) {
                    maneuverBuilder.setRoundaboutExitNumber(info.exitNumber)
                }
            }
        }

        // The icon resource comes from the maneuver through getIconResId and is loaded through
        // carContext.
        val maneuverIcon = CarIcon.Builder(IconCompat.createWithResource(carContext, step.maneuver.getIconResId()))
            .build()

        maneuverBuilder.setIcon(maneuverIcon)

        stepBuilder.setManeuver(maneuverBuilder.build())

        return stepBuilder
    }

    // Roundabout maneuver types that carry an exit angle
    private fun isValidTypeWithExitAngle(type: Int): Boolean {
        return type == 33 || type == 35
    }

    companion object
}
