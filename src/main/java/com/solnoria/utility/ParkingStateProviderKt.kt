/*
 * Holds the log tag that ParkingStateProviderImpl passes to its logger calls.
 */
@file:JvmName("ParkingStateProviderKt")

package com.solnoria.utility

internal val TAG = "ExampleAppParkingStateProviderImpl"
