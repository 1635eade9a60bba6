/*
 * Models a single routing maneuver built from lowercase string codes. Each enum's get looks a code
 * up in its own map and returns a fallback constant for codes it does not recognise. Info carries
 * the driving side and, for roundabouts, the exit number and an exit angle converted to a
 * Modifier.
 */
package com.solnoria.routing.models

class NavigationManeuver(
    val type: Type,
    val modifier: Modifier,
    val info: Info = Info.BasicInfo()
) {
    enum class DrivingSide(private val code: String) {
        LEFT("left"), RIGHT("right"), UNKNOWN("unknown");
        companion object {
            /**
             * The map is built on the first lookup. Matching is exact and case-sensitive, so
             * "Left" returns UNKNOWN.
             */
            private val ENUM_MAP: Map<String, DrivingSide> by lazy { entries.associateBy { it.code } }
            fun get(code: String) = ENUM_MAP[code] ?: UNKNOWN
        }
    }

    enum class Type(private val code: String) {
        TURN("turn"), NEW_NAME("new name"), DEPART("depart"), ARRIVE("arrive"),
        MERGE("merge"), ON_RAMP("on ramp"), OFF_RAMP("off ramp"), FORK("fork"),
        END_OF_ROAD("end of road"), CONTINUE("continue"), ROUNDABOUT("roundabout"),
        ROTARY("rotary"), ROUNDABOUT_TURN("roundabout turn"), NOTIFICATION("notification"),
        EXIT_ROUNDABOUT("exit roundabout"), EXIT_ROTARY("exit rotary"), NONE("none");
        companion object {
            private val ENUM_MAP: Map<String, Type> by lazy { entries.associateBy { it.code } }
            /**
             * Any code not listed above, such as a misspelling, returns NONE rather than null.
             */
            fun get(code: String) = ENUM_MAP[code] ?: NONE
        }
    }

    enum class Modifier(private val code: String) {
        UTURN("uturn"), SHARP_RIGHT("sharp right"), RIGHT("right"), SLIGHT_RIGHT("slight right"),
        STRAIGHT("straight"), SLIGHT_LEFT("slight left"), LEFT("left"), SHARP_LEFT("sharp left"), NONE("none");
        companion object {
            private val ENUM_MAP: Map<String, Modifier> by lazy { entries.associateBy { it.code } }
            fun get(code: String) = ENUM_MAP[code] ?: NONE
        }
    }

    sealed class Info(val drivingSide: DrivingSide) {
        /**
         * Right-hand traffic is the default here, and so also for a maneuver created without info.
         */
        class BasicInfo(drivingSide: DrivingSide = DrivingSide.RIGHT) : Info(drivingSide)

        class RoundaboutInfo(
            val exitNumber: Int, val exitAngle: Int, drivingSide: DrivingSide
        ) : Info(drivingSide) {
            private val exitAngleStep = (exitAngle + 22) / 45 // rounds the angle to the nearest 45-degree step
            /**
             * For example, 100 gives (100+22)/45 = 2, which is RIGHT, and 350 gives 8, which is
             * STRAIGHT again. Steps outside 0..8, such as 383 degrees and above, give NONE.
             */
            val exitAngleAsModifier = when (exitAngleStep) {
                0, 8 -> Modifier.STRAIGHT
                1 -> Modifier.SLIGHT_RIGHT
                2 -> Modifier.RIGHT
                3 -> Modifier.SHARP_RIGHT
                4 -> Modifier.UTURN
                5 -> Modifier.SHARP_LEFT
                6 -> Modifier.LEFT
                7 -> Modifier.SLIGHT_LEFT
                else -> Modifier.NONE
            }

            companion object
        }
    }
}
