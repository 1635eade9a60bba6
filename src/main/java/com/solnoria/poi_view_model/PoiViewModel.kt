/*
 * Maps each PoiType to the logging key, drawables and strings the UI shows for it, and to the
 * detector type and banner slots it uses. The companion functions are stateless lookups, each an
 * exhaustive when over PoiType, so adding an enum value fails to compile until every table handles
 * it. An instance holds one type, taken directly or from a Poi, and its getters pass that type to
 * the companion lookups. Only poiType and poiDetectorType treat the combined speed and red light
 * camera as a fixed speed camera. Types with no mapping yield 0, or null for the subtext.
 */
package com.solnoria.poi_view_model

import com.solnoria.R
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_detector.PoiDetectorType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Holds only the PoiType and no mutable state, so each getter recomputes its result on every read
 * and repeated reads give the same answer.
 */
open class PoiViewModel(
    private val _poiType: PoiType
) : KoinComponent {

    /**
     * Keeps only the Poi's type and stores nothing else from it, so two Pois of the same type give
     * view models with identical output.
     */
    constructor(poi: Poi) : this(
        _poiType = poi.type
    )

    companion object {
        // Returns a camelCase key per type for logging. The keys are written out by hand, so some
        // differ from the enum names: TRAFFIC_LIGHT_CAMERA logs as "redLightCamera" and ROAD_WORK
        // as "roadworks". Every type, including UNKNOWN and UNRECOGNIZED, gets a non-empty key.
        fun getLoggingName(poiType: PoiType): String {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> "fixedSpeedCamera"
                PoiType.MOBILE_SPEED_CAMERA -> "mobileSpeedCamera"
                PoiType.AVERAGE_SPEED_CAMERA -> "averageSpeedCamera"
                PoiType.TRAFFIC_LIGHT_CAMERA -> "redLightCamera"
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> "speedAndRedLightCamera"
                PoiType.CONGESTION -> "congestion"
                PoiType.ACCIDENT -> "accident"
                PoiType.CAR_ON_SHOULDER -> "carOnShoulder"
                PoiType.ROAD_WORK -> "roadworks"
                PoiType.ROAD_WORK_BLOCKED -> "roadworksBlocked"
                PoiType.SCHOOL_ROAD -> "schoolRoad"
                PoiType.ANIMAL_NEARBY -> "animalNearby"
                PoiType.UNRECOGNIZED -> "unrecognized"
                PoiType.UNKNOWN -> "unknown"
                PoiType.CAMERA -> "camera"
                PoiType.LAW_ENFORCEMENT -> "lawEnforcement"
                PoiType.DELAY -> "delay"
                PoiType.HELICOPTER_SPEED_CAMERA -> "helicopterSpeedCamera"
                PoiType.SPOT_CHECK -> "spotCheck"
                PoiType.DANGER -> "danger"
                PoiType.DISTANCE_CONTROL_CAMERA -> "distanceControl"
                PoiType.SPEED_LIMITED_ROAD -> "speedLimitedRoad"
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> "advisorySpeedLimitedRoad"
                PoiType.SPEED_LIMIT_CHANGE -> "speedLimitChange"
                PoiType.ROAD -> "road"
                PoiType.EMERGENCY_VEHICLE -> "emergencyVehicle"
            }
        }

        // Drawable for the pin drawn on the map. Several types share one drawable, such as
        // TRAFFIC_LIGHT_CAMERA and SPEED_AND_RED_LIGHT_CAMERA, and SCHOOL_ROAD reuses its menu
        // item drawable here.
        fun getMapImageResourceIdentifier(poiType: PoiType): Int {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> R.drawable.ic_poi_pin_camera_fixed
                PoiType.MOBILE_SPEED_CAMERA -> R.drawable.ic_poi_pin_camera_mobile
                PoiType.AVERAGE_SPEED_CAMERA -> R.drawable.ic_poi_pin_average_speed_camera
                PoiType.TRAFFIC_LIGHT_CAMERA -> R.drawable.ic_poi_pin_camera_red_light
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.drawable.ic_poi_pin_camera_red_light
                PoiType.CONGESTION -> R.drawable.ic_poi_pin_congestion
                PoiType.ACCIDENT -> R.drawable.ic_poi_pin_accident
                PoiType.CAR_ON_SHOULDER -> R.drawable.ic_poi_pin_car_on_shoulder
                PoiType.ROAD_WORK -> R.drawable.ic_poi_pin_road_work
                PoiType.ROAD_WORK_BLOCKED -> R.drawable.ic_poi_pin_road_work_blocked
                PoiType.SCHOOL_ROAD -> R.drawable.menu_item_school_road
                PoiType.ANIMAL_NEARBY -> R.drawable.ic_poi_pin_animals_nearby
                // These five types have no drawable and return 0. Android never assigns 0 as a
                // resource ID, so callers have to treat 0 as no image before loading anything.
                PoiType.UNRECOGNIZED,
                PoiType.UNKNOWN,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY -> 0
                PoiType.HELICOPTER_SPEED_CAMERA -> R.drawable.ic_poi_pin_camera_helicopter
                PoiType.SPOT_CHECK -> R.drawable.ic_poi_pin_spot_check
                PoiType.DANGER -> R.drawable.ic_poi_pin_unknown_incident
                PoiType.DISTANCE_CONTROL_CAMERA -> R.drawable.ic_poi_pin_distance_between_cars
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> R.drawable.ic_alarm_guide_speeding
                PoiType.SPEED_LIMIT_CHANGE -> R.drawable.ic_speeding_alert_badge
                PoiType.ROAD -> R.drawable.ic_road
                PoiType.EMERGENCY_VEHICLE -> R.drawable.ic_poi_pin_emergency_vehicle
            }
        }

        // Drawable for menu and list items. darkMode is read only by ACCIDENT, CAR_ON_SHOULDER,
        // SPOT_CHECK and DISTANCE_CONTROL_CAMERA. For example, (ACCIDENT, true) gives
        // menu_item_accident_dark, while (CONGESTION, true) and (CONGESTION, false) both give
        // menu_item_congestion.
        fun getNewImageResourceIdentifier(poiType: PoiType, darkMode: Boolean): Int {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> R.drawable.menu_item_fixed_speed_camera
                PoiType.MOBILE_SPEED_CAMERA -> R.drawable.menu_item_mobile_speed_camera
                PoiType.AVERAGE_SPEED_CAMERA -> R.drawable.menu_item_average_speed_camera
                PoiType.TRAFFIC_LIGHT_CAMERA -> R.drawable.menu_item_traffic_light_camera
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.drawable.menu_item_traffic_light_camera
                PoiType.CONGESTION -> R.drawable.menu_item_congestion
                PoiType.ACCIDENT -> if (darkMode) R.drawable.menu_item_accident_dark else R.drawable.menu_item_accident_light
                PoiType.CAR_ON_SHOULDER -> if (darkMode) R.drawable.menu_item_car_on_shoulder_dark else R.drawable.menu_item_car_on_shoulder_light
                PoiType.ROAD_WORK -> R.drawable.ic_alarm_guide_road_work
                PoiType.ROAD_WORK_BLOCKED -> R.drawable.ic_alarm_guide_road_work_blocked
                PoiType.SCHOOL_ROAD -> R.drawable.menu_item_school_road
                PoiType.ANIMAL_NEARBY -> R.drawable.menu_item_animal_nearby
                // The same five types return the same 0 result as in the map lookup.
                PoiType.UNRECOGNIZED,
                PoiType.UNKNOWN,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY -> 0
                PoiType.HELICOPTER_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speedcamera_helicopter
                PoiType.SPOT_CHECK -> if (darkMode) R.drawable.menu_item_spot_check_dark else R.drawable.menu_item_spot_check_light
                PoiType.DANGER -> R.drawable.menu_item_danger
                PoiType.DISTANCE_CONTROL_CAMERA -> if (darkMode) R.drawable.menu_item_distance_control_camera_dark else R.drawable.menu_item_distance_control_camera_light
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> R.drawable.menu_item_speed_assistant
                PoiType.SPEED_LIMIT_CHANGE -> R.drawable.ic_speeding_alert_badge
                PoiType.ROAD -> R.drawable.ic_speeding_alert_badge
                PoiType.EMERGENCY_VEHICLE -> R.drawable.ic_alarm_guide_emergency_vehicle
            }
        }

        // Round drawable used for the alarm guide images. As in the menu lookup,
        // SPEED_LIMIT_CHANGE and ROAD both resolve to the speeding alert badge.
        fun getRoundImageResourceIdentifier(poiType: PoiType): Int {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speedcamera_fixed
                PoiType.MOBILE_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speed_camera_mobile
                PoiType.AVERAGE_SPEED_CAMERA -> R.drawable.ic_alarm_guide_average_speed_camera
                PoiType.TRAFFIC_LIGHT_CAMERA -> R.drawable.ic_alarm_guide_red_alert
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.drawable.ic_alarm_guide_red_alert
                PoiType.CONGESTION -> R.drawable.ic_alarm_guide_congestion
                PoiType.ACCIDENT -> R.drawable.ic_alarm_guide_accident
                PoiType.CAR_ON_SHOULDER -> R.drawable.ic_alarm_guide_car_on_shoulder
                PoiType.ROAD_WORK -> R.drawable.ic_alarm_guide_road_work
                PoiType.ROAD_WORK_BLOCKED -> R.drawable.ic_alarm_guide_road_work_blocked
                PoiType.SCHOOL_ROAD -> R.drawable.ic_alarm_guide_school_road
                PoiType.ANIMAL_NEARBY -> R.drawable.ic_alarm_guide_animals_nearby
                PoiType.UNRECOGNIZED,
                PoiType.UNKNOWN,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY -> 0
                PoiType.HELICOPTER_SPEED_CAMERA -> R.drawable.ic_alarm_guide_speedcamera_helicopter
                PoiType.SPOT_CHECK -> R.drawable.ic_alarm_guide_spot_check
                PoiType.DANGER -> R.drawable.ic_alarm_guide_unknown_incident
                PoiType.DISTANCE_CONTROL_CAMERA -> R.drawable.ic_alarm_guide_distance_between_cars
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> R.drawable.ic_alarm_guide_speeding
                PoiType.SPEED_LIMIT_CHANGE -> R.drawable.ic_speeding_alert_badge
                PoiType.ROAD -> R.drawable.ic_speeding_alert_badge
                PoiType.EMERGENCY_VEHICLE -> R.drawable.ic_alarm_guide_emergency_vehicle
            }
        }

        // Title string resource, which is also 0 for the five unmapped types. Both speed-limited
        // road variants share speed_assistant, and ROAD resolves to current_route.
        fun getStringResourceIdentifier(poiType: PoiType): Int {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> R.string.speed_camera_fixed
                PoiType.MOBILE_SPEED_CAMERA -> R.string.speed_camera_mobile
                PoiType.AVERAGE_SPEED_CAMERA -> R.string.average_speed_camera
                PoiType.TRAFFIC_LIGHT_CAMERA -> R.string.traffic_light_camera
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.string.speed_and_red_light_camera
                PoiType.CONGESTION -> R.string.congestion
                PoiType.ACCIDENT -> R.string.accident
                PoiType.CAR_ON_SHOULDER -> R.string.car_on_shoulder
                PoiType.ROAD_WORK -> R.string.road_work
                PoiType.ROAD_WORK_BLOCKED -> R.string.road_work_blocked
                PoiType.SCHOOL_ROAD -> R.string.school_road
                PoiType.ANIMAL_NEARBY -> R.string.animal_nearby
                PoiType.UNRECOGNIZED,
                PoiType.UNKNOWN,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY -> 0
                PoiType.HELICOPTER_SPEED_CAMERA -> R.string.speed_camera_helicopter
                PoiType.SPOT_CHECK -> R.string.spot_check
                PoiType.DANGER -> R.string.danger
                PoiType.DISTANCE_CONTROL_CAMERA -> R.string.distance_control
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> R.string.speed_assistant
                PoiType.SPEED_LIMIT_CHANGE -> R.string.upcoming_speedlimit
                PoiType.ROAD -> R.string.current_route
                PoiType.EMERGENCY_VEHICLE -> R.string.emergency
            }
        }

        // Unlike the other lookups, this one signals missing text with null instead of 0, and more
        // types get it. ROAD_WORK, ROAD_WORK_BLOCKED, SPEED_LIMIT_CHANGE, EMERGENCY_VEHICLE,
        // HELICOPTER_SPEED_CAMERA and ROAD have a title but no subtext.
        fun getSubtextResourceIdentifier(poiType: PoiType): Int? {
            return when (poiType) {
                PoiType.FIXED_SPEED_CAMERA -> R.string.speed_camera_fixed_subtext
                PoiType.MOBILE_SPEED_CAMERA -> R.string.speed_camera_mobile_subtext
                PoiType.AVERAGE_SPEED_CAMERA -> R.string.average_speed_subtext
                PoiType.TRAFFIC_LIGHT_CAMERA -> R.string.traffic_light_camera_subtext
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.string.traffic_light_camera_subtext
                PoiType.CONGESTION -> R.string.congestion_subtext
                PoiType.ACCIDENT -> R.string.accident_subtext
                PoiType.CAR_ON_SHOULDER -> R.string.car_on_shoulder_subtext
                PoiType.ANIMAL_NEARBY -> R.string.animal_nearby_settings
                PoiType.SPOT_CHECK -> R.string.spot_check_subtext
                PoiType.DANGER -> R.string.danger_subtext
                PoiType.DISTANCE_CONTROL_CAMERA -> R.string.distance_control_subtext
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> R.string.speed_assistant_subtext
                PoiType.SCHOOL_ROAD -> R.string.school_road_subtext
                PoiType.ROAD_WORK,
                PoiType.ROAD_WORK_BLOCKED,
                PoiType.SPEED_LIMIT_CHANGE,
                PoiType.EMERGENCY_VEHICLE,
                PoiType.HELICOPTER_SPEED_CAMERA,
                PoiType.UNRECOGNIZED,
                PoiType.UNKNOWN,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY,
                PoiType.ROAD -> null
            }
        }

    }

    // Combined speed and red light cameras are reported as fixed speed cameras
    val poiType: PoiType
        get() {
            // The if yields null only for the combined camera, and the elvis operator then
            // replaces it; every other type passes through unchanged. The instance resource
            // getters below read _poiType instead, so a combined camera keeps its own title string
            // while reporting FIXED_SPEED_CAMERA here.
            return if (_poiType == PoiType.SPEED_AND_RED_LIGHT_CAMERA) {
                null
            } else {
                _poiType
            } ?: PoiType.FIXED_SPEED_CAMERA
        }

    /**
     * Passes the stored type, not poiType, so the combined camera gets
     * menu_item_traffic_light_camera rather than the fixed camera drawable.
     */
    fun getNewImageResourceIdentifier(darkMode: Boolean): Int {
        return getNewImageResourceIdentifier(_poiType, darkMode)
    }

    /**
     * Recomputed on each read from _poiType and 0 for unmapped types.
     */
    val roundImageResourceIdentifier: Int get() {
        return getRoundImageResourceIdentifier(_poiType)
    }

    /**
     * Title resource for _poiType. SPEED_AND_RED_LIGHT_CAMERA gives speed_and_red_light_camera
     * here, even though poiType reports FIXED_SPEED_CAMERA.
     */
    val stringResourceIdentifier: Int get() {
        return getStringResourceIdentifier(_poiType)
    }

    /**
     * Null when the type has no subtext; the companion lookup lists which types these are.
     */
    fun getSubtextResourceIdentifier(): Int? {
        return getSubtextResourceIdentifier(_poiType)
    }

    val poiDetectorType: PoiDetectorType
        get() {
            // Switches on poiType, so the combined camera arrives already remapped and resolves
            // through the FIXED_SPEED_CAMERA branch. Its own branch keeps the when exhaustive and
            // maps to the same detector. UNKNOWN, ROAD, EMERGENCY_VEHICLE and the four other
            // unmapped types all fall back to UnrecognizedDetector.
            return when (poiType) {
                PoiType.UNKNOWN,
                PoiType.ROAD,
                PoiType.EMERGENCY_VEHICLE -> PoiDetectorType.UnrecognizedDetector
                PoiType.FIXED_SPEED_CAMERA -> PoiDetectorType.FixedSpeedCameraDetector
                PoiType.MOBILE_SPEED_CAMERA -> PoiDetectorType.SpeedCameraDetector
                PoiType.AVERAGE_SPEED_CAMERA -> PoiDetectorType.AverageSpeedCameraDetector
                PoiType.TRAFFIC_LIGHT_CAMERA -> PoiDetectorType.TrafficLightCameraDetector
                PoiType.SPEED_AND_RED_LIGHT_CAMERA -> PoiDetectorType.FixedSpeedCameraDetector
                PoiType.CONGESTION -> PoiDetectorType.CongestionDetector
                PoiType.ACCIDENT -> PoiDetectorType.AccidentDetector
                PoiType.CAR_ON_SHOULDER -> PoiDetectorType.CarOnShoulderDetector
                PoiType.ROAD_WORK -> PoiDetectorType.RoadworkDetector
                PoiType.ROAD_WORK_BLOCKED -> PoiDetectorType.RoadworkBlockedDetector
                PoiType.SCHOOL_ROAD -> PoiDetectorType.SchoolRoadDetector
                PoiType.ANIMAL_NEARBY -> PoiDetectorType.AnimalDetector
                PoiType.UNRECOGNIZED,
                PoiType.CAMERA,
                PoiType.LAW_ENFORCEMENT,
                PoiType.DELAY -> PoiDetectorType.UnrecognizedDetector
                PoiType.DANGER -> PoiDetectorType.DangerOnTheRoadDetector
                PoiType.HELICOPTER_SPEED_CAMERA -> PoiDetectorType.HelicopterSpeedCameraDetector
                PoiType.SPOT_CHECK -> PoiDetectorType.SpotCheckDetector
                PoiType.DISTANCE_CONTROL_CAMERA -> PoiDetectorType.DistanceControlCameraDetector
                PoiType.SPEED_LIMITED_ROAD -> PoiDetectorType.SpeedingDetector
                PoiType.ADVISORY_SPEED_LIMITED_ROAD -> PoiDetectorType.AdvisorySpeedingDetector
                PoiType.SPEED_LIMIT_CHANGE -> PoiDetectorType.UpcomingSpeedLimitDetector
            }
        }

    val poiSupportsBlackScreenBanner: Boolean
        get() {
            // False only for the two speed-limited road types, so every other type supports this
            // banner, including UNKNOWN.
            return !listOf(
                PoiType.SPEED_LIMITED_ROAD, PoiType.ADVISORY_SPEED_LIMITED_ROAD
            ).contains(_poiType)
        }
    val poiSupportsPrimaryPoiBanner: Boolean
        get() {
            // False for school roads, both speed-limited road types and speed limit changes.
            // SCHOOL_ROAD is excluded here but is the only type for which
            // poiSupportsSecondaryPoiBanner is true, so exactly one of the two POI banners applies
            // to it.
            return !listOf(
                PoiType.SCHOOL_ROAD,
                PoiType.SPEED_LIMITED_ROAD,
                PoiType.ADVISORY_SPEED_LIMITED_ROAD,
                PoiType.SPEED_LIMIT_CHANGE
            ).contains(_poiType)
        }
    val poiSupportsSecondaryPoiBanner: Boolean
        get() {
            // Every type other than SCHOOL_ROAD returns false, so speed-limited roads and speed
            // limit changes support neither POI banner.
            return _poiType == PoiType.SCHOOL_ROAD
        }

    /**
     * Only delegates to the KoinComponent default and leaves the lookup unchanged. As an override
     * in an open class, it stays overridable by subclasses.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }
}
