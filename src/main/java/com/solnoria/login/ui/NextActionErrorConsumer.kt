/*
 * Restores the code-entry screen after a failed request. The Throwable is never inspected, so
 * every error takes the same path. It hands the focus requesters and all six field states to
 * resetOnError, then turns the CTA back on and clears the loading flag so the user can retry.
 */
package com.solnoria.login.ui

import androidx.compose.runtime.MutableState as ActionCallback2
import androidx.compose.ui.focus.FocusRequester as AuthCallback
import io.reactivex.rxjava3.functions.Consumer as Predicate2

internal class NextActionErrorConsumer(
    private val focusRequesters: List<AuthCallback>,
    private val field1Delegate: ActionCallback2<String>,
    private val field2Delegate: ActionCallback2<String>,
    private val field3Delegate: ActionCallback2<String>,
    private val field4Delegate: ActionCallback2<String>,
    private val field5Delegate: ActionCallback2<String>,
    private val field6Delegate: ActionCallback2<String>,
    private val ctaEnabledDelegate: ActionCallback2<Boolean>,
    private val loadingDelegate: ActionCallback2<Boolean>
) : Predicate2<Throwable> {

    override fun accept(e: Throwable) {
        resetOnError(
            focusRequesters,
            field1Delegate,
            field2Delegate,
            field3Delegate,
            field4Delegate,
            field5Delegate,
            field6Delegate
        )
        setCtaEnabled(ctaEnabledDelegate, true)
        setLoading(loadingDelegate, false)
    }
}
