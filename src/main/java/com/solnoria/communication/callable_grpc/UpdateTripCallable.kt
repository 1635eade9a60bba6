/*
 * Streams trip updates to the server over one long-lived streaming gRPC call. Rx sources subscribe
 * through getTripUpdateConditionObserver and push each TripUpdateCondition into a blocking queue.
 * executeCall loops, taking queued conditions, building a TripUpdateRequestDto from each and
 * sending it on the request stream. Server responses go out through tripUpdateSubject, and the end
 * of the response stream is signalled as COMPLETE or ERROR on terminationStatusEventEmitter. A
 * stream error is stored in callableException and rethrown by the loop on its next pass;
 * cancellation ends the loop and completes the request stream.
 */
package com.solnoria.communication.callable_grpc

import com.solnoria.communication.DeviceConnection.Device
import com.solnoria.communication.DriveType
import com.solnoria.communication.LocationUpdate
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.TripServiceGrpc
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateRequestDto
import com.solnoria.communication.grpc_stubs.TripServiceOuterClass.TripUpdateResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.communication.utility.BuilderUtility
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter

import io.grpc.ConnectivityState
import io.grpc.ManagedChannel
import io.grpc.StatusRuntimeException
import io.grpc.stub.StreamObserver

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.Subject

/**
 * The tripId passed in here is sent unchanged as the trip UUID in every request this callable
 * builds.
 */
