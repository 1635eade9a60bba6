/*
 * Sets up the application by starting Koin with the app and logger modules. initializeApp then
 * migrates preferences, sets up notification channels and starts BackgroundService as a foreground
 * service. startKoin has to run before initializeApp, because the migration steps resolve
 * Preferences and LegacyPreferences from Koin's root scope. The migration runs only when the saved
 * app version differs from "3.0.0".
 */
package com.solnoria

import android.app.Application
import android.content.Intent

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation
import com.solnoria.notifications.NotificationChannelManager
import com.solnoria.utility.LegacyPreferences
import com.solnoria.utility.Preferences

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

open class BaseApp : MultiDexApplication() {
    /**
     * Open, so a subclass can supply different modules; androidContext gives Koin this application
     * as its Android context.
     */
    protected open fun startKoin() {
        startKoin {
            androidContext(this@BaseApp)
            androidLogger()
            modules(listOf(KoinConfig.appModule, KoinConfig.loggerModule))
        }
    }

    protected fun initializeApp() {
        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        initializeVersionMigrations()

        initializeNotificationChannels()

        // startForegroundService expects the started service to call startForeground promptly on
        // platform versions that enforce foreground services.
        ContextCompat.startForegroundService(this, Intent(this, BackgroundService::class.java))
    }

    private fun initializeVersionMigrations() {
        val preferences = (applicationContext as Application).getKoin().rootScope.get<Preferences>()

        // Migrate preferences once whenever the app version changes
        if ("3.0.0" != preferences.savedAppVersion) {
            // The migration runs before the version is saved, so if it throws, the version stays
            // unchanged and the migration is attempted again on the next launch.
            initializeLegacyPreferences()

            val updatedPreferences = (applicationContext as Application).getKoin().rootScope.get<Preferences>()
            // newsBeenShown is cleared on every version change.
            updatedPreferences.newsBeenShown = false
            updatedPreferences.savedAppVersion = "3.0.0"
        }
    }

    private fun initializeNotificationChannels() {
        val notificationChannelManager = NotificationChannelManager(this)
        // Deprecated channels are removed before the current set is created.
        notificationChannelManager.removeDeprecatedNotificationChannels()
        notificationChannelManager.createNotificationChannels()
    }

    private fun initializeLegacyPreferences() {
        val preferences = (applicationContext as Application).getKoin().rootScope.get<Preferences>()
        // Old keys are migrated before the peripheral addresses are copied over.
        preferences.migrateOldKeys()

        val legacyPreferences = getKoin().rootScope.get<LegacyPreferences>()
        // Each legacy address becomes a peripheral record with only the MAC address set and
        // DeviceType.Unknown, saved through the current preferences.
        for (solnoriaPeripheralAddress in legacyPreferences.solnoriaPeripheralAddresses) {
            val solnoriaPeripheralInformation = SolnoriaPeripheralInformation()
            solnoriaPeripheralInformation.macAddress = solnoriaPeripheralAddress
            solnoriaPeripheralInformation.deviceType = DeviceType.Unknown
            preferences.setSolnoriaPeripheralInformation(solnoriaPeripheralInformation)
        }
    }
}
