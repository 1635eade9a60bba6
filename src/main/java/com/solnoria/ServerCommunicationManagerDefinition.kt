package com.solnoria

import com.solnoria.ext.serviceScope
import android.content.Context
import android.os.Build
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.MetaDataConfig
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition for ServerCommunicationManager. Ports are string resources parsed with toInt, so
 * a non-numeric value throws NumberFormatException when this definition runs.
 */
internal object ServerCommunicationManagerDefinition :
    Lambda<ServerCommunicationManager>(2),
    Function2<Scope, ParametersHolder, ServerCommunicationManager> {
    /**
     * The metadata providers are lambdas that run on each call. The instance id prefers the stored
     * installation UUID and falls back to the Android ID. Peripheral serial and model are null
     * whenever the last emitted peripheral or its information is null.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ServerCommunicationManager =
        ServerCommunicationManager(
            context = p1.get<Context>(),
            logger = p1.get<Logger>(),
            gatewayUrl =
            p1.androidContext().
                getString(R.string.gateway_url),
            authenticationUrl =
            p1.androidContext().getString(R.string.authentication_url),
            gatewayPort = p1.androidContext().getString(R.string.gateway_port).toInt(),
            authenticationPort = p1.androidContext().getString(R.string.authentication_port).toInt(),
            buildFlavor = "prod",
            authTokenManagerProvider = AuthTokenManagerProvider(p1),
            metaDataConfig =
            MetaDataConfig(
                appVersion = p1.get<String>(named("APP_VERSION")),
                osVersion = Build.VERSION.RELEASE,
                appInstallationIdProvider = { _, _ ->
                    val preferences = p1.get<Preferences>()
                    preferences.applicationInstallationUUID ?: preferences.phoneAndroidId
                },
                currentDeviceSerialNumberProvider = { _, _ ->
                    p1
                        .serviceScope
                        .get<SolnoriaManager>()
                        .getLastEmittedPeripheral()
                        ?.solnoriaPeripheralInformation
                        ?.serialNumber
                },
                currentDeviceModelProvider = { _, _ ->
                    p1
                        .serviceScope
                        .get<SolnoriaManager>()
                        .getLastEmittedPeripheral()
                        ?.solnoriaPeripheralInformation
                        ?.modelNumber
                },
            ),
        )
}
