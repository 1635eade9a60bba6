package com.solnoria

import com.solnoria.location.LocationManager
import com.solnoria.logging.Logger
import com.solnoria.notifications.NavigationNotifications
import com.solnoria.routing.LocationSimulator
import com.solnoria.routing.NavigationManager
import com.solnoria.routing.routeprovider.NavigationProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationManagerFactory : Function2<Scope, ParametersHolder, NavigationManager> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationManager {
		// Only the location stream is handed over, so NavigationManager gets no other access to
		// LocationManager.
		val param0 = scope.get<LocationManager>().locationObservable
		val param1 = scope.get<NavigationProvider>()
		val param2 = scope.get<NavigationNotifications>()
		val param3 = scope.get<Logger>()
		val param4 = scope.get<LocationSimulator>()
		return NavigationManager(param0, param1, param2, param3, param4)
	}
}
