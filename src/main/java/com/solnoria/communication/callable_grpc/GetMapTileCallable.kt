/*
 * Downloads one map tile over a server-streaming gRPC call while blocking the calling thread until
 * the stream ends. executeCall resets the per-attempt state, starts the asynchronous call with
 * responseObserver and waits on a one-shot latch. The observer records the metadata message and
 * each way or static POI element as it arrives. On completion it builds a MapTileDto for
 * onSuccess; on failure it passes the error through handleCallError to onError. Both endings
 * release the latch, after which any callableException is rethrown.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.MapTileDto
import com.solnoria.communication.wayModel
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication.utility.TypeConverter
import com.solnoria.geospatial.types.poi.Poi
import com.solnoria.geospatial.types.way.Way
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private val TAG = "SolnoriaComm${GetMapTileCallable::class.simpleName}"

internal class GetMapTileCallable(
    private val requestDto: TripServiceOuterClass.GetTileRequestDto,
    private val onSuccess: (MapTileDto) -> Unit,
    private val onError: (Exception) -> Unit,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<TripServiceOuterClass.GetTileResponseDto>(
    backoffStrategy = backoffStrategy,
    managedChannel = managedChannel,
    logger = logger,
    authTokenManager = authTokenManager,
) {
    /**
     * Replaced on each executeCall while being counted down from gRPC callback threads, hence
     * volatile so the observer sees the latch the waiting thread is blocked on.
     */
    @Volatile
    private lateinit var countDownLatch: CountDownLatch
    private val tileElements = mutableListOf<Way>()
    private val staticPois = mutableListOf<Poi>()
    /**
     * Both stay -1 when the stream completes without a metadata message.
     */
    private var tileVersion: Int = -1
    private var maxUnusedDuration: Int = -1

    override fun executeCall() {
        callableException = null
        // Resetting here keeps a repeated run from mixing elements or metadata from an earlier
        // attempt into the new tile.
        tileElements.clear()
        staticPois.clear()
        tileVersion = -1
        maxUnusedDuration = -1
        countDownLatch = CountDownLatch(1)
        val tripServiceStub = TripServiceGrpc.newStub(managedChannel)
            .withDeadlineAfter(
                /* duration = */ 20L,
                /* unit = */ TimeUnit.SECONDS
            )
        tripServiceStub.getTile(requestDto, responseObserver)
        // The wait has no timeout of its own; the 20-second stub deadline makes gRPC end an
        // overlong stream through onError, which releases the latch.
        countDownLatch.await()
        callableException?.let { throw it }
    }

    val responseObserver = object : StreamObserver<TripServiceOuterClass.GetTileResponseDto> {
        // gRPC calls these observer methods one at a time, so messages are appended in arrival
        // order.
        override fun onNext(value: TripServiceOuterClass.GetTileResponseDto) {
            when (value.responseCase) {
                TripServiceOuterClass.GetTileResponseDto.ResponseCase.TILEMETADATA -> {
                    tileVersion = value.tileMetaData.tileVersion.version
                    // Only the seconds field of the inactivity duration is kept, converted to Int.
                    maxUnusedDuration = value.tileMetaData.maxTileInactivityDuration.seconds.toInt()
                }
                TripServiceOuterClass.GetTileResponseDto.ResponseCase.TILEELEMENT -> {
                    when (value.tileElement.valueCase) {
                        TripServiceOuterClass.TileElementDto.ValueCase.WAY -> {
                            val way = value.tileElement.way.wayModel
                            tileElements.add(way)
                        }
                        TripServiceOuterClass.TileElementDto.ValueCase.STATICPOI -> {
                            val staticPoi = TypeConverter.dtoAsModel(value.tileElement.staticPoi)
                            staticPois.add(staticPoi)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        override fun onError(t: Throwable) {
            handleCallError(t)?.let(onError)
            countDownLatch.countDown()
        }

        override fun onCompleted() {
            logger.information(TAG, "GetTile RPC was successful")
            try {
                // The tile id is taken from the request rather than from any streamed message.
                onSuccess(MapTileDto(
                    tileId = requestDto.tileId!!,
                    tileVersion = tileVersion,
                    maxTileInactivityDuration = maxUnusedDuration,
                    elements = tileElements,
                    pois = staticPois,
                ))
            } finally {
                // In finally so executeCall is released even when building the tile or onSuccess
                // throws.
                countDownLatch.countDown()
            }
        }
    }
}
