/*
 * Holds spacing steps in dp; only medium, at 8 dp, can be read outside the class.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DesignSystemSpacer(
  private val xSmall: Dp = 1.dp,
  private val small: Dp = 2.dp,
  val medium: Dp = 8.dp,
)
