/*
 * Creates LegacyPreferences for Koin, resolving its single constructor argument from the scope by
 * type, and leaves the parameters holder unused.
 */
package com.solnoria

import com.solnoria.utility.LegacyPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LegacyPreferencesFactory : (Scope, ParametersHolder) -> LegacyPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyPreferences {
        return LegacyPreferences(scope.get())
    }
}
