package com.solnoria

import com.solnoria.utility.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The context is resolved from the scope by its declared type.
 */
internal object PreferencesFactory : (Scope, ParametersHolder) -> Preferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Preferences {
        return Preferences(scope.get())
    }
}
