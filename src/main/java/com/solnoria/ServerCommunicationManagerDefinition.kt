/*
 * Defines how Koin builds the ServerCommunicationManager. Endpoint hosts and ports come from
 * string resources, and the ports are parsed with toInt, so a non-numeric resource throws
 * NumberFormatException at creation. The build flavor is fixed to prod. Authentication tokens are
 * reached through an AuthTokenManagerProvider, which defers the AuthTokenManager lookup until the
 * manager invokes it. Metadata combines the named APP_VERSION string, the OS release and three
 * providers backed by preferences and by the SolnoriaManager in the service scope.
 */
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
 * The metadata providers capture the scope and resolve Preferences and SolnoriaManager only when
 * called, so the service scope needs to exist only when metadata is requested, not when this
 * object is built. The providers ignore both of their arguments.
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
        scope: Scope,
        parameters: ParametersHolder,
    ): ServerCommunicationManager =
        ServerCommunicationManager(
            context = scope.get<Context>(),
            logger = scope.get<Logger>(),
            gatewayUrl =
            scope.androidContext().
                getString(R.string.gateway_url),
            authenticationUrl =
            scope.androidContext().getString(R.string.authentication_url),
            gatewayPort = scope.androidContext().getString(R.string.gateway_port).toInt(),
            authenticationPort = scope.androidContext().getString(R.string.authentication_port).toInt(),
            buildFlavor = "prod",
            authTokenManagerProvider = AuthTokenManagerProvider(scope),
            metaDataConfig =
            MetaDataConfig(
                appVersion = scope.get<String>(named("APP_VERSION")),
                osVersion = Build.VERSION.RELEASE,
                appInstallationIdProvider = { _, _ ->
                    val preferences = scope.get<Preferences>()
                    preferences.applicationInstallationUUID ?: preferences.phoneAndroidId
                },
                currentDeviceSerialNumberProvider = { _, _ ->
                    scope
                        .serviceScope
                        .get<SolnoriaManager>()
                        .getLastEmittedPeripheral()
                        ?.solnoriaPeripheralInformation
                        ?.serialNumber
                },
                currentDeviceModelProvider = { _, _ ->
                    scope
                        .serviceScope
                        .get<SolnoriaManager>()
                        .getLastEmittedPeripheral()
                        ?.solnoriaPeripheralInformation
                        ?.modelNumber
                },
            ),
        )
}
