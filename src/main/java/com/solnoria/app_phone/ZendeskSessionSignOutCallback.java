/*
 * Receives the outcome of an asynchronous sign-out through two callback interfaces and hands it,
 * with the stored App, to the matching static handler on
 * App$observeSignOutForZendeskSessionInvalidation$1.
 */
package com.solnoria.app_phone;

import kotlin.Unit;

import unnamed.FailureCallback;
import unnamed.SuccessCallback;

/* Forwards sign-out results to the Zendesk session invalidation handlers. */
public final class ZendeskSessionSignOutCallback implements FailureCallback, SuccessCallback {
    public final App app;

    @Override // unnamed.SuccessCallback
    public void onSuccess(Object value) {
        // The success value is cast to Unit, so a value of any other type throws
        // ClassCastException before the handler runs.
        App$observeSignOutForZendeskSessionInvalidation$1.handleSignOutSuccess(this.app, (Unit) value);
    }

    @Override // unnamed.FailureCallback
    public void onFailure(Throwable e) {
        App$observeSignOutForZendeskSessionInvalidation$1.handleSignOutFailure(this.app, e);
    }

    public ZendeskSessionSignOutCallback(App app) {
        this.app = app;
    }
}
