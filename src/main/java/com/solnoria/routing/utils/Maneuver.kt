package com.solnoria.routing.utils

/**
 * The maneuver of a route step, by the name the directions response gives it. HEAD_STRAIGHT stands
 * for a step without a maneuver, NONE for no maneuver yet.
 */
enum class Maneuver(val value: String?) {
    TURN_SLIGHT_LEFT("turn-slight-left"),
    TURN_SHARP_LEFT("turn-sharp-left"),
    UTURN_LEFT("uturn-left"),
    TURN_LEFT("turn-left"),
    TURN_SLIGHT_RIGHT("turn-slight-right"),
    TURN_SHARP_RIGHT("turn-sharp-right"),
    UTURN_RIGHT("uturn-right"),
    TURN_RIGHT("turn-right"),
    STRAIGHT("straight"),
    HEAD_STRAIGHT(null),
    RAMP_LEFT("ramp-left"),
    RAMP_RIGHT("ramp-right"),
    MERGE("merge"),
    FORK_LEFT("fork-left"),
    FORK_RIGHT("fork-right"),
    FERRY("ferry"),
    FERRY_TRAIN("ferry-train"),
    ROUNDABOUT_LEFT("roundabout-left"),
    ROUNDABOUT_RIGHT("roundabout-right"),
    NONE(null),
    ;

    companion object {
        /** The maneuver named [value], or null for a name this app does not know. */
        operator fun get(value: String): Maneuver? = entries.firstOrNull { it.value == value }
    }
}
