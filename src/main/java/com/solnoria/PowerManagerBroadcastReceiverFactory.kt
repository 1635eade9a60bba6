/*
 * Creates a PowerManagerBroadcastReceiver for Koin, filling both constructor arguments from the
 * scope by their declared types and ignoring the parameters.
 */
package com.solnoria

import com.solnoria.utility.PowerManagerBroadcastReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PowerManagerBroadcastReceiverFactory : (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PowerManagerBroadcastReceiver = PowerManagerBroadcastReceiver(scope.get(), scope.get())
}
