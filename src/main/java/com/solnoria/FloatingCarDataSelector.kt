/*
 * RxJava mapping function that extracts the floating car data configuration from an
 * AppConfiguration emission.
 */
package com.solnoria

import com.solnoria.communication.AppConfiguration
import com.solnoria.communication.FloatingCarDataConfiguration
import io.reactivex.rxjava3.functions.Function

internal val FloatingCarDataSelector = Function<AppConfiguration, FloatingCarDataConfiguration> { it.floatingCarData }
