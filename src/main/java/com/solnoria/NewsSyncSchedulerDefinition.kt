package com.solnoria

import com.solnoria.informationcenter.NewsSyncScheduler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for NewsSyncScheduler. androidContext() throws if no Android context was
 * registered with Koin.
 */
internal object NewsSyncSchedulerDefinition :
    Lambda<NewsSyncScheduler>(2),
    Function2<Scope, ParametersHolder, NewsSyncScheduler> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): NewsSyncScheduler =
        NewsSyncScheduler(
            logger = p1.get(),
            context = p1.androidContext(),
        )
}
