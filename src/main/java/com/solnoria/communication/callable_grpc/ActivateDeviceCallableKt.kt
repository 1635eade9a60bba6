/*
 * Log tag for activate-device calls, prefixed with SolnoriaComm.
 */
package com.solnoria.communication.callable_grpc


internal val ACTIVATE_DEVICE_CALLABLE_TAG = "SolnoriaComm" + ActivateDeviceCallable::class.simpleName
