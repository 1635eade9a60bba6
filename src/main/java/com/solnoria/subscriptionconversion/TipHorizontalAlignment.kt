/*
 * Horizontal alignment options for a tip: start, center or end.
 */
package com.solnoria.subscriptionconversion

enum class TipHorizontalAlignment {
  START,
  CENTER,
  END
}
