/*
 * Turns a routing NavigationManeuver into an integer maneuver code, and turns that code into a
 * drawable for the maneuver icon. androidAutoManeuverType picks the code by type, and then,
 * through the private helpers, by modifier or by the driving side in info. iconResId switches on
 * that code rather than on the maneuver, and sends roundabout codes on to roundaboutIconResId. All
 * of these are computed getters with no stored state, so every read follows the maneuver's current
 * fields.
 */
package com.solnoria.routing

import com.solnoria.routing.models.NavigationManeuver

/** Android Auto uses different constants */
val NavigationManeuver.androidAutoManeuverType: Int
    get() {
        // Types with no branch here fall to 0, as do modifiers the helpers do not list, e.g. a
        // TURN with STRAIGHT; iconResId draws 0 as straight ahead.
        return when (type) {
            NavigationManeuver.Type.TURN, NavigationManeuver.Type.END_OF_ROAD -> turnManeuverType()

            NavigationManeuver.Type.NEW_NAME -> 2
            NavigationManeuver.Type.DEPART -> 1
            // LEFT gives 41, RIGHT gives 42, and any other modifier gives 39.
            NavigationManeuver.Type.ARRIVE -> when (modifier) {
                NavigationManeuver.Modifier.LEFT -> 41
                NavigationManeuver.Modifier.RIGHT -> 42
                else -> 39
            }

            NavigationManeuver.Type.MERGE -> when (modifier) {
                NavigationManeuver.Modifier.LEFT -> 27
                NavigationManeuver.Modifier.RIGHT -> 28
                else -> 29
            }

            NavigationManeuver.Type.ON_RAMP -> onRampManeuverType()

            NavigationManeuver.Type.OFF_RAMP -> offRampManeuverType()

            NavigationManeuver.Type.FORK -> forkManeuverType()

            NavigationManeuver.Type.CONTINUE -> 36
            NavigationManeuver.Type.ROUNDABOUT,
            NavigationManeuver.Type.ROTARY,
            NavigationManeuver.Type.ROUNDABOUT_TURN,
            -> {
                // The is-check smart-casts info so exitAngle can be read. A negative angle is
                // treated like having no angle: both that case and non-roundabout info give the
                // angle-less code 32 or 34. An angle of zero or more gives 33 or 35.
                if (info is NavigationManeuver.Info.RoundaboutInfo) {
                    if (info.exitAngle < 0) {
                        angleLessRoundaboutManeuverType()
                    } else {
                        roundaboutManeuverType()
                    }
                } else {
                    angleLessRoundaboutManeuverType()
                }
            }

            NavigationManeuver.Type.NOTIFICATION -> 0

            NavigationManeuver.Type.EXIT_ROUNDABOUT,
            NavigationManeuver.Type.EXIT_ROTARY,
            -> exitRoundaboutManeuverType()

            else -> 0
        }
    }

/**
 * Each turn modifier has its own code, e.g. SHARP_RIGHT gives 10 and UTURN gives 11; any other
 * modifier value yields 0.
 */
private fun NavigationManeuver.turnManeuverType(): Int {
    return when (modifier) {
        NavigationManeuver.Modifier.LEFT -> 7
        NavigationManeuver.Modifier.RIGHT -> 8
        NavigationManeuver.Modifier.SLIGHT_LEFT -> 5
        NavigationManeuver.Modifier.SLIGHT_RIGHT -> 6
        NavigationManeuver.Modifier.SHARP_LEFT -> 9
        NavigationManeuver.Modifier.SHARP_RIGHT -> 10
        NavigationManeuver.Modifier.UTURN -> 11
        else -> 0
    }
}

private fun NavigationManeuver.onRampManeuverType(): Int {
    return when (modifier) {
        NavigationManeuver.Modifier.LEFT -> 15
        NavigationManeuver.Modifier.RIGHT -> 16
        NavigationManeuver.Modifier.SLIGHT_LEFT -> 13
        NavigationManeuver.Modifier.SLIGHT_RIGHT -> 14
        NavigationManeuver.Modifier.SHARP_LEFT -> 17
        NavigationManeuver.Modifier.SHARP_RIGHT -> 18
        NavigationManeuver.Modifier.UTURN -> 19
        else -> 0
    }
}

/**
 * Only the four left and right modifiers have off-ramp codes, so sharp turns and U-turns fall to
 * 0, unlike onRampManeuverType.
 */
private fun NavigationManeuver.offRampManeuverType(): Int {
    return when (modifier) {
        NavigationManeuver.Modifier.LEFT -> 23
        NavigationManeuver.Modifier.RIGHT -> 24
        NavigationManeuver.Modifier.SLIGHT_LEFT -> 21
        NavigationManeuver.Modifier.SLIGHT_RIGHT -> 22
        else -> 0
    }
}

/**
 * SLIGHT_LEFT and SLIGHT_RIGHT give 3 and 4, drawn as keep-left and keep-right, while LEFT and
 * RIGHT give 25 and 26.
 */
private fun NavigationManeuver.forkManeuverType(): Int {
    return when (modifier) {
        NavigationManeuver.Modifier.LEFT -> 25
        NavigationManeuver.Modifier.RIGHT -> 26
        NavigationManeuver.Modifier.SLIGHT_LEFT -> 3
        NavigationManeuver.Modifier.SLIGHT_RIGHT -> 4
        else -> 0
    }
}

/**
 * Only a LEFT driving side gets the left-side code; every other value gets the right-side one, as
 * in the two helpers below.
 */
