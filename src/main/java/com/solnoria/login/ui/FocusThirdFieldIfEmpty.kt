/*
 * Runs one pass of focus handling for the six-field code entry, keyed to the fourth field. If the
 * first field's variant is ERROR it first calls OTPScreen.resetOnError with all requesters and
 * fields. Then, with the fourth field focused and fields three and four both empty, it requests
 * focus on the third field.
 */
package com.solnoria.login.ui

import com.solnoria.components.InputFieldVariants
import androidx.compose.runtime.MutableState as ActionCallback2
import androidx.compose.ui.focus.FocusRequester as AuthCallback
import androidx.compose.runtime.State as ComposeState
import kotlinx.coroutines.CoroutineScope

internal class FocusThirdFieldIfEmpty(
	private val focusRequesters: List<AuthCallback>,
	private val field1FieldVariantDelegate: ActionCallback2<InputFieldVariants>,
	private val field1Delegate: ActionCallback2<String>,
	private val field2Delegate: ActionCallback2<String>,
	private val field3Delegate: ActionCallback2<String>,
	private val field4Delegate: ActionCallback2<String>,
	private val field5Delegate: ActionCallback2<String>,
	private val field6Delegate: ActionCallback2<String>,
	private val field4FieldIsFocusedDelegate: ComposeState<Boolean>
) {
	/**
	 * Reset first, focus second, so the emptiness test reads the field values that follow any
	 * reset.
	 */
	suspend fun CoroutineScope.invoke() {
		if (OTPScreen.getField1FieldVariant(field1FieldVariantDelegate) == InputFieldVariants.ERROR) {
			OTPScreen.resetOnError(
				focusRequesters,
				field1Delegate,
				field2Delegate,
				field3Delegate,
				field4Delegate,
				field5Delegate,
				field6Delegate
			)
		}
		// Move focus back to the previous field when both are empty
		if (OTPScreen.getField4FieldIsFocused(field4FieldIsFocusedDelegate) && OTPScreen.getField3(
				field3Delegate
			).length == 0 && OTPScreen.getField4(
				field4Delegate
			).length == 0
		) {
			// Index 2 is the third field, so the list needs three entries; e.g. fields 3 and 4
			// both "" with 4 focused sends focus here, but a "1" in field 3 keeps it on field 4.
			AuthCallback.requestFocus(
				focusRequesters[2]
			)
		}
	}
}
