package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.MotionStateProvider
import com.solnoria.utility.ParkingStateProvider
import com.solnoria.utility.ParkingStateProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParkingStateProviderProvider :
    Function2<Scope, ParametersHolder, ParkingStateProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParkingStateProvider {
        // The Solnoria manager is taken from the service scope rather than this one, and its
        // peripheral connection stream is mapped down to peripheral states.
        return ParkingStateProviderImpl(
            scope.get(),
            scope.get(),
            scope.get<MotionStateProvider>().motionStateEmitter,
            scope.get<UserRepository>().getCurrentUserObservable(),
            scope.serviceScope.get<SolnoriaManager>().solnoriaPeripheralConnectionBehaviourSubject.map(PeripheralStateMapper)
        )
    }
}
