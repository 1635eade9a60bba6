/*
 * Wraps every call made through a channel. When the call starts, device and app headers from
 * MetaDataConfig and a fresh trace id are merged into the outgoing headers, then the call is
 * logged with its channel type and forwarded. Values are read from MetaDataConfig at each call
 * start, so changes seen by its providers show up on later calls.
 */
package com.solnoria.communication.utility

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.logging.Logger
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import java.util.UUID

class HeaderAttachingClientInterceptor(
    private val logger: Logger,
    private val channelType: ServerCommunicationManager.ChannelType,
    private val metaDataConfig: MetaDataConfig
) : ClientInterceptor {

    override fun <ReqT : Any?, RespT : Any?> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel
    ): ClientCall<ReqT, RespT> {
        // The wrapper delegates everything to the call created on next, and only start is
        // overridden.
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                // A missing installation id, serial number or model number is sent as an empty
                // string because Metadata.put rejects null values.
                val deviceMetaData = Metadata()
                deviceMetaData.put(
                    Constants.APP_INSTALLATION_ID_METADATA_KEY,
                    metaDataConfig.appInstallationId ?: ""
                )
                deviceMetaData.put(Constants.APP_VERSION_METADATA_KEY, metaDataConfig.appVersion)
                deviceMetaData.put(Constants.CLIENT_PLATFORM_METADATA_KEY, metaDataConfig.clientPlatform)
                deviceMetaData.put(Constants.OS_VERSION_METADATA_KEY, metaDataConfig.osVersion)
                // A new random UUID is generated at each call start, so each call can be traced on
                // its own.
                deviceMetaData.put(Constants.TRACE_ID, UUID.randomUUID().toString())

                deviceMetaData.put(
                    Constants.DEVICE_SERIAL_NUMBER_METADATA_KEY, metaDataConfig.currentDeviceSerialNumber ?: ""
                )

                deviceMetaData.put(
                    Constants.DEVICE_MODEL_NUMBER_METADATA_KEY, metaDataConfig.currentDeviceModelNumber ?: ""
                )

                // merge appends these entries to the headers the caller already set, and does not
                // replace values under the same key.
                headers.merge(deviceMetaData)

                logger.debug(interceptorTag, "Starting call ${method.fullMethodName} on channel ${channelType.name}")
                super.start(responseListener, headers)
            }
        }
    }
}