class UpdateTripCallable(
    private val tripUpdateSubject: Subject<TripUpdateResponseDto>,
    private val terminationStatusEventEmitter: Subject<StreamTerminationStatusEvent>,
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    private val tripId: String,
    authTokenManager: ServerCommunicationManager.AuthTokenManager
) : BaseAsyncGrpcCallable<TripUpdateResponseDto>(
    backoffStrategy,
    managedChannel,
    logger,
    authTokenManager
) {

    companion object {
        /**
         * Evaluates to "SolnoriaCommUpdateTripCallable".
         */
        private val TAG = "SolnoriaComm" + UpdateTripCallable::class.simpleName
    }

    /**
     * Unbounded hand-off between the Rx observers that produce conditions and the executeCall loop
     * that consumes them, so put never waits for free space.
     */
    private val conditionQueue = LinkedBlockingQueue<TripUpdateCondition>()

    /**
     * Passed to the stub when executeCall opens the stream, so these callbacks run on gRPC's
     * threads rather than the loop's thread.
     */
    val responseObserver: StreamObserver<TripUpdateResponseDto> = object : StreamObserver<TripUpdateResponseDto> {

        override fun onCompleted() {

            logger.information(TAG, "Finishing trip update")
            tripUpdateSubject.onComplete()
            terminationStatusEventEmitter.onNext(StreamTerminationStatusEvent.COMPLETE)
        }

        override fun onError(throwable: Throwable) {

            logger.error(
                TAG, "Error occurred in updating the trip: %s".format(
                    ExceptionFormatter.formatExceptionAsString(
                        throwable as Exception
                    )
                )
            )
            // The callback cannot throw into the executeCall loop, so the error is parked here and
            // rethrown there within about one poll interval.
            callableException = throwable
            terminationStatusEventEmitter.onNext(StreamTerminationStatusEvent.ERROR)
        }

        // Each server response is forwarded unchanged; completion is forwarded only by
        // onCompleted, not on error.
        override fun onNext(value: TripUpdateResponseDto) = tripUpdateSubject.onNext(value)
    }

    // A new observer is created on every access
    private val newConditionObserver: DisposableObserver<TripUpdateCondition>
        get() = object : DisposableObserver<TripUpdateCondition>() {
            override fun onComplete() = logger.information(TAG, "Finished listening for new locations")
            override fun onError(e: Throwable) = logger.error(
                TAG,
                "Exception: %s".format(ExceptionFormatter.formatExceptionAsString(e as Exception))
            )

            // Only enqueues the condition; conversion to a request happens later on the
            // executeCall thread. If the put is interrupted, that condition is logged and dropped.
            override fun onNext(locationUpdate: TripUpdateCondition) {

                try {

                    conditionQueue.put(locationUpdate)
                } catch (e: InterruptedException) {

                    logger.warning(
                        TAG,
                        "Interrupted enqueuing of position point: latitude: %s - longitude: %s - exception: %s".format(
                            locationUpdate.locationUpdate.location.latitude,
                            locationUpdate.locationUpdate.location.longitude,
                            e.message
                        )
                    )
                }
            }
        }

    override fun executeCall() {

        // Clears an error left by an earlier run so it does not end this run at once.
        this.callableException = null

        logger.information(TAG, "Starting trip updates")

        // The 48-hour deadline applies to the whole stream, not to each message.
        val tripServiceStub = TripServiceGrpc.newStub(managedChannel).withDeadlineAfter(
            48,
            TimeUnit.HOURS
        )

        // Opens the stream; the returned observer is where outgoing requests are written.
        val requestObserver = tripServiceStub.update(responseObserver)

        try {

            while (isCancelled.get() == false) {

                when {

                    // Checked before polling, so an error reported by responseObserver ends the
                    // loop even while no new locations arrive.
                    callableException != null -> {

                        val message = ExceptionFormatter.formatExceptionAsString(callableException!!)
                        if (callableException is StatusRuntimeException) {

                            logger.error(TAG, "Connection to server failed: %s".format(message))
                        } else {

                            logger.error(
                                TAG,
                                "Unknown error occurred in gRPC communication: %s".format(message)
                            )
                        }

                        throw callableException!!
                    }
                }

                // The 1-second timeout keeps the loop waking up to re-check cancellation and
                // errors when the queue is empty.
                val tripUpdateCondition = conditionQueue.poll(
                    1,
                    TimeUnit.SECONDS
                )

                // A condition taken while the channel is not READY is discarded, not re-queued;
                // passing false to getState does not ask the channel to connect.
                if (tripUpdateCondition == null
                    || managedChannel.getState(false) != ConnectivityState.READY) continue

                logger.information(TAG, "Trying to send GPS location")

                // Null devices are skipped, so a list of [A, null, B] yields two device DTOs.
                val deviceDtoList = tripUpdateCondition.devices.mapNotNull {
                    it?.let {

                        logger.debug(TAG, "Adding device to trip update: ${it}")
                        BuilderUtility.buildDeviceDto(
                            it.firmwareVersion,
                            it.bootLoaderVersion,
                            it.modelNumber,
                            it.serialNumber
                        )
                    }
                }

                val tripUpdateRequestDtoBuilder = TripUpdateRequestDto.newBuilder()
                    .setLocationInfo(
                        BuilderUtility.buildLocationInfoFor(
                            GpsLocation(tripUpdateCondition.locationUpdate.location),
                            tripUpdateCondition.calculatedSpeedDifference
                        )
                    )
                    .setTripUuid(tripId)
                    .addAllDevices(deviceDtoList)
                    .setDriveType(tripUpdateCondition.driveType.toDto())

                // The road segment id is set only when the location update carries a way id.
                tripUpdateCondition.locationUpdate.wayId?.let {
                    tripUpdateRequestDtoBuilder.setRoadSegmentId(it)
                }

                requestObserver.onNext(tripUpdateRequestDtoBuilder.build())
            }

            // Reached only after cancellation; half-closes the request stream normally.
            requestObserver.onCompleted()

        } catch (re: RuntimeException) {

            // Includes a StatusRuntimeException rethrown from the error check above; the error is
            // sent on the request stream before being rethrown to the caller.
            requestObserver.onError(re)
            logger.error(TAG, ExceptionFormatter.formatExceptionAsString(re))
            throw re
        } catch (ie: InterruptedException) {

            // An interruption completes the request stream instead of reporting an error on it.
            requestObserver.onCompleted()
            logger.warning(TAG, ExceptionFormatter.formatExceptionAsString(ie))
            throw ie
        } catch (e: Exception) {

            requestObserver.onError(e)
            logger.error(TAG, ExceptionFormatter.formatExceptionAsString(e))
            throw e
        } finally {

            logger.information(TAG, "Cleaning up UpdateTrip call")
        }
    }

    /**
     * Every call hands out a fresh observer, so each subscriber gets its own disposable while all
     * of them feed the same queue.
     */
    fun getTripUpdateConditionObserver(): DisposableObserver<TripUpdateCondition> = newConditionObserver

    enum class StreamTerminationStatusEvent {

        ERROR,
        COMPLETE
    }

    /**
     * One queued trip sample; calculatedSpeedDifference may be null and is passed as-is to
     * buildLocationInfoFor.
     */
    data class TripUpdateCondition(
        val locationUpdate: LocationUpdate,
        val calculatedSpeedDifference: Float?,
        val devices: List<Device?>,
        val driveType: DriveType
    )
}
