/*
 * Supplies a fixed bearer token as gRPC call credentials, adding an Authorization header of
 * "Bearer " plus the value on the given executor.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.utility.Constants
import io.grpc.CallCredentials
import io.grpc.Metadata
import io.grpc.Status
import java.util.concurrent.Executor

@PublishedApi internal class BearerToken(private val value: String) : CallCredentials() {
    override fun applyRequestMetadata(requestInfo: RequestInfo?, appExecutor: Executor, applier: MetadataApplier) {
        appExecutor.execute {
            try {
                val headers = Metadata()
                headers.put(Constants.AUTHORIZATION_METADATA_KEY, "Bearer $value")
                applier.apply(headers)
            } catch (e: Throwable) {
                // Any failure fails the call as UNAUTHENTICATED instead of escaping on the
                // executor.
                applier.fail(Status.UNAUTHENTICATED.withCause(e))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun thisUsesUnstableApi() {
    }
}
