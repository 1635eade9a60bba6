/*
 * Holds a file-private log tag built from ConfirmablePoiTracker's simple class name.
 */
@file:JvmName("ConfirmablePoiTrackerKt")

package com.solnoria.bluetooth.solnoria_peripherals.common

private val TAG = "SolnoriaApp" + ConfirmablePoiTracker::class.simpleName
