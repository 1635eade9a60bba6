/*
 * RxJava mapping function that extracts the floating car data configuration from an app
 * configuration, for use with operators like map.
 */
package com.solnoria.app_phone

import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.FloatingCarDataConfiguration
import io.reactivex.rxjava3.functions.Function

private object FloatingCarDataSelector : Function<AppConfiguration, FloatingCarDataConfiguration> {
    override fun apply(appConfiguration: AppConfiguration): FloatingCarDataConfiguration =
        appConfiguration.floatingCarData
}
