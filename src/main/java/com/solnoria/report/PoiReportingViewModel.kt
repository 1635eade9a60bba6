/*
 * Connects map POI types to the kinds of POI a user can report, and gives each reportable kind its
 * icon and label resources for the reporting screen. Instances can only be made through the
 * companion's invoke operator, which refuses UNDEFINED, so a view model never wraps UNDEFINED. The
 * companion also holds the rules for reporting: which kinds feature toggles block, which map POIs
 * can be confirmed, and which kinds offer a road side choice. reportablePoiFor is the one
 * conversion from PoiType, and it maps most types to UNDEFINED.
 */
package com.solnoria.report

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.solnoria.CarUtils
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.communication.ReportablePoi
import com.solnoria.communication.ReportablePoi.*
import com.solnoria.geospatial.types.poi.PoiType
import kotlin.jvm.JvmStatic

/**
 * The private constructor makes callers go through the companion's invoke overloads, which filter
 * out UNDEFINED.
 */
internal class PoiReportingViewModel private constructor(
    val reportablePoi: ReportablePoi
) {
    /**
     * Throws IllegalStateException for SLOW_MOVING_TRAFFIC, since invoke still lets that value
     * through. The UNDEFINED branch is never reached through invoke.
     */
    @get:DrawableRes
    val iconResource: Int
        get() {
            return when (reportablePoi) {
                MOBILE_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speed_camera_mobile
                FIXED_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speedcamera_fixed
                DANGER -> R.drawable.ic_alarm_guide_unknown_incident
                ACCIDENT -> R.drawable.ic_alarm_guide_accident
                CAR_ON_SHOULDER -> R.drawable.ic_alarm_guide_car_on_shoulder
                CONGESTION -> R.drawable.ic_alarm_guide_congestion
                SPEED_LIMIT_ERROR -> R.drawable.ic_speed_limit_error
                ANIMAL_NEARBY -> R.drawable.ic_alarm_guide_animals_nearby
                SLOW_MOVING_TRAFFIC -> error("No support for SLOW_MOVING_TRAFFIC")
                UNDEFINED -> error("No support for undefined")
            }
        }

    /**
     * Follows the same rules as iconResource: SLOW_MOVING_TRAFFIC throws here too.
     */
    @get:StringRes
    val stringResource: Int
        get() {
            return when (reportablePoi) {
                MOBILE_SPEED_CAMERA -> R.string.speed_camera_mobile
                FIXED_SPEED_CAMERA -> R.string.speed_camera_fixed
                DANGER -> R.string.danger
                ACCIDENT -> R.string.accident
                CAR_ON_SHOULDER -> R.string.car_on_shoulder
                CONGESTION -> R.string.congestion
                SPEED_LIMIT_ERROR -> R.string.speed_limit_error
                ANIMAL_NEARBY -> R.string.animal_nearby
                SLOW_MOVING_TRAFFIC -> error("No support for SLOW_MOVING_TRAFFIC")
                UNDEFINED -> error("No support for undefined")
            }
        }

    internal companion object {
        /**
         * Converts through reportablePoiFor first. For example, PoiType.CONGESTION becomes
         * UNDEFINED, so this returns null even though CONGESTION has resources.
         */
        fun invoke(poi: PoiType): PoiReportingViewModel? {
            return invoke(reportablePoi = reportablePoiFor(poi))
        }

        /**
         * Each call rebuilds the set from the current toggle values. For example, with the speed
         * limit toggle on but on an automotive build, SPEED_LIMIT_ERROR is still added.
         */
        fun disallowedReportablePois(featureToggleRouter: FeatureToggleRouter): Set<ReportablePoi> {
            return buildSet {
                val isMapChangeTrackingEnabledAndNotAuto =
                    featureToggleRouter.isReportMapChangeForSpeedLimitEnabled && !CarUtils.isAutomotive
                if (!isMapChangeTrackingEnabledAndNotAuto) {
                    add(SPEED_LIMIT_ERROR)
                }

                if (!featureToggleRouter.isAnimalNearbyEnabled) {
                    add(ANIMAL_NEARBY)
                }
            }
        }

        /**
         * The getter builds a new list on each access, in the order shown. FIXED_SPEED_CAMERA,
         * CONGESTION and SLOW_MOVING_TRAFFIC are left out.
         */
        val DEFAULT_SUPPORTED_POIS: List<ReportablePoi>
            get() = listOf(
                MOBILE_SPEED_CAMERA,
                DANGER,
                CAR_ON_SHOULDER,
                ACCIDENT,
                SPEED_LIMIT_ERROR,
                ANIMAL_NEARBY,
            )

        /**
         * As an operator, this lets callers write PoiReportingViewModel(x) even though the
         * constructor is private. It returns null only for UNDEFINED.
         */
        operator fun invoke(reportablePoi: ReportablePoi): PoiReportingViewModel? {
            return if (reportablePoi == UNDEFINED) {
                null
            } else {
                PoiReportingViewModel(reportablePoi)
            }
        }

        /**
         * Exposed as a static method for Java callers. Returns false for FIXED_SPEED_CAMERA and
         * for every PoiType that maps to UNDEFINED, such as PoiType.ROAD_WORK.
         */
        @JvmStatic
        fun isConfirmable(poi: PoiType): Boolean {
            val reportablePoi = reportablePoiFor(poi)
            return reportablePoi != UNDEFINED && reportablePoi != FIXED_SPEED_CAMERA
        }

        /**
         * This when has no else branch, so a new ReportablePoi value will not compile until it is
         * sorted into one of the two groups.
         */
        fun isPoiEligibleForRoadSideChoice(reportablePoi: ReportablePoi): Boolean = when (reportablePoi) {
            ACCIDENT,
            CAR_ON_SHOULDER,
            CONGESTION,
            DANGER,
            ANIMAL_NEARBY,
                -> true
            UNDEFINED,
            MOBILE_SPEED_CAMERA,
            FIXED_SPEED_CAMERA,
            SPEED_LIMIT_ERROR,
            SLOW_MOVING_TRAFFIC,
                -> false
        }

        /**
         * Only five PoiTypes map to a defined kind. PoiType.ANIMAL_NEARBY and PoiType.CONGESTION
         * both map to UNDEFINED, even though reportable kinds with those names exist. There is no
         * else branch, so a new PoiType breaks compilation here.
         */
        fun reportablePoiFor(poi: PoiType): ReportablePoi {
            return when (poi) {
                PoiType.MOBILE_SPEED_CAMERA -> MOBILE_SPEED_CAMERA
                PoiType.FIXED_SPEED_CAMERA -> FIXED_SPEED_CAMERA
                PoiType.DANGER -> DANGER
                PoiType.CAR_ON_SHOULDER -> CAR_ON_SHOULDER
                PoiType.ACCIDENT -> ACCIDENT
                PoiType.CONGESTION -> UNDEFINED
                PoiType.ANIMAL_NEARBY,
                PoiType.UNKNOWN,
                PoiType.LAW_ENFORCEMENT,
                PoiType.CAMERA,
                PoiType.AVERAGE_SPEED_CAMERA,
                PoiType.TRAFFIC_LIGHT_CAMERA,
                PoiType.SPEED_AND_RED_LIGHT_CAMERA,
                PoiType.HELICOPTER_SPEED_CAMERA,
                PoiType.SPOT_CHECK,
                PoiType.SCHOOL_ROAD,
                PoiType.DELAY,
                PoiType.ROAD_WORK,
                PoiType.ROAD,
                PoiType.ROAD_WORK_BLOCKED,
                PoiType.DISTANCE_CONTROL_CAMERA,
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD,
                PoiType.SPEED_LIMIT_CHANGE,
                PoiType.EMERGENCY_VEHICLE,
                PoiType.UNRECOGNIZED,
                    -> UNDEFINED
            }
        }
    }
}
