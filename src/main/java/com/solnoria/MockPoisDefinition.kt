/*
 * Returns a new MockPois with no dependencies; neither the scope nor the injection parameters are
 * used.
 */
package com.solnoria

import com.solnoria.devtools.MockPois

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MockPoisDefinition : Function2<Scope, ParametersHolder, MockPois> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MockPois = MockPois()
}
