/*
 * Takes a composable lambda and invokes it once in place, adding no layout of its own.
 */
package com.solnoria.components

import androidx.compose.runtime.Composable

@Composable
private fun InputFieldSlotContent(function: @Composable () -> Unit) {
	function()
}
