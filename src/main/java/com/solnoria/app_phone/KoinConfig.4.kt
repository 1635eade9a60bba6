@file:JvmName("KoinConfig")

package com.solnoria.app_phone

import android.os.Build
import com.solnoria.R
import com.solnoria.auto.cardata.CarMonitor
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.ScanningStrategies
import com.solnoria.braze.SolnoriaBrazeService
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.location.LocationManager
import com.solnoria.login.credentialsbackup.ClearSavedCredentialsUseCase
import com.solnoria.login.credentialsbackup.FetchSavedCredentialsUseCase
import com.solnoria.login.credentialsbackup.SaveCredentialsUseCase
import com.solnoria.poi.DynamicPoiProvider
import com.solnoria.poi.PoiStore
import com.solnoria.poi.StaticPoiProvider
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCase
import com.solnoria.subscription.RefreshOwnedSubscriptionsUseCaseImpl
import com.solnoria.utility.Preferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every definition is a single, so each type has one shared instance per Koin container, created
 * on first request.
 */
val appModule = module {

    // Fails on first resolution unless a definition named "APP_VERSION" is registered.
    single {
        // Port strings go through toInt(), so a non-numeric port resource throws when this
        // singleton is first resolved. The token manager and the metadata lambdas run when called,
        // not when built. Serial and model number are null while no traffic peripheral is
        // connected.
        ServerCommunicationManager(
            context = get(),
            logger = get(),
            gatewayUrl = androidApplication().getString(R.string.gateway_url),
            authenticationUrl = androidApplication().getString(R.string.authentication_url),
            gatewayPort = androidApplication().getString(R.string.gateway_port).toInt(),
            authenticationPort = androidApplication().getString(R.string.authentication_port).toInt(),
            buildFlavor = "prod",
            authTokenManagerProvider = { serviceScope.get<ServerCommunicationManager.AuthTokenManager>() },
            metaDataConfig = MetaDataConfig(
                appVersion = get(named("APP_VERSION")),
                osVersion = Build.VERSION.RELEASE,
                appInstallationIdProvider = { _, _ ->
                    val preferences = get<Preferences>()
                    // Falls back to the Android ID when no installation UUID is stored
                    preferences.applicationInstallationUUID ?: preferences.phoneAndroidId
                },
                currentDeviceSerialNumberProvider = { _, _ ->
                    serviceScope.get<SolnoriaManager>().connectedPeripheralsHandler
                        .getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                        ?.solnoriaPeripheralInformation?.serialNumber
                },
                currentDeviceModelProvider = { _, _ ->
                    serviceScope.get<SolnoriaManager>().connectedPeripheralsHandler
                        .getPeripheralFromDeviceCategory(SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral)
                        ?.solnoriaPeripheralInformation?.modelNumber
                },
            )
        )
    }

    single {
        Preferences(get())
    }

    single {
        ScanningStrategies.ScanningStrategyResolver(
            logger = get(),
            resources = androidApplication(),
            scanResultManager = get(),
            preferences = get()
        )
    }

    single {
        CarMonitor(get())
    }

    single {
        SolnoriaBrazeService(
            applicationContext = get(),
            preferences = get(),
            logger = get(),
            userRepository = get(),
            setUserSettingsUseCase = get(),
        )
    }

    // Registered under the interface type only, so callers must request
    // RefreshOwnedSubscriptionsUseCase, not the implementation.
    single<RefreshOwnedSubscriptionsUseCase> {
        RefreshOwnedSubscriptionsUseCaseImpl(get(), get(), get())
    }

    single {
        PoiStore(get())
    }

    // Both streams come from the same shared ServerCommunicationManager instance.
    single {
        DynamicPoiProvider(
            get(),
            get(),
            get<ServerCommunicationManager>().poiSubject,
            get<ServerCommunicationManager>().streamTerminationStatusEventEmitter
        )
    }

    // The location stream is read from serviceScope once, when this provider is first created.
    single {
        StaticPoiProvider(
            get(),
            get(),
            serviceScope.get<LocationManager>().unfilteredLocation,
            get(),
            get()
        )
    }

    single {
        SaveCredentialsUseCase(androidApplication())
    }

    single {
        ClearSavedCredentialsUseCase(androidApplication())
    }

    single {
        FetchSavedCredentialsUseCase(androidApplication())
    }
}
