/*
 * Provides a NewsSyncScheduler to Koin, giving it the scope's logger and the Android context
 * registered with Koin. No parameters passed at injection time are read.
 */
package com.solnoria

import com.solnoria.informationcenter.NewsSyncScheduler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsSyncSchedulerDefinition :
    Lambda<NewsSyncScheduler>(2),
    Function2<Scope, ParametersHolder, NewsSyncScheduler> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NewsSyncScheduler =
        NewsSyncScheduler(
            logger = scope.get(),
            context = scope.androidContext(),
        )
}
