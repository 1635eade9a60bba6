package com.solnoria

import androidx.core.app.NotificationManagerCompat
import com.solnoria.informationcenter.NewsNotifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for NewsNotifier.
 */
internal object NewsNotifierDefinition :
    Lambda<NewsNotifier>(2),
    Function2<Scope, ParametersHolder, NewsNotifier> {
    /**
     * NotificationManagerCompat is created from the Android context each time this definition
     * runs, not resolved from Koin.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): NewsNotifier =
        NewsNotifier(
            logger = p1.get(),
            context = p1.androidContext(),
            preferences = p1.get(),
            newsArticleRepository = p1.get(),
            notificationManagerCompat = NotificationManagerCompat.from(p1.androidContext()),
        )
}
