/*
 * Builds a NavigationIntentHandler from the scope's search provider and feature toggle router,
 * both resolved by type on each invocation; injection parameters are unused.
 */
package com.solnoria

import com.solnoria.routing.NavigationIntentHandler

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationIntentHandlerDefinition : Function2<Scope, ParametersHolder, NavigationIntentHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationIntentHandler = NavigationIntentHandler(searchProvider = scope.get(), featureToggleRouter = scope.get())
}
