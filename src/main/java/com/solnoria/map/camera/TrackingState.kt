/*
 * Says whether the camera follows the user, and with which heading mode.
 */
package com.solnoria.map.camera

sealed class TrackingState {
  object NotTracking : TrackingState()
  class Tracking(val heading: HeadingMode) : TrackingState()
}
