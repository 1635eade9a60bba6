package com.solnoria

import com.solnoria.utility.PowerManagerBroadcastReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal so module code in this package can register the receiver; both dependencies resolve by
 * type.
 */
internal object PowerManagerBroadcastReceiverFactory : (Scope, ParametersHolder) -> PowerManagerBroadcastReceiver {
    override fun invoke(p1: Scope, p2: ParametersHolder): PowerManagerBroadcastReceiver = PowerManagerBroadcastReceiver(p1.get(), p1.get())
}
