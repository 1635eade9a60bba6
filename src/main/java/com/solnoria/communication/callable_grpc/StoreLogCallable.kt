/*
 * Uploads an encrypted byte array to the logging gRPC service as a client stream of chunks, then
 * blocks until the server's response ends the call. The chunks and one UTC timestamp are computed
 * once at construction, so every run of executeCall resends the same chunks with the same
 * timestamp. executeCall makes a fresh latch, streams the chunks, half-closes the stream and
 * waits. responseObserver turns the server's status into onSuccess and releases the latch on
 * completion or error. A non-null callableException is rethrown once the wait ends.
 */
package com.solnoria.communication.callable_grpc

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.LoggerServiceGrpc
import com.solnoria.communication.utility.ArrayDivider
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication_types.dto.EncryptedBytesDtoOuterClass.EncryptedBytesDto
import com.solnoria.communication_types.dto.UploadStatusDtoOuterClass.UploadStatusDto
import com.solnoria.communication_types.dto.UploadStatusTypeOuterClass.UploadStatusType
import com.solnoria.communication_types.dto.UserDtoOuterClass.UserDto
import com.solnoria.communication_types.dto.UserLogDataChunkDtoOuterClass.UserLogDataChunkDto
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Creates and sends log data by breaking it in chunks and streaming these chunks to a grpc server
 */
internal class StoreLogCallable(
    encryptedData : ByteArray,
    private val onSuccess : (Boolean) -> Unit,
    private val onError : (Exception) -> Unit,
    private val appInstallationId : String,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<UploadStatusDto>(backoffStrategy, managedChannel, logger, authTokenManager) {
    @Volatile private lateinit var storeLogLatch: CountDownLatch
    /**
     * Chunk size argument is 64 * 1024 = 65536 bytes.
     */
    private val chunkedData = ArrayDivider.divideByteArray(encryptedData, 64 * 1024)
    /**
     * Epoch milliseconds do not depend on the time zone. Integer division drops the fraction, for
     * example 12345678 ms becomes 12345 s, and nanos stay zero.
     */
    private val logTimestamp = Timestamp.newBuilder()
        .setSeconds(Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000).build()
    val responseObserver = object: StreamObserver<UploadStatusDto> {
        override fun onCompleted() {
            logger.information(
                TAG,
                "Uploading completed"
            )
            // This releases the await in executeCall. Without it, the caller would wait until the
            // 300-second deadline fails the call through onError.
            storeLogLatch.countDown()
        }

        override fun onError(t: Throwable) {
            val e = handleCallError(t)
            // handleCallError may return null. Then the onError callback is skipped, but the latch
            // is still released below.
            if (e != null) {
                this@StoreLogCallable.onError(e)
            }
            storeLogLatch.countDown()
        }

        override fun onNext(value: UploadStatusDto) {
            logger.information(
                TAG,
                "Upload status after sending all %s chunks %s".format(chunkedData.size, value.uploadStatusType)
            )
            // UNRECOGNIZED arrives when the server sends a status number outside the enum, and it
            // counts as a failure.
            val wasSuccess = when (value.uploadStatusType) {
                UploadStatusType.Ok -> { true }
                UploadStatusType.Failed -> { false }
                UploadStatusType.UNRECOGNIZED -> {
                    logger.information(
                        TAG,
                        "Received up upload status that does not map to an enum"
                    )
                    false
                }
            }
            // onSuccess runs for both outcomes and receives false on a failed upload. onError is
            // kept for call errors.
            onSuccess(wasSuccess)
        }
    }

    override fun executeCall() {
        // Both resets let a repeated run start without a stale error or an already released latch.
        callableException = null
        storeLogLatch = CountDownLatch(1)
        val stub = LoggerServiceGrpc
            .newStub(managedChannel)
            .withDeadlineAfter(300, TimeUnit.SECONDS)
        val observer = stub.storeLog(responseObserver);
        try {
            for(i in chunkedData.indices) {
                val payloadDto = EncryptedBytesDto
                    .newBuilder()
                    .setData(ByteString.copyFrom(chunkedData[i]))
                    .build()
                val userDto = UserDto
                    .newBuilder()
                    .setAppInstallationId(appInstallationId)
                    .build()
                val upload = UserLogDataChunkDto
                    .newBuilder()
                    .setPayload(payloadDto)
                    .setChunkNumber(i)
                    .setLogTimestamp(logTimestamp)
                    .setMaxChunkNumber(chunkedData.size)
                    .setUserDto(userDto)
                    .build()
                observer.onNext(upload)
            }
            // Half-closing tells the server that all chunks are sent, so it can reply with the
            // upload status.
            observer.onCompleted()
            // await has no timeout and depends on the observer callbacks counting down.
            storeLogLatch.await()
        } catch (e: RuntimeException) {
            val exStr = ExceptionFormatter.formatExceptionAsString(e)
            observer.onError(e)
            logger.error(
                TAG,
                exStr
            )
            throw e
        } catch (e : InterruptedException) {
            val exStr = ExceptionFormatter.formatExceptionAsString(e)
            // On interrupt the call is cancelled, then the exception is rethrown.
            observer.onError(e)
            logger.warning(
                TAG,
                "InterruptedException: %s".format(exStr)
            )
            throw e
        } catch (e : Exception) {
            val exStr = ExceptionFormatter.formatExceptionAsString(e)
            observer.onError(e)
            logger.error(
                TAG,
                "Exception: %s".format(exStr)
            )
            throw e
        }
        // Runs only after a normal wait. An error recorded during the call still fails this run.
        if (callableException != null) {
            throw callableException!!
        }
    }

    companion object {
        private val TAG = "SolnoriaComm" + StoreLogCallable::class.simpleName
    }
}
