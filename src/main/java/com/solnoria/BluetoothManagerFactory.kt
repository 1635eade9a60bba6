/*
 * Builds a BluetoothManager for Koin. Six of its constructor arguments are resolved from the scope
 * by their parameter types, and one comes from the scope's TripManager, so TripManager must also
 * be resolvable.
 */
package com.solnoria

import com.solnoria.bluetooth.BluetoothManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BluetoothManagerFactory : (Scope, ParametersHolder) -> BluetoothManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BluetoothManager {
        return BluetoothManager(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<TripManager>().appVersionValidationStateEmitter,
            scope.get()
        )
    }
}
