/*
 * Vertical placement options for a tip: top or bottom.
 */
package com.solnoria.subscriptionconversion

enum class TipVerticalPosition {
  TOP,
  BOTTOM
}
