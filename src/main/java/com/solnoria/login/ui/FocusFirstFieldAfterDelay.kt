/*
 * Waits through waitBriefly, then requests focus on the first field only if that field is still
 * empty, so a field filled during the wait keeps its current focus.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState as ActionCallback2
import androidx.compose.ui.focus.FocusRequester as AuthCallback
import kotlinx.coroutines.CoroutineScope
import unnamed.waitBriefly

internal class FocusFirstFieldAfterDelay(
	private val focusRequesters: List<AuthCallback>,
	private val field1Delegate: ActionCallback2<String>
) {
	suspend fun CoroutineScope.invoke() {
		waitBriefly()
		// Read after the wait, not before, so the check sees the value as it is then.
		if (OTPScreen.getField1(
				field1Delegate
			).length == 0
		) {
			AuthCallback.requestFocus(
				focusRequesters[0]
			)
		}
	}
}
