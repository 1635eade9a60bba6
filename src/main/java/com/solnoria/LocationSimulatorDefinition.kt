/*
 * Creates a LocationSimulator on each invocation and hands it the location manager resolved from
 * the Koin scope; injection parameters are not read.
 */
package com.solnoria

import com.solnoria.routing.LocationSimulator

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocationSimulatorDefinition : Function2<Scope, ParametersHolder, LocationSimulator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationSimulator = LocationSimulator(locationManager = scope.get())
}
