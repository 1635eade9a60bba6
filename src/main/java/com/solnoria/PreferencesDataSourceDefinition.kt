/*
 * Provides the PreferencesDataSource nested in the preferences-backed pending speed-limit report
 * repository. It is built only from the Android context that Koin holds, and injection parameters
 * are ignored.
 */
package com.solnoria

import com.solnoria.speedlimitreporting.PreferencesBackedPendingSpeedLimitReportRepository.PreferencesDataSource
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesDataSourceDefinition :
    Lambda<PreferencesDataSource>(2),
    Function2<Scope, ParametersHolder, PreferencesDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PreferencesDataSource =
        PreferencesDataSource(
            context = scope.androidContext(),
        )
}
