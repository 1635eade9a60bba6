package com.solnoria.validation

/**
 * Log tag is the app prefix plus the class's simple name.
 */
private val TAG: String =
    "SolnoriaApp" + AppInstallationDeviceValidationManager::class.simpleName
