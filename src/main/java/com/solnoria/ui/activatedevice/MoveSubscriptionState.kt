/*
 * Enumerates the four stages of the move-subscription flow, starting from `NONE`.
 */
package com.solnoria.ui.activatedevice

enum class MoveSubscriptionState {
  NONE, SHOW_MOVE_SUBSCRIPTION_SHEET, MOVING, FINISHED
}
