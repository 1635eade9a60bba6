package com.solnoria

import com.solnoria.speedlimitreporting.PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition for the PreferencesDataSource nested in the preferences-backed pending speed
 * limit report repository. The Android context is its only input.
 */
internal object KoinConfigAppModule45 :
    Lambda(2),
    Function2<Scope, DefinitionParameters, PreferencesDataSource> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): PreferencesDataSource =
        PreferencesDataSource(
            context = p1.androidContext(),
        )
}
