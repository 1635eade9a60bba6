/*
 * Builds a NewsNotifier for Koin from the logger, preferences and news repository bindings plus
 * the Android context. A NotificationManagerCompat is created here from that same context rather
 * than resolved from the scope.
 */
package com.solnoria

import androidx.core.app.NotificationManagerCompat
import com.solnoria.informationcenter.NewsNotifier
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsNotifierDefinition :
    Lambda<NewsNotifier>(2),
    Function2<Scope, ParametersHolder, NewsNotifier> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NewsNotifier =
        NewsNotifier(
            logger = scope.get(),
            context = scope.androidContext(),
            preferences = scope.get(),
            newsArticleRepository = scope.get(),
            notificationManagerCompat = NotificationManagerCompat.from(scope.androidContext()),
        )
}
