package com.solnoria

import com.solnoria.bluetooth.BluetoothManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BluetoothManagerFactory : (Scope, ParametersHolder) -> BluetoothManager {
    /**
     * TripManager must be resolvable in this scope to build the manager.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): BluetoothManager {
        return BluetoothManager(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get<TripManager>().appVersionValidationStateEmitter,
            p1.get()
        )
    }
}
