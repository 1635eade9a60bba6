/*
 * Koin factory that answers every ErrorReporter request with a new FirebaseErrorReporterImpl.
 */
package com.solnoria

import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.FirebaseErrorReporterImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorReporterDefinition : Lambda<ErrorReporter>(2), Function2<Scope, ParametersHolder, ErrorReporter> {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorReporter {
        // Neither the scope nor the parameters are used.
        return FirebaseErrorReporterImpl()
    }
}
