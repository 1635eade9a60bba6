package com.solnoria

import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both arguments are resolved from the scope by their declared types.
 */
private object PreferencesFactory : (Scope, ParametersHolder) -> Preferences {
    override fun invoke(p1: Scope, p2: ParametersHolder): Preferences {
        return Preferences(p1.get(), p1.get())
    }
}
