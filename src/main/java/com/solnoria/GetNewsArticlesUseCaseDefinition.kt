/*
 * Builds a GetNewsArticlesUseCase for Koin by combining injected collaborators with the app name,
 * the version strings and device details read from Android Build fields.
 */
package com.solnoria

import android.os.Build
import com.solnoria.informationcenter.GetNewsArticlesUseCase
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The version string is resolved through a String binding qualified by the APP_VERSION name, so an
 * unqualified String lookup would not match it.
 */
internal object GetNewsArticlesUseCaseDefinition :
    Lambda<GetNewsArticlesUseCase>(2),
    Function2<Scope, ParametersHolder, GetNewsArticlesUseCase> {
    /**
     * The parameters holder is unused: every value comes from the scope, string resources or Build
     * fields read at creation time.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): GetNewsArticlesUseCase =
        GetNewsArticlesUseCase(
            logger = scope.get(),
            preferences = scope.get(),
            newsArticleRepository = scope.get(),
            serverCommunicationManager = scope.get(),
            newsSyncScheduler = scope.get(),
            applicationName = scope.androidContext().getString(R.string.app_base_name),
            applicationVersion = scope.get<String>(named("APP_VERSION")),
            applicationVersionCode = 4483,
            mobileOsVersion = Build.VERSION.RELEASE,
            mobileDeviceName = Build.DEVICE,
            mobileDeviceManufacturerName = Build.MANUFACTURER,
        )
}
