/*
 * Declares an empty private composable that renders nothing when called.
 */
package com.solnoria.ui.subscription

import androidx.compose.runtime.Composable

@Composable
private fun ChooseDeviceContent() {
}
