/*
 * Converts a NavigationManeuver into an Android Auto maneuver type code, and then into a drawable
 * icon resource. getAndroidAutoManeuverType dispatches on the maneuver type. Some types get a
 * fixed code, and others go to private helpers that choose by modifier or driving side.
 * getIconResId reruns that conversion and maps groups of codes to drawables. It hands roundabout
 * codes to getRoundaboutIconResId, which reads the exit angle instead. Nothing is cached or
 * shared, and a code of 0 ends up as the straight-ahead icon.
 */
package com.solnoria.auto

import com.solnoria.R
import com.solnoria.routing.models.NavigationManeuver
import com.solnoria.routing.models.NavigationManeuver.DrivingSide
import com.solnoria.routing.models.NavigationManeuver.Info.RoundaboutInfo
import com.solnoria.routing.models.NavigationManeuver.Modifier
import com.solnoria.routing.models.NavigationManeuver.Type

/**
 * Returns the current maneuver reformatted for Android Auto displays
 */
fun NavigationManeuver.getAndroidAutoManeuverType(): Int {
    // Values are Android Auto maneuver type codes, 0 is unknown
    var turnIcon = 0

    // Each type picks its code directly or through a helper; a type without a branch leaves
    // turnIcon at 0.
    when (this.type) {
        Type.DEPART -> {
            turnIcon = 1
        }
        Type.FORK -> {
            turnIcon = forkManeuverType()
        }
        Type.ON_RAMP -> {
            turnIcon = onRampManeuverType()
        }
        Type.TURN, Type.END_OF_ROAD -> {
            turnIcon = turnManeuverType()
        }
        Type.OFF_RAMP -> {
            turnIcon = offRampManeuverType()
        }
        // When info is not a RoundaboutInfo or exitAngle is negative, the angle-less helper is
        // used. For example, on a LEFT driving side an exitAngle of -1 gives 32, while an
        // exitAngle of 90 gives 33.
        Type.ROUNDABOUT, Type.ROTARY, Type.ROUNDABOUT_TURN -> turnIcon = if (this.info !is RoundaboutInfo) {
            angleLessRoundaboutManeuverType()
        } else {
            if ((this.info as RoundaboutInfo).exitAngle < 0) {
                angleLessRoundaboutManeuverType()
            } else {
                roundaboutManeuverType()
            }
        }
        Type.EXIT_ROUNDABOUT, Type.EXIT_ROTARY -> {
            turnIcon = exitRoundaboutManeuverType()
        }
        Type.MERGE -> {
            // RIGHT gives 28 and LEFT gives 27; any other modifier falls back to 29, which shares
            // the left merge icon with 27.
            turnIcon = when (this.modifier) {
                Modifier.RIGHT -> 28
                Modifier.LEFT -> 27
                else -> 29
            }
        }
        Type.CONTINUE -> {
            turnIcon = 36
        }
        Type.NEW_NAME -> {
            turnIcon = 2
        }
        Type.ARRIVE -> {
            // RIGHT gives 42, LEFT gives 41 and any other modifier gives 39; getIconResId maps all
            // three to the final destination icon.
            turnIcon = when (this.modifier) {
                Modifier.RIGHT -> 42
                Modifier.LEFT -> 41
                else -> 39
            }
        }
        else -> {}
    }

    return turnIcon
}

/**
 * Only a LEFT driving side gives 33; every other driving side gives 35.
 */
private fun NavigationManeuver.roundaboutManeuverType(): Int {
    return if (this.info.drivingSide === DrivingSide.LEFT) {
        33
    } else {
        35
    }
}

/**
 * This is the same left/other split as the entry helpers, giving 44 or 46, and both codes are
 * routed to getRoundaboutIconResId.
 */
private fun NavigationManeuver.exitRoundaboutManeuverType(): Int {
    return if (this.info.drivingSide === DrivingSide.LEFT) {
        44
    } else {
        46
    }
}

/**
 * Only four modifiers are mapped; any other, such as STRAIGHT, returns 0, which getIconResId shows
 * as straight ahead.
 */
private fun NavigationManeuver.forkManeuverType(): Int {
    return when (this.modifier) {
        Modifier.RIGHT -> 26
        Modifier.LEFT -> 25
        Modifier.SLIGHT_LEFT -> 3
        Modifier.SLIGHT_RIGHT -> 4
        else -> 0
    }
}

private fun NavigationManeuver.offRampManeuverType(): Int {
    return when (this.modifier) {
        Modifier.RIGHT -> 24
        Modifier.LEFT -> 23
        Modifier.SLIGHT_LEFT -> 21
        Modifier.SLIGHT_RIGHT -> 22
        else -> 0
    }
}

/**
 * Unlike the off-ramp and fork helpers, on-ramps also map sharp turns and U-turns.
 */
