/*
 * Holds icon sizes in dp, from 16 for xs to 32 for l; xl (64) is private.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignSystemIcon(
  val xs: Dp = 16.dp,
  val s: Dp = 20.dp,
  val m: Dp = 24.dp,
  val l: Dp = 32.dp,
  private val xl: Dp = 64.dp,
)
