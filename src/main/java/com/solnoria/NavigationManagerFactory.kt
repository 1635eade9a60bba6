/*
 * Builds NavigationManager from the location manager's locationObservable plus four further
 * dependencies fetched from the Koin scope.
 */
package com.solnoria

import com.solnoria.location.LocationManager
import com.solnoria.routing.NavigationManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationManagerFactory : Function2<Scope, ParametersHolder, NavigationManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationManager {
		// Only the observable is handed over, not the LocationManager itself.
		return NavigationManager(scope.get<LocationManager>().locationObservable, scope.get(), scope.get(), scope.get(), scope.get())
	}
}
