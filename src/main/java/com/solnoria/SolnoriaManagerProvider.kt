/*
 * Supplies the Solnoria manager from the service scope, resolving it on each invoke call.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.bluetooth.SolnoriaManager
import org.koin.core.scope.Scope

internal class SolnoriaManagerProvider(private val scope: Scope) : Function0<SolnoriaManager> {
    override fun invoke(): SolnoriaManager {
        return scope.serviceScope.get()
    }
}
