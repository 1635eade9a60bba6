/*
 * Log tag for cancel-subscription calls, prefixed with SolnoriaComm.
 */
package com.solnoria.communication.callable_grpc

internal val CANCEL_SUBSCRIPTION_CALLABLE_TAG = "SolnoriaComm" + CancelSubscriptionCallable::class.simpleName
