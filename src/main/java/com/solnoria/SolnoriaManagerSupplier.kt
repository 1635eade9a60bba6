package com.solnoria

import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.ext.serviceScope
import org.koin.core.scope.Scope

/**
 * Resolves SolnoriaManager from serviceScope on each call instead of at construction.
 */
internal class SolnoriaManagerSupplier(
    private val scope: Scope,
) : () -> SolnoriaManager {
    override fun invoke(): SolnoriaManager = scope.serviceScope.get<SolnoriaManager>()
}
