@file:JvmName("AppInstallationDeviceValidationManagerKt")

package com.solnoria

/**
 * Evaluates to "SolnoriaAppAppInstallationDeviceValidationManager". It is internal, so any file in
 * the module can use it.
 */
internal val TAG = "SolnoriaApp" + AppInstallationDeviceValidationManager::class.simpleName
