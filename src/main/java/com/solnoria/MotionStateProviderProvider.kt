/*
 * Koin factory that passes a single dependency, resolved from the given scope by constructor type,
 * into MotionStateProviderImpl; the parameters are unused.
 */
package com.solnoria

import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.MotionStateProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MotionStateProviderProvider : Function2<Scope, ParametersHolder, MotionStateProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MotionStateProvider {
        return MotionStateProviderImpl(scope.get())
    }
}
