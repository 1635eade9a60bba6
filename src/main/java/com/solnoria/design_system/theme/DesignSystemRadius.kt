/*
 * Holds corner radius steps in dp; none, xl2, xl4 and xl5 are private, so only the other seven can
 * be read, with full set at 9999 dp.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignSystemRadius(
  private val none: Dp = 0.dp,
  val xs: Dp = 2.dp,
  val s: Dp = 4.dp,
  val m: Dp = 8.dp,
  val l: Dp = 12.dp,
  val xl: Dp = 16.dp,
  private val xl2: Dp = 20.dp,
  val xl3: Dp = 26.dp,
  private val xl4: Dp = 34.dp,
  private val xl5: Dp = 38.dp,
  val full: Dp = 9999.dp,
)
