/*
 * Converts routing steps and progress into Android for Cars models. stepBuilder turns a
 * NavigationStep into a Step with its maneuver, roundabout data and icon. estimateBuilder pairs a
 * unit-converted distance with an arrival time. unitDistance reads the imperial-units setting from
 * Koin on every call, and arrivalDate adds the remaining seconds to the current clock.
 */
package com.solnoria.auto.navigation

import android.app.Application
import android.content.Context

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

import org.koin.android.ext.android.getKoin

class CarAppModelsHelper(
    val carContext: CarContext,
) {

    companion object {
        /**
         * This is miles per meter, so 1609 m times this is about 1.0 mile.
         */
        const val FROM_METERS_TO_MILES_MULTIPLIER_VALUE = 0.0006213712
    }

    fun stepBuilder(step: NavigationStep, distance: Double): Step.Builder {
        val isRoadNameAvailable = step.roadName.isNotBlank()
        val androidAutoManeuverType = step.maneuver.getAndroidAutoManeuverType()

        // Beyond 2 km, a known road name replaces the instruction text. At exactly 2000 m or
        // below, or when the road name is blank, the instructions are shown.
        val stepDisplayText = when {
            distance > 2_000 && isRoadNameAvailable -> {
                step.roadName
            }
            else -> step.instructions
        }

        return Step.Builder(stepDisplayText).apply {
            if (isRoadNameAvailable) {
                setRoad(step.roadName)
            }

            setManeuver(
                Maneuver.Builder(androidAutoManeuverType).apply {
                    val info = step.maneuver.info
                    when (info) {
                        is NavigationManeuver.Info.BasicInfo -> {
                            // no additional infos
                        }
                        is NavigationManeuver.Info.RoundaboutInfo -> {
                            if (androidAutoManeuverType.isValidTypeWithExitAngle()) {
                                setRoundaboutExitAngle(
                                    info.exitAngle.coerceIn(1..360),
                                )
                            }
                            // Exit numbers below 1 are left unset.
                            if (info.exitNumber >= 1) {
                                setRoundaboutExitNumber(info.exitNumber)
                            }
                        }
                    }

                    val concreteContext: Context = carContext
                    setIcon(
                        CarIcon.Builder(
                            IconCompat.createWithResource(
                                concreteContext,
                                step.maneuver.getIconResId(),
                            ),
                        ).build(),
                    )
                }.build(),
            )
        }
    }

    fun arrivalDate(remainingTime: Double): DateTimeWithZone {
        val calendar = Calendar.getInstance(carContext.resources.configuration.locale)
        val timeZone: TimeZone = calendar.timeZone

        // remainingTime is in seconds, so 90.5 becomes 90500 ms added to the current time.
        val timeInMillis = calendar.timeInMillis + (remainingTime * 1000).toLong()
        return DateTimeWithZone.create(
            timeInMillis,
            timeZone.getOffset(timeInMillis) / 1000,
            timeZone.getDisplayName(timeZone.inDaylightTime(Date(timeInMillis)), TimeZone.SHORT),
        )
    }

    fun unitDistance(remainingDistance: Double): Distance {
        val concreteContext: Context = carContext
        // The application context must be an Application, or the cast throws. Preferences is
        // looked up in Koin's root scope on each call.
        val koinPreferences = (concreteContext.applicationContext as Application).getKoin().rootScope.get<Preferences>()

        return if (koinPreferences.useImperialUnits) {
            // distances up to 161 m are shown as 0.1 miles
            val currentDistanceWithMultiplier = remainingDistance
            Distance.create(
                if (currentDistanceWithMultiplier > 161.0f) {
                    // For example, 500 m becomes about 0.31 miles.
                    currentDistanceWithMultiplier * FROM_METERS_TO_MILES_MULTIPLIER_VALUE
                } else {
                    0.1
                },
                Distance.UNIT_MILES,
            )
        } else {
            when {
                // For example, 1500 m gives 1.5 km. Below 1000 m the value rounds up to the next
                // 50 m, so 120 m gives 150 m and 999 m gives 1000 m, still in meters.
                remainingDistance >= 1000.0f ->
                    Distance.create(remainingDistance / 1000, Distance.UNIT_KILOMETERS)

                else ->
                    Distance.create(
                        ceil(remainingDistance / 50) * 50,
                        Distance.UNIT_METERS,
                    )
            }
        }
    }

    fun estimateBuilder(
        remainingDistance: Double,
        remainingTime: Double,
    ): TravelEstimate.Builder {
        // The arrival time is worked out when this builder is made, from the current clock.
        return TravelEstimate.Builder(
            unitDistance(remainingDistance),
            arrivalDate(
                remainingTime,
            ),
        )
    }

    // maneuver types that accept a roundabout exit angle
    private fun Int.isValidTypeWithExitAngle(): Boolean {
        return this == 33 ||
            this == 35
    }
}
