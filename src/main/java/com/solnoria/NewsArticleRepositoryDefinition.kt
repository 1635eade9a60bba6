/*
 * Supplies Koin with a NewsArticleRepository built from the logger and preferences resolved in the
 * same scope. The parameters holder is not used.
 */
package com.solnoria

import com.solnoria.informationcenter.NewsArticleRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsArticleRepositoryDefinition :
    Lambda<NewsArticleRepository>(2),
    Function2<Scope, ParametersHolder, NewsArticleRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NewsArticleRepository =
        NewsArticleRepository(
            logger = scope.get(),
            preferences = scope.get(),
        )
}
