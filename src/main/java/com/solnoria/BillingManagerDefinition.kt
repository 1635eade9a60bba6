/*
 * Koin factory that builds a BillingManager from the scope's Logger, Android context and
 * RefreshUserFeatureInfoUseCase. It also builds a GrpcPurchaseVerifier from the
 * ServerCommunicationManager, AuthRepository and Logger.
 */
package com.solnoria

import com.solnoria.billing.BillingManager
import com.solnoria.billing.GrpcPurchaseVerifier
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.AuthRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillingManagerDefinition : Lambda<BillingManager>(2), Function2<Scope, ParametersHolder, BillingManager> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): BillingManager {
        // A new verifier is constructed on every invocation rather than resolved from Koin. Koin
        // throws if any requested type has no definition.
        return BillingManager(
            scope.get<Logger>(),
            scope.androidContext(),
            GrpcPurchaseVerifier(
                scope.get<ServerCommunicationManager>(),
                scope.get<AuthRepository>(),
                scope.get<Logger>()
            ),
            scope.get<RefreshUserFeatureInfoUseCase>()
        )
    }
}
