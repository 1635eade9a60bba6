package com.solnoria

import com.solnoria.ui.main.MenuViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both arguments come from the scope; the definition parameters are never read.
 */
internal object MenuViewModelDefinition : (Scope, DefinitionParameters) -> MenuViewModel {
    override fun invoke(
        scope: Scope,
        parameter: DefinitionParameters
    ) = MenuViewModel(
        userViewModel = scope.get(),
        newsNotifier = scope.get()
    )
}
