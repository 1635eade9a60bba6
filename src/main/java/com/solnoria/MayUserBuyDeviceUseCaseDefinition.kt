/*
 * Koin factory that builds a new MayUserBuyDeviceUseCase around the scope's
 * ServerCommunicationManager on every invocation; the parameters are ignored.
 */
package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.ui.usermanagment.MayUserBuyDeviceUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MayUserBuyDeviceUseCaseDefinition : Lambda<MayUserBuyDeviceUseCase>(2), Function2<Scope, ParametersHolder, MayUserBuyDeviceUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MayUserBuyDeviceUseCase {
        return MayUserBuyDeviceUseCase(scope.get<ServerCommunicationManager>())
    }
}
