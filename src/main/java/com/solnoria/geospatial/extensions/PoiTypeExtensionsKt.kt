/*
 * Translates the geospatial PoiType into the logging module's PoiType and sorts types into cameras
 * and non-cameras. Both are exhaustive when expressions with no else branch, so adding a PoiType
 * constant stops compilation until each mapping handles it.
 */
@file:JvmName("PoiTypeExtensionsKt")

package com.solnoria.geospatial.extensions

import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.logging.PoiType as LoggingPoiType

/**
 * Several source types have no logging counterpart and collapse to Unknown: CAMERA,
 * LAW_ENFORCEMENT, UNKNOWN, DELAY, the three speed-limit types, ROAD and UNRECOGNIZED, so this
 * mapping cannot be reversed.
 */
val PoiType.unifiedLogging: LoggingPoiType
    get() =
        when (this) {
            // The generic CAMERA maps to Unknown here, even though isCamera reports it as a
            // camera.
            PoiType.CAMERA -> LoggingPoiType.Unknown
            PoiType.MOBILE_SPEED_CAMERA -> LoggingPoiType.MobileSpeedCamera
            PoiType.FIXED_SPEED_CAMERA -> LoggingPoiType.FixedSpeedCamera
            PoiType.AVERAGE_SPEED_CAMERA -> LoggingPoiType.AverageSpeedCamera
            // The traffic light camera is logged under the RedLightCamera name.
            PoiType.TRAFFIC_LIGHT_CAMERA -> LoggingPoiType.RedLightCamera
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> LoggingPoiType.SpeedAndRedLightCamera
            PoiType.HELICOPTER_SPEED_CAMERA -> LoggingPoiType.HelicopterSpeedCamera
            PoiType.DISTANCE_CONTROL_CAMERA -> LoggingPoiType.DistanceControlCamera
            PoiType.LAW_ENFORCEMENT -> LoggingPoiType.Unknown
            PoiType.UNKNOWN -> LoggingPoiType.Unknown
            PoiType.SPOT_CHECK -> LoggingPoiType.SpotCheck
            PoiType.DANGER -> LoggingPoiType.Danger
            PoiType.CAR_ON_SHOULDER -> LoggingPoiType.CarOnShoulder
            PoiType.ACCIDENT -> LoggingPoiType.Accident
            PoiType.ANIMAL_NEARBY -> LoggingPoiType.AnimalNearby
            PoiType.SCHOOL_ROAD -> LoggingPoiType.SchoolRoad
            PoiType.DELAY -> LoggingPoiType.Unknown
            PoiType.CONGESTION -> LoggingPoiType.Congestion
            // Both road work variants share Roadworks, so whether the road was blocked is not kept
            // in logging.
            PoiType.ROAD_WORK -> LoggingPoiType.Roadworks
            PoiType.ROAD_WORK_BLOCKED -> LoggingPoiType.Roadworks
            PoiType.SPEED_LIMITED_ROAD -> LoggingPoiType.Unknown
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> LoggingPoiType.Unknown
            PoiType.SPEED_LIMIT_CHANGE -> LoggingPoiType.Unknown
            PoiType.ROAD -> LoggingPoiType.Unknown
            PoiType.EMERGENCY_VEHICLE -> LoggingPoiType.EmergencyVehicle
            PoiType.UNRECOGNIZED -> LoggingPoiType.Unknown
        }

/**
 * True for the generic CAMERA and the seven specific camera types above it. LAW_ENFORCEMENT and
 * SPOT_CHECK count as non-cameras here.
 */
val PoiType.isCamera: Boolean
    get() =
        when (this) {
            PoiType.CAMERA -> true
            PoiType.MOBILE_SPEED_CAMERA -> true
            PoiType.FIXED_SPEED_CAMERA -> true
            PoiType.AVERAGE_SPEED_CAMERA -> true
            PoiType.TRAFFIC_LIGHT_CAMERA -> true
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> true
            PoiType.HELICOPTER_SPEED_CAMERA -> true
            PoiType.DISTANCE_CONTROL_CAMERA -> true
            PoiType.LAW_ENFORCEMENT -> false
            PoiType.SPOT_CHECK -> false
            PoiType.UNKNOWN -> false
            PoiType.DANGER -> false
            PoiType.CAR_ON_SHOULDER -> false
            PoiType.ACCIDENT -> false
            PoiType.ANIMAL_NEARBY -> false
            PoiType.SCHOOL_ROAD -> false
            PoiType.DELAY -> false
            PoiType.CONGESTION -> false
            PoiType.ROAD_WORK -> false
            PoiType.ROAD_WORK_BLOCKED -> false
            PoiType.SPEED_LIMITED_ROAD -> false
            PoiType.ADVISORY_SPEED_LIMITED_ROAD -> false
            PoiType.SPEED_LIMIT_CHANGE -> false
            PoiType.ROAD -> false
            PoiType.UNRECOGNIZED -> false
            PoiType.EMERGENCY_VEHICLE -> false
        }
