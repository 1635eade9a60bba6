/*
 * Selects the search provider for Koin: a MockSearchProvider when the IS_TEST property is exactly
 * true, otherwise a Mapbox-backed provider.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.search.MapboxSearchProvider
import com.solnoria.search.MockSearchProvider
import com.solnoria.search.SearchProvider

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchProviderDefinition : Function2<Scope, ParametersHolder, SearchProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = if(scope.getPropertyOrNull<Boolean>("IS_TEST") == true) {
            MockSearchProvider()
        } else {
            MapboxSearchProvider(
                locationManager = scope.serviceScope.get(),
                signOut = scope.get<LogoutUseCase>().signOutEventEmitter
            )
        }
}
