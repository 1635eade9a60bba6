/*
 * Builds the MainViewModel by resolving all thirteen of its constructor arguments by type from the
 * Koin scope; definition parameters are ignored.
 */
package com.solnoria

import com.solnoria.ui.main.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition : (Scope, ParametersHolder) -> MainViewModel {

    /**
     * Each dependency must already be registered, because a missing one makes scope.get fail when
     * the view model is created, not when the module loads.
     */
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = MainViewModel(
        context = scope.get(),
        solnoriaManager = scope.get(),
        bluetoothManager = scope.get(),
        dataManager = scope.get(),
        locationManager = scope.get(),
        poiManager = scope.get(),
        tripManager = scope.get(),
        userViewModel = scope.get(),
        mLocationSource = scope.get(),
        newsNotifier = scope.get(),
        reportPresenter = scope.get(),
        featureToggle = scope.get(),
        pref = scope.get()
    )
}