private fun NavigationManeuver.roundaboutManeuverType(): Int {
    return when (info.drivingSide) {
        NavigationManeuver.DrivingSide.LEFT -> 33
        else -> 35
    }
}

private fun NavigationManeuver.angleLessRoundaboutManeuverType(): Int {
    return when (info.drivingSide) {
        NavigationManeuver.DrivingSide.LEFT -> 32
        else -> 34
    }
}

private fun NavigationManeuver.exitRoundaboutManeuverType(): Int {
    return when (info.drivingSide) {
        NavigationManeuver.DrivingSide.LEFT -> 44
        else -> 46
    }
}


/**
 * A LEFT driving side gets one roundabout drawable whatever the exit. Otherwise
 * exitAngleAsModifier picks one of eight numbered drawables, e.g. STRAIGHT gives roundabout4.
 * Non-roundabout info or an unlisted modifier gets the counterclockwise drawable.
 */
internal val NavigationManeuver.roundaboutIconResId: Int
    get() = when (info.drivingSide) {
        NavigationManeuver.DrivingSide.LEFT -> {
            com.solnoria.R.drawable.ic_maneuver_roundabout__mode_dark
        }
        else -> {
            if (info is NavigationManeuver.Info.RoundaboutInfo) {
                when (info.exitAngleAsModifier) {
                    NavigationManeuver.Modifier.RIGHT -> com.solnoria.R.drawable.ic_maneuver_roundabout2__mode_dark
                    NavigationManeuver.Modifier.SLIGHT_RIGHT -> com.solnoria.R.drawable.ic_maneuver_roundabout3__mode_dark
                    NavigationManeuver.Modifier.STRAIGHT -> com.solnoria.R.drawable.ic_maneuver_roundabout4__mode_dark
                    NavigationManeuver.Modifier.SLIGHT_LEFT -> com.solnoria.R.drawable.ic_maneuver_roundabout5__mode_dark
                    NavigationManeuver.Modifier.LEFT -> com.solnoria.R.drawable.ic_maneuver_roundabout6__mode_dark
                    NavigationManeuver.Modifier.SHARP_LEFT -> com.solnoria.R.drawable.ic_maneuver_roundabout7__mode_dark
                    NavigationManeuver.Modifier.UTURN -> com.solnoria.R.drawable.ic_maneuver_roundabout8__mode_dark
                    NavigationManeuver.Modifier.SHARP_RIGHT -> com.solnoria.R.drawable.ic_maneuver_roundabout1__mode_dark
                    else -> com.solnoria.R.drawable.ic_maneuver_roundaboutcounterclock__mode_dark
                }
            } else {
                com.solnoria.R.drawable.ic_maneuver_roundaboutcounterclock__mode_dark
            }
        }
    }

/**
 * The icon depends only on the code, so a change to the codes in androidAutoManeuverType must be
 * matched here. For example, ON_RAMP with SHARP_LEFT gives 17, which lands in the left-turn group.
 */
internal val NavigationManeuver.iconResId: Int
    get() = when (androidAutoManeuverType) {
        0,
        1,
        2,
        -> com.solnoria.R.drawable.ic_maneuver_straightahead__mode_dark

        7 -> com.solnoria.R.drawable.ic_maneuver_left__mode_dark
        8 -> com.solnoria.R.drawable.ic_maneuver_right__mode_dark

        11,
        19,
        -> com.solnoria.R.drawable.ic_maneuver_uturnleft__mode_dark

        12,
        20,
        -> com.solnoria.R.drawable.ic_maneuver_uturnright__mode_dark

        // Roundabout and roundabout-exit codes defer to roundaboutIconResId, which reads driving
        // side and exit direction again.
        32,
        33,
        34,
        35,
        43,
        44,
        45,
        46,
        -> roundaboutIconResId

        13,
        15,
        17,
        21,
        23,
        -> com.solnoria.R.drawable.ic_maneuver_leftturn__mode_dark

        14,
        16,
        18,
        22,
        24,
        -> com.solnoria.R.drawable.ic_maneuver_rightturn__mode_dark

        9 -> com.solnoria.R.drawable.ic_maneuver_sharpleft__mode_dark
        10 -> com.solnoria.R.drawable.ic_maneuver_sharpright__mode_dark
        5 -> com.solnoria.R.drawable.ic_maneuver_semileft__mode_dark
        6 -> com.solnoria.R.drawable.ic_maneuver_semiright__mode_dark
        3 -> com.solnoria.R.drawable.ic_maneuver_keepleft__mode_dark
        4 -> com.solnoria.R.drawable.ic_maneuver_keepright__mode_dark
        25 -> com.solnoria.R.drawable.ic_maneuver_forkleft__light
        26 -> com.solnoria.R.drawable.ic_maneuver_forkright__light
        27 -> com.solnoria.R.drawable.ic_maneuver_mergeslideleft__light
        28 -> com.solnoria.R.drawable.ic_maneuver_mergeslightright__light
        29 -> com.solnoria.R.drawable.ic_maneuver_mergeslideleft__light
        36 -> com.solnoria.R.drawable.ic_maneuver_straightahead__mode_dark

        37,
        47,
        48,
        -> com.solnoria.R.drawable.ic_maneuver_ferry__mode_dark

        38,
        49,
        50,
        -> com.solnoria.R.drawable.ic_maneuver_ferry__mode_dark

        // ARRIVE yields only 39, 41 or 42, so every arrival shows the destination icon.
        39,
        40,
        41,
        42,
        -> com.solnoria.R.drawable.ic_final_destination

        else -> com.solnoria.R.drawable.ic_maneuver_straightahead__mode_dark
    }
