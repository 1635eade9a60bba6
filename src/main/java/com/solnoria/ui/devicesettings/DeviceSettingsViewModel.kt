package com.solnoria.ui.devicesettings

/**
 * Private to this file, so it cannot clash with other top-level TAG values in the package.
 */
private val TAG = "SolnoriaAppDeviceSettingsViewModel"
