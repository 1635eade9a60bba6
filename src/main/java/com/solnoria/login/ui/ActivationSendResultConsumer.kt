/*
 * Handles the result of sending an activation code by writing to the screen's MutableState holders
 * through OTPScreen's setters. For every result it clears all six code fields, turns loading off
 * and requests focus on the first field; only a result whose error is null also sets the
 * resend-success flag.
 */
package com.solnoria.login.ui

import com.solnoria.login.LoginManager
import androidx.compose.runtime.MutableState as ActionCallback2
import androidx.compose.ui.focus.FocusRequester as AuthCallback
import io.reactivex.rxjava3.functions.Consumer as Predicate2

internal class ActivationSendResultConsumer(
	private val focusRequesters: List<AuthCallback>,
	private val field1Delegate: ActionCallback2<String>,
	private val field2Delegate: ActionCallback2<String>,
	private val field3Delegate: ActionCallback2<String>,
	private val field4Delegate: ActionCallback2<String>,
	private val field5Delegate: ActionCallback2<String>,
	private val field6Delegate: ActionCallback2<String>,
	private val loadingDelegate: ActionCallback2<Boolean>,
	private val showResendSuccessDelegate: ActionCallback2<Boolean>
) : Predicate2<LoginManager.VerificationResult> {
	override fun accept(
		result: LoginManager.VerificationResult
	) {
		val error = result.error

		// The fields are cleared even on failure, so a send attempt always leaves empty fields.
		OTPScreen.setField1(field1Delegate, "")
		OTPScreen.setField2(field2Delegate, "")
		OTPScreen.setField3(field3Delegate, "")
		OTPScreen.setField4(field4Delegate, "")
		OTPScreen.setField5(field5Delegate, "")
		OTPScreen.setField6(field6Delegate, "")

		OTPScreen.setLoading(loadingDelegate, false)

		// Index 0 is the first field, so the requester list must hold at least one entry.
		AuthCallback.requestFocus(
			focusRequesters[0]
		)

		if (error == null) {
			OTPScreen.setShowResendSuccess(showResendSuccessDelegate, true)
		}
	}
}
