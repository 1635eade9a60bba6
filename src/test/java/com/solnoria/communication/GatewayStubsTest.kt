/*
 * Checks the checked-in gRPC stubs and generated messages end to end, without Robolectric, by
 * serving one service implementation in process and calling it through the client stubs. start
 * builds the server and channel on a shared in-process name with direct executors, and stop shuts
 * both down after each test, so every test must call start before doing anything else. One test
 * makes a single unary ValidateAppInstallation call and checks the result enum that comes back.
 * The other opens the bidirectional TripService update stream, sends one request, and checks that
 * two responses arrive in order, a POI update followed by its checksum, before the stream
 * completes.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateChecksumDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.PoiUpdateDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto
import com.solnoria.communication_types.dto.AppInstallationValidationResultOuterClass.AppInstallationValidationResult
import io.grpc.BindableService
import io.grpc.ManagedChannel
import io.grpc.Server
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import io.grpc.stub.StreamObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import solnoria.protobuf.AppServiceGrpc
import solnoria.protobuf.AppServiceMethods
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.ValidateAppInstallationResponseDto

/** The checked-in stubs and the generated messages and services, talking over an in-process gateway. */
class GatewayStubsTest {
    /**
     * generateName returns a fresh name for each test instance, so no two tests share a server.
     */
    private val name = InProcessServerBuilder.generateName()
    private lateinit var server: Server
    private lateinit var channel: ManagedChannel

    private fun start(service: BindableService) {
        // directExecutor on both sides runs handlers and callbacks without handing them to a
        // thread pool.
        server = InProcessServerBuilder.forName(name).directExecutor().addService(service).build().start()
        channel = InProcessChannelBuilder.forName(name).directExecutor().build()
    }

    @After
    fun stop() {
        // Both lateinit fields are read here, so it only works after start has run.
        channel.shutdownNow()
        server.shutdownNow()
    }

    @Test
    fun validateAppInstallationIsOneUnaryCall() {
        start(object : AppServiceGrpc.AppServiceImplBase() {
            override fun validateAppInstallation(
                request: ValidateAppInstallationRequestDto,
                responseObserver: StreamObserver<ValidateAppInstallationResponseDto>,
            ) {
                // Only "app-1" yields Valid and any other id yields AppNotSupported, so a Valid
                // answer shows that the request's UUID field arrived intact.
                val result =
                    if (request.applicationUuid == "app-1") AppInstallationValidationResult.AppInstallationValidationResultValid
                    else AppInstallationValidationResult.AppInstallationValidationResultAppNotSupported
                responseObserver.onNext(ValidateAppInstallationResponseDto.newBuilder().setResult(result).build())
                responseObserver.onCompleted()
            }
        })

        // AppServiceMethods supplies the blocking stub; the call returns the single response
        // message.
        val response = AppServiceMethods.newBlockingStub(channel)
            .validateAppInstallation(ValidateAppInstallationRequestDto.newBuilder().setApplicationUuid("app-1").build())

        assertEquals(AppInstallationValidationResult.AppInstallationValidationResultValid, response.result)
    }

    @Test
    fun tripUpdateStreamCarriesPoiUpdatesAndTheirChecksum() {
        start(object : TripServiceGrpc.TripServiceImplBase() {
            override fun update(observer: StreamObserver<TripUpdateResponseDto>): StreamObserver<TripUpdateRequestDto> =
                object : StreamObserver<TripUpdateRequestDto> {
                    // Each request gets exactly two responses: a POI update whose id is the trip
                    // UUID plus "/poi" with hash 7 (for "trip-1", "trip-1/poi"), then a checksum.
                    override fun onNext(value: TripUpdateRequestDto) {
                        observer.onNext(TripUpdateResponseDto.newBuilder()
                            .setPoiUpdate(PoiUpdateDto.newBuilder().setNewId(value.tripUuid + "/poi").setHash(7)).build())
                        observer.onNext(TripUpdateResponseDto.newBuilder()
                            .setPoiUpdateChecksum(PoiUpdateChecksumDto.newBuilder().setNewValue(0xFFFFFFFFL)).build())
                    }

                    // Client errors are ignored, and the response stream is then left open.
                    override fun onError(t: Throwable) {}

                    // The response stream ends only when the client completes its request stream.
                    override fun onCompleted() = observer.onCompleted()
                }
        })
        // Filled from gRPC callbacks and read only after the latch is released, which orders the
        // writes before the reads.
        val received = mutableListOf<TripUpdateResponseDto>()
        // Counted down on completion or on error, so a failed stream also releases the wait.
        val done = CountDownLatch(1)

        val requests = TripServiceGrpc.newStub(channel).update(object : StreamObserver<TripUpdateResponseDto> {
            override fun onNext(value: TripUpdateResponseDto) { received += value }
            override fun onError(t: Throwable) = done.countDown()
            override fun onCompleted() = done.countDown()
        })
        requests.onNext(TripUpdateRequestDto.newBuilder().setTripUuid("trip-1").build())
        // Completing the request side is what leads the server to complete its response stream and
        // release the latch.
        requests.onCompleted()

        // A false result means the stream did not end within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(
            listOf(TripUpdateResponseDto.ResponseCase.POIUPDATE, TripUpdateResponseDto.ResponseCase.POIUPDATECHECKSUM),
            received.map { it.responseCase },
        )
        assertEquals("trip-1/poi", received[0].poiUpdate.newId)
        assertEquals(7, received[0].poiUpdate.hash)
        // Compared as a Long, so this checks the checksum field carries the full value given on
        // the server.
        assertEquals(0xFFFFFFFFL, received[1].poiUpdateChecksum.newValue)
    }
}
