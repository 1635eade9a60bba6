/*
 * Koin definition that builds the AppViewModelFactory from the Application and Logger registered
 * in the same container.
 */
package com.solnoria

import android.app.Application
import com.solnoria.logging.Logger
import com.solnoria.ui.AppViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AppViewModelFactoryDefinition: (Scope, ParametersHolder) -> AppViewModelFactory =
  { scope, _ -> AppViewModelFactory(scope.get<Application>(), scope.get<Logger>()) }
