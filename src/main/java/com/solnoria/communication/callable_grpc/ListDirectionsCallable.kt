package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.grpc_stubs.MapServiceGrpc
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsRequestDto
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass.ListDirectionsResponseDto
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter

import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A callable that represents a list directions communication call
 * */
class ListDirectionsCallable(
  var listDirectionsRequestDto: ListDirectionsRequestDto,
  private var listDirectionsResponseObserver: Observer<ListDirectionsResponseDto>,
  private var token: String?,
  backoffStrategy: BackoffStrategy,
  managedChannel: ManagedChannel,
  logger: Logger,
  authTokenManager: AuthTokenManager
) : BaseAsyncGrpcCallable<ListDirectionsResponseDto>(
  backoffStrategy, managedChannel, logger, authTokenManager
) {
  /**
   * A variable that represents a [CountDownLatch] used by list directions operation to await a
   * result
   * */
  @Volatile
  private lateinit var listDirectionsCountDownLatch: CountDownLatch

  companion object {
    private val TAG = "SolnoriaComm${ListDirectionsCallable::class.simpleName}"
  }

  /**
   * Implements a list directions request execution mechanism
   *
   * @throws Exception The callable exception, if one was set during the call
   * */
  @Throws(Exception::class)
  override fun executeCall() {
    // Cleared first so a failure left over from an earlier execution of this callable is not
    // rethrown after a later successful call.
    this.callableException = null
    // A CountDownLatch cannot be reset, so each execution needs a new one. Reusing a latch already
    // at zero would let await return before any response arrives.
    this.listDirectionsCountDownLatch = CountDownLatch(1)

    val mapServiceStub: MapServiceGrpc.MapServiceStub =
      MapServiceGrpc.newStub(managedChannel).withDeadlineAfter(20L, TimeUnit.SECONDS).let {
        // Bearer credentials are attached only when a token is present. With a null token the stub
        // goes out without call credentials.
        this.token?.let { token -> it.withCallCredentials(BearerToken(token)) } ?: it
      }

    // The asynchronous stub returns at once, and results arrive on gRPC threads through the
    // response observer.
    mapServiceStub.listDirections(this.listDirectionsRequestDto, this.getResponseObserver())

    // Blocks the calling thread until onNext, onError or onCompleted counts down. With a count of
    // 1, the first of these releases it; the 20-second deadline ends a call the server leaves
    // unanswered through onError.
    this.listDirectionsCountDownLatch.await()
    this.callableException?.let { throw it }
  }

  /**
   * Implements the specific functionality of listDirections's grpc response observer.
   *
   * @return [StreamObserver<ListDirectionsResponseDto>] containing different implementations for
   *  [StreamObserver.onNext], [StreamObserver.onError], [StreamObserver.onCompleted]
   *
   * @see [StreamObserver]
   * @see [StreamObserver.onNext]
   * @see [StreamObserver.onError]
   * @see [StreamObserver.onCompleted]
   * */
  fun getResponseObserver(): StreamObserver<ListDirectionsResponseDto> {
    return object : StreamObserver<ListDirectionsResponseDto> {
      override fun onNext(value: ListDirectionsResponseDto) {
        // The response is handed to the caller's observer on the Android main thread rather than
        // on the gRPC callback thread.
        Observable.just(value)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this@ListDirectionsCallable.listDirectionsResponseObserver)

        // Later countDown calls on a latch already at zero have no effect, so a following
        // onCompleted is harmless.
        this@ListDirectionsCallable.listDirectionsCountDownLatch.countDown()
      }

      override fun onError(t: Throwable) {
        val exception = t as Exception
        val exceptionString = ExceptionFormatter.formatExceptionAsString(exception)
        this@ListDirectionsCallable.logger.error(
          TAG,
          "List directions - error message: %s".format(exceptionString)
        )

        Observable.error<ListDirectionsResponseDto>(exception)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this@ListDirectionsCallable.listDirectionsResponseObserver)

        this@ListDirectionsCallable.listDirectionsCountDownLatch.countDown()
      }

      override fun onCompleted() {
        this@ListDirectionsCallable.logger.information(
          TAG,
          "List directions RPC was successful"
        )

        this@ListDirectionsCallable.listDirectionsCountDownLatch.countDown()
      }
    }
  }
}
