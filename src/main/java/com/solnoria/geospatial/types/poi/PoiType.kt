/*
 * Enumerates point-of-interest categories and maps each to a numeric code through id, with from
 * turning a code back into a type. The codes do not follow declaration order. from is the only way
 * back from a code, so a code added or changed in one when block has to be changed in the other
 * too.
 */
package com.solnoria.geospatial.types.poi

enum class PoiType {
    UNKNOWN,
    LAW_ENFORCEMENT,
    CAMERA,
    MOBILE_SPEED_CAMERA,
    FIXED_SPEED_CAMERA,
    AVERAGE_SPEED_CAMERA,
    TRAFFIC_LIGHT_CAMERA,
    SPEED_AND_RED_LIGHT_CAMERA,
    HELICOPTER_SPEED_CAMERA,
    SPOT_CHECK,
    DANGER,
    CAR_ON_SHOULDER,
    ACCIDENT,
    ANIMAL_NEARBY,
    SCHOOL_ROAD,
    DELAY,
    CONGESTION,
    ROAD_WORK,
    ROAD_WORK_BLOCKED,
    DISTANCE_CONTROL_CAMERA,
    SPEED_LIMITED_ROAD,
    SPEED_LIMIT_CHANGE,
    ROAD,
    EMERGENCY_VEHICLE,
    ADVISORY_SPEED_LIMITED_ROAD,
    UNRECOGNIZED;

    /**
     * Types without a branch here, namely LAW_ENFORCEMENT, DELAY, SPEED_LIMIT_CHANGE and
     * UNRECOGNIZED, fall to else and all share -1, so their codes cannot tell them apart.
     */
    val id: Int get() {
        when (this) {
            UNKNOWN -> return 0
            CAMERA -> return 6
            MOBILE_SPEED_CAMERA -> return 2
            FIXED_SPEED_CAMERA -> return 1
            AVERAGE_SPEED_CAMERA -> return 3
            TRAFFIC_LIGHT_CAMERA -> return 4
            SPEED_AND_RED_LIGHT_CAMERA -> return 5
            HELICOPTER_SPEED_CAMERA -> return 19
            SPOT_CHECK -> return 20
            DANGER -> return 11
            CAR_ON_SHOULDER -> return 9
            ACCIDENT -> return 8
            ANIMAL_NEARBY -> return 18
            SCHOOL_ROAD -> return 17
            CONGESTION -> return 7
            ROAD_WORK -> return 12
            ROAD_WORK_BLOCKED -> return 13
            DISTANCE_CONTROL_CAMERA -> return 21
            ROAD -> return 22
            // The two road speed types use negative codes, -3 and -4, separate from the
            // non-negative range used by every other branch.
            SPEED_LIMITED_ROAD -> return -3
            ADVISORY_SPEED_LIMITED_ROAD -> return -4
            EMERGENCY_VEHICLE -> return 23
            else -> return -1
        }
    }

    companion object {
        /**
         * Inverse of id. Returns null for any code not listed, including -1.
         */
        fun from(id: Int): PoiType? {
            // For a type with its own branch in id the round trip holds: from(CAMERA.id) is
            // from(6), which is CAMERA. For the four types that share -1, from(type.id) is null.
            // Codes with no branch, such as 10 or 14, also give null.
            when (id) {
                0 -> return UNKNOWN
                1 -> return FIXED_SPEED_CAMERA
                2 -> return MOBILE_SPEED_CAMERA
                3 -> return AVERAGE_SPEED_CAMERA
                4 -> return TRAFFIC_LIGHT_CAMERA
                5 -> return SPEED_AND_RED_LIGHT_CAMERA
                6 -> return CAMERA
                19 -> return HELICOPTER_SPEED_CAMERA
                20 -> return SPOT_CHECK
                11 -> return DANGER
                9 -> return CAR_ON_SHOULDER
                8 -> return ACCIDENT
                18 -> return ANIMAL_NEARBY
                17 -> return SCHOOL_ROAD
                7 -> return CONGESTION
                12 -> return ROAD_WORK
                13 -> return ROAD_WORK_BLOCKED
                21 -> return DISTANCE_CONTROL_CAMERA
                -3 -> return SPEED_LIMITED_ROAD
                22 -> return ROAD
                -4 -> return ADVISORY_SPEED_LIMITED_ROAD
                23 -> return EMERGENCY_VEHICLE
                else -> return null
            }
        }
    }
}
