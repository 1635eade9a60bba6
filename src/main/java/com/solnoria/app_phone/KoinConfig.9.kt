package com.solnoria.app_phone

import android.os.Build
import com.solnoria.FeatureToggleRouter
import com.solnoria.LoggingGuards
import com.solnoria.logging.ErrorReporter
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loggerModule = module {
    single<Logger> {
        // globalContext is evaluated once, when this Logger is built, so its values stay fixed.
        // The two lambdas below read Preferences and FeatureToggleRouter each time they are
        // invoked, and a missing installation UUID becomes an empty string.
        Logger(
            isLoggingEnabled = true,
            context = androidContext(),
            baseTag = null,
            errorReporter = get<ErrorReporter>(),
            globalContext = mapOf(
                "appName" to androidContext().getString(com.solnoria.R.string.app_name),
                "appVersion" to get<String>(qualifier = Qualifier(value = "APP_VERSION")),
                "appVersionCode" to get<String>(qualifier = Qualifier(value = "VERSION_CODE")),
                "sdkVersion" to Build.VERSION.SDK_INT.toString(),
                "phoneId" to get<Preferences>().phoneAndroidId,
                "phoneModel" to Build.MODEL,
                "phoneManufacturer" to Build.MANUFACTURER
            ),
            installationIdProvider = { get<Preferences>().applicationInstallationUUID ?: "" },
            // True while emergency vehicle drive logging is not allowed
            isLoggingSuppressed = {
                !LoggingGuards.isEmergencyVehicleDriveLoggingAllowed(get<FeatureToggleRouter>())
            },
        )
    }
}
