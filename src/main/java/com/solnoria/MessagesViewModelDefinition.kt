/*
 * Koin factory building MessagesViewModel.
 */
package com.solnoria

import com.solnoria.informationcenter.MessagesViewModel
import com.solnoria.user.viewmodels.UserViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The third argument is UserViewModel's defaultBrowseIntent, read once at creation; the other four
 * are positional and resolved by parameter type.
 */
val MessagesViewModelDefinition = { scope: Scope, _: ParametersHolder ->
    MessagesViewModel(
        scope.get(),
        scope.get(),
        scope.get<UserViewModel>().defaultBrowseIntent,
        scope.get(),
        scope.get()
    )
}