private fun NavigationManeuver.onRampManeuverType(): Int {
    return when (this.modifier) {
        Modifier.RIGHT -> 16
        Modifier.LEFT -> 15
        Modifier.SHARP_LEFT -> 17
        Modifier.SHARP_RIGHT -> 18
        Modifier.SLIGHT_LEFT -> 13
        Modifier.SLIGHT_RIGHT -> 14
        Modifier.UTURN -> 19
        else -> 0
    }
}

/**
 * This helper is shared by TURN and END_OF_ROAD; for example, TURN with SHARP_LEFT gives 9, which
 * is shown with the sharp-left icon.
 */
private fun NavigationManeuver.turnManeuverType(): Int {
    return when (this.modifier) {
        Modifier.RIGHT -> 8
        Modifier.LEFT -> 7
        Modifier.SHARP_LEFT -> 9
        Modifier.SHARP_RIGHT -> 10
        Modifier.SLIGHT_LEFT -> 5
        Modifier.SLIGHT_RIGHT -> 6
        Modifier.UTURN -> 11
        else -> 0
    }
}

/**
 * This helper is used when no usable exit angle exists; a LEFT driving side gives 32, otherwise
 * 34.
 */
private fun NavigationManeuver.angleLessRoundaboutManeuverType(): Int {
    return if (this.info.drivingSide === DrivingSide.LEFT) {
        32
    } else {
        34
    }
}

/**
 *  Returns the drawable resource ID of the icon to use for the current [NavigationManeuver]
 */
fun NavigationManeuver.getIconResId(): Int {
    // The code is recomputed on each call; for example, an ON_RAMP with SLIGHT_RIGHT yields 14,
    // which lands in the right-turn group.
    return when (this.getAndroidAutoManeuverType()) {
        8 -> R.drawable.ic_maneuver_right__mode_dark
        7 -> R.drawable.ic_maneuver_left__mode_dark
        10 -> R.drawable.ic_maneuver_sharpright__mode_dark
        9 -> R.drawable.ic_maneuver_sharpleft__mode_dark
        // These roundabout codes defer to getRoundaboutIconResId, which picks the drawable from
        // driving side and exit angle rather than from the code.
        32,
        33,
        34,
        35,
        43,
        44,
        45,
        46 -> getRoundaboutIconResId()
        24,
        16,
        18,
        14,
        22 -> R.drawable.ic_maneuver_rightturn__mode_dark
        23,
        15,
        17,
        13,
        21 -> R.drawable.ic_maneuver_leftturn__mode_dark
        42,
        40,
        41,
        39 -> R.drawable.ic_final_destination
        12,
        20 -> R.drawable.ic_maneuver_uturnright__mode_dark
        11,
        19 -> R.drawable.ic_maneuver_uturnleft__mode_dark
        4 -> R.drawable.ic_maneuver_keepright__mode_dark
        3 ->R.drawable.ic_maneuver_keepleft__mode_dark
        6 -> R.drawable.ic_maneuver_semiright__mode_dark
        5  -> R.drawable.ic_maneuver_semileft__mode_dark
        29, 27 -> R.drawable.ic_maneuver_mergeslideleft__light
        28 -> R.drawable.ic_maneuver_mergeslightright__light
        25 -> R.drawable.ic_maneuver_forkleft__light
        26 -> R.drawable.ic_maneuver_forkright__light
        37, 38, 47, 48, 49, 50 -> R.drawable.ic_maneuver_ferry__mode_dark
        else -> R.drawable.ic_maneuver_straightahead__mode_dark
    }
}

fun NavigationManeuver.getRoundaboutIconResId(): Int {
    // Left-side driving always gets the single generic roundabout icon, whatever the exit angle.
    if (this.info.drivingSide == DrivingSide.LEFT) {
        return R.drawable.ic_maneuver_roundabout__mode_dark
    }

    // On other sides, the exit angle expressed as a Modifier chooses among eight numbered
    // drawables; any other modifier gets the counter-clockwise icon.
    if(this.info is RoundaboutInfo) {
        return when ((this.info as RoundaboutInfo).exitAngleAsModifier) {
            Modifier.RIGHT -> R.drawable.ic_maneuver_roundabout2__mode_dark
            Modifier.LEFT -> R.drawable.ic_maneuver_roundabout6__mode_dark
            Modifier.SLIGHT_RIGHT -> R.drawable.ic_maneuver_roundabout3__mode_dark
            Modifier.SLIGHT_LEFT -> R.drawable.ic_maneuver_roundabout5__mode_dark
            Modifier.STRAIGHT -> R.drawable.ic_maneuver_roundabout4__mode_dark
            Modifier.SHARP_RIGHT -> R.drawable.ic_maneuver_roundabout1__mode_dark
            Modifier.SHARP_LEFT -> R.drawable.ic_maneuver_roundabout7__mode_dark
            Modifier.UTURN -> R.drawable.ic_maneuver_roundabout8__mode_dark
            else -> R.drawable.ic_maneuver_roundaboutcounterclock__mode_dark
        }

    }
    // This is reached when info is not a RoundaboutInfo, so there is no exit angle to read.
    return R.drawable.ic_maneuver_roundaboutcounterclock__mode_dark
}
