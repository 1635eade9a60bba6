/*
 * Kinds of map interaction that MapScreenInvalidator turns into auto-follow redraw calls.
 */
package com.solnoria.auto.map.utils

enum class InteractionType {
    ZOOM, RESET_ZOOM, FOLLOW, UNFOLLOW, END_NAVIGATION
}
