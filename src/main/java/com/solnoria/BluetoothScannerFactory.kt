/*
 * Creates a BluetoothScanner for Koin, resolving each of its five constructor arguments from the
 * scope by the parameter's declared type.
 */
package com.solnoria

import com.solnoria.bluetooth.BluetoothScanner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BluetoothScannerFactory : (Scope, ParametersHolder) -> BluetoothScanner {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BluetoothScanner {
        return BluetoothScanner(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
