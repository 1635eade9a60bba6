/*
 * Navigates by destination id or by NavDirections with the shared default animations from
 * NavUtils.
 */
package com.solnoria.ext

import com.solnoria.ui.NavUtils
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * No arguments and no navigator extras are passed.
 */
fun NavController.navigateWithAnim(destId: Int) = navigate(destId, null, NavUtils.defaultAnimations, null)

fun NavController.navigateWithAnim(navDirections: NavDirections) =
    navigate(navDirections, NavUtils.defaultAnimations)
