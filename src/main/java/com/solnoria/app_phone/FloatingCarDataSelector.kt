package com.solnoria.app_phone

import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.FloatingCarDataConfiguration
import unnamed.ze4

/**
 * Selects the floating car data section of an app configuration; private to this file.
 */
private object FloatingCarDataSelector : ze4<AppConfiguration, FloatingCarDataConfiguration> {
    override fun apply(appConfiguration: AppConfiguration): FloatingCarDataConfiguration =
        appConfiguration.floatingCarData
}
