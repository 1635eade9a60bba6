/*
 * Resolves an AuthTokenManager lazily: each invoke looks it up in the service scope reached from
 * the captured Koin scope.
 */
package com.solnoria

import com.solnoria.ext.serviceScope
import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal class AuthTokenManagerProvider(
    private val scope: Scope,
) : Lambda<AuthTokenManager>(0), Function0<AuthTokenManager> {
    override fun invoke(): AuthTokenManager = scope.serviceScope.get<AuthTokenManager>()
}
