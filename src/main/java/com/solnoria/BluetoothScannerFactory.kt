package com.solnoria

import com.solnoria.bluetooth.BluetoothScanner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() resolves a dependency from the scope by the constructor parameter's type.
 */
private object BluetoothScannerFactory : (Scope, DefinitionParameters) -> BluetoothScanner {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BluetoothScanner {
        return BluetoothScanner(p1.get(), p1.get())
    }
}
