/*
 * Maps heading modes to and from the integer kept in preferences, so a saved mode reads back
 * unchanged.
 */
package com.solnoria.map.camera

import com.solnoria.utility.Preferences

/**
 * Any stored value outside 0 to 2 falls back to CompassBound.
 */
fun Preferences.getMapHeadingPreference(): HeadingMode = when (mapHeadingMode) {
  0 -> HeadingMode.CompassBound
  1 -> HeadingMode.NorthBound
  2 -> HeadingMode.NotBound
  else -> HeadingMode.CompassBound
}

fun Preferences.saveMapHeadingPreference(headingMode: HeadingMode) {
  mapHeadingMode = when (headingMode) {
    HeadingMode.CompassBound -> 0
    HeadingMode.NorthBound -> 1
    HeadingMode.NotBound -> 2
  }
}
