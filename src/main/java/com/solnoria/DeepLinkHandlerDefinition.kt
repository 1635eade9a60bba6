/*
 * Koin definition that builds a DeepLinkHandler from the Logger in the scope it runs in. Koin
 * throws when this runs if no Logger is defined.
 */
package com.solnoria

import com.solnoria.logging.Logger
import com.solnoria.utility.DeepLinkHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkHandlerDefinition : Lambda<DeepLinkHandler>(2), Function2<Scope, ParametersHolder, DeepLinkHandler> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkHandler {
        // Logger is the only dependency; no definition parameters are read.
        return DeepLinkHandler(scope.get<Logger>())
    }
}
