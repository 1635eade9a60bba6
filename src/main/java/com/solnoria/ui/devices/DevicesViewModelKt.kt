/*
 * Declares a package-wide log tag with the same text as the view model's private one.
 */
package com.solnoria.ui.devices

internal val TAG = "SolnoriaAppDevicesViewModel"
