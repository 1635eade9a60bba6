package com.solnoria

import com.solnoria.map.PendingSpeedLimitReportWhitelist
import net.openid.appauth.AuthorizationService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL as ScopeSet
import org.koin.dsl.onClose

internal object ScopedServiceDefinitions : ScopeSet.() -> Unit {
    override fun invoke(scopeSet: ScopeSet) {
        with(scopeSet) {
            // One whitelist per scope instance, discarded with the scope.
            scoped { PendingSpeedLimitReportWhitelist() }
            scoped {
                // Disposed on scope close so the AppAuth service's resources don't outlive the
                // scope; the argument is nullable.
                AuthorizationService(androidContext())
            }.onClose { it?.dispose() }
        }
    }
}
