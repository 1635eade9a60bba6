/*
 * Builds a MenuViewModel from the user view model and news notifier resolved by type from the Koin
 * scope.
 */
package com.solnoria

import com.solnoria.ui.main.MenuViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MenuViewModelDefinition : (Scope, ParametersHolder) -> MenuViewModel {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ) = MenuViewModel(
        userViewModel = scope.get(),
        newsNotifier = scope.get()
    )
}
