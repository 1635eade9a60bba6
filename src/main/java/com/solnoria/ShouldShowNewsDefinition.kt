/*
 * Koin definition that builds a ShouldShowNews and ignores the definition parameters.
 */
package com.solnoria

import com.solnoria.news.ShouldShowNews
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ShouldShowNews, whose only dependency is the logger.
 */
internal object ShouldShowNewsDefinition :
    Lambda<ShouldShowNews>(2),
    Function2<Scope, ParametersHolder, ShouldShowNews> {
    /**
     * The logger is resolved by the type of the constructor's logger parameter, and Koin throws if
     * that type has no definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ShouldShowNews =
        ShouldShowNews(
            logger = scope.get(),
        )
}
