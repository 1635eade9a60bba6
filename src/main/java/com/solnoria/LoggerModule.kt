/*
 * Registers one shared Logger in a Koin module. It is built from the Android context, Preferences,
 * the named APP_VERSION and VERSION_CODE strings and an error reporter, and these are resolved
 * when the singleton is first created.
 */
package com.solnoria

import android.os.Build
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

object LoggerModule : (Module) -> Unit {

    override fun invoke(module: Module): Unit = with(module) {
        single {
            Logger(
                true,
                androidContext(),
                null,
                appInstallationUUID = { get<Preferences>().applicationInstallationUUID.orEmpty() },
                configMap = mapOf(
                    "appName" to androidContext().getString(R.string.app_name),
                    "appVersion" to get<String>(named("APP_VERSION")),
                    "appVersionCode" to get<String>(named("VERSION_CODE")),
                    "sdkVersion" to Build.VERSION.SDK_INT.toString(),
                    "phoneId" to get<Preferences>().phoneAndroidId,
                    "phoneModel" to Build.MODEL,
                    "phoneManufacturer" to Build.MANUFACTURER
                ),
                errorReporter = get()
            )
        }
    }
}
