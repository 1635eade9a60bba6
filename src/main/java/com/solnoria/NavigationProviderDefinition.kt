/*
 * Chooses the navigation provider implementation from the Koin property IS_TEST: a dependency-free
 * MockNavigationProvider in tests, otherwise a Mapbox-backed provider that needs the Android
 * context and a logger.
 */
package com.solnoria

import com.solnoria.routing.routeprovider.MapboxNavigationProvider
import com.solnoria.routing.routeprovider.MockNavigationProvider
import com.solnoria.routing.routeprovider.NavigationProvider

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationProviderDefinition : Function2<Scope, ParametersHolder, NavigationProvider> {
    /**
     * getPropertyOrNull yields null when the property is absent, and the == true test sends null
     * or false to the Mapbox branch, so production needs no property set.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = if(scope.getPropertyOrNull<Boolean>("IS_TEST") == true) {
            MockNavigationProvider()
        } else {
            MapboxNavigationProvider(
                scope.androidContext(),
                logger = scope.get(),
            )
        }
}
