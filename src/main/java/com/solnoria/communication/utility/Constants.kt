/*
 * Defines the gRPC metadata keys for this client's request headers, all using the ASCII string
 * marshaller, so their values travel as plain text header values.
 */
package com.solnoria.communication.utility

import io.grpc.Metadata

object Constants {

    private val marshaller = Metadata.ASCII_STRING_MARSHALLER

    /**
     * Metadata.Key.of lowercases the names, so these headers go on the wire as, for example,
     * "authorization" and "osversion".
     */
    val AUTHORIZATION_METADATA_KEY : Metadata.Key<String> = Metadata.Key.of("Authorization", marshaller)

    val OS_VERSION_METADATA_KEY : Metadata.Key<String> = Metadata.Key.of("osVersion", marshaller)

    val CLIENT_PLATFORM_METADATA_KEY : Metadata.Key<String> = Metadata.Key.of("clientPlatform", marshaller)

    val APP_VERSION_METADATA_KEY : Metadata.Key<String> = Metadata.Key.of("appVersion", marshaller)

    val APP_INSTALLATION_ID_METADATA_KEY : Metadata.Key<String> = Metadata.Key.of("appInstallationId", marshaller)

    val TRACE_ID: Metadata.Key<String> = Metadata.Key.of("traceId", marshaller)

    val DEVICE_SERIAL_NUMBER_METADATA_KEY: Metadata.Key<String> = Metadata.Key.of("deviceSerialNumber", marshaller)

    val DEVICE_MODEL_NUMBER_METADATA_KEY: Metadata.Key<String> = Metadata.Key.of("deviceModelNumber", marshaller)
}
