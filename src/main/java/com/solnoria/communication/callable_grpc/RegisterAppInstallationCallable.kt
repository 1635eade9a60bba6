package com.solnoria.communication.callable_grpc

import com.google.protobuf.ByteString
import com.solnoria.communication.ServerCommunicationManager.AuthTokenManager
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.cryptography.Encryption
import com.solnoria.logging.Logger
import com.solnoria.utility.ExceptionFormatter

import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import solnoria.protobuf.AppServiceGrpc
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationRequestDto
import solnoria.protobuf.AppServiceOuterClass.RegisterAppInstallationResponseDto

/**
 * A callable that represents a register app installation communication call, registers the app
 *  installation with the server.
 *
 * @param registerAppInstallationRequestDto A [RegisterAppInstallationRequestDto] parameter
 *  containing the required details to execute the register operation.
 * @param encryption An [Encryption] parameter representing the [Encryption] implementation used
 *  by the register operation.
 * @param appInstallationUuidObserver An [Observer] used to notify for the registered app
 *  installation's [appInstallationUuid] value.
 * @param backoffStrategy A [BackoffStrategy] parameter representing the backoff strategy used by
 *  this callable's execution implementation.
 * */
class RegisterAppInstallationCallable(
  private val registerAppInstallationRequestDto: RegisterAppInstallationRequestDto,
  private val encryption: Encryption,
  private val appInstallationUuidObserver: Observer<String>,
  backoffStrategy: BackoffStrategy,
  managedChannel: ManagedChannel,
  logger: Logger,
  authTokenManager: AuthTokenManager
) : BaseAsyncGrpcCallable<RegisterAppInstallationResponseDto>(
  backoffStrategy, managedChannel, logger, authTokenManager
) {
  /**
   * Released by onCompleted or onError, and by a null response case. This ends the second phase of
   * executeCall.
   */
  @Volatile
  private lateinit var registerAppInstallationLatch: CountDownLatch

  /**
   * Released when the server sends a challenge, on RESPONSE_NOT_SET, or when the stream ends or
   * fails. This ends the first phase of executeCall.
   */
  @Volatile
  private lateinit var retrieveChallengeCountdownLatch: CountDownLatch

  /**
   * Written on a gRPC thread and read by executeCall after the challenge latch opens. It stays
   * empty until a CHALLENGE response arrives.
   */
  @Volatile
  private var challenge: ByteArray = ByteArray(0)

  companion object {
    private val TAG =
      "SolnoriaComm${RegisterAppInstallationCallable::class.simpleName}"
  }

  /**
   * Implements a register app installation request execution mechanism
   *
   * @throws Exception The callable exception set by the response observer, if any
   * */
  @Throws(Exception::class)
  override fun executeCall() {
    callableException = null

    // Both latches are created before the stream opens, so no callback can count down a latch from
    // a previous execution.
    registerAppInstallationLatch = CountDownLatch(1)
    retrieveChallengeCountdownLatch = CountDownLatch(1)
    val appServiceStub: StreamObserver<RegisterAppInstallationRequestDto> =
      AppServiceGrpc.newStub(managedChannel).withDeadlineAfter(20L, TimeUnit.SECONDS).let {
        // Opens a bidirectional stream. No request is sent before the challenge, and the first
        // message written is the challenge response below. The 20-second deadline ends a stream
        // the server leaves unanswered through onError, which releases both latches.
        it.registerAppInstallation(getResponseObserver())
      }

    // wait for the challenge to be retrieved before continuing
    retrieveChallengeCountdownLatch.await()
    // Stops before encrypting if the stream failed or returned RESPONSE_NOT_SET while a challenge
    // was awaited.
    callableException?.let { throw it }

    // encrypt the challenge and send the encrypted challenge back as the response challenge
    val encryptedChallenge: ByteArray = encryption.encrypt(this.challenge)
    // App and mobile device are copied from the original request. Only the encrypted challenge is
    // new.
    appServiceStub.onNext(
      RegisterAppInstallationRequestDto
        .newBuilder()
        .setApp(this.registerAppInstallationRequestDto.app)
        .setMobileDevice(this.registerAppInstallationRequestDto.mobileDevice)
        .setChallengeResponse(ByteString.copyFrom(encryptedChallenge))
        .build()
    )

    // wait for complete or onError to be called

    this.registerAppInstallationLatch.await()
    callableException?.let { throw it }
  }

  /**
   * Implements the specific functionality of registerAppInstallation's grpc response observer.
   *
   * @return [StreamObserver<RegisterAppInstallationResponseDto>] containing different implementations for
   *  [StreamObserver.onNext], [StreamObserver.onError], [StreamObserver.onCompleted]
   *
   * @see [StreamObserver]
   * @see [StreamObserver.onNext]
   * @see [StreamObserver.onError]
   * @see [StreamObserver.onCompleted]
   * */
  fun getResponseObserver(): StreamObserver<RegisterAppInstallationResponseDto> {
    return object : StreamObserver<RegisterAppInstallationResponseDto> {
      override fun onNext(value: RegisterAppInstallationResponseDto) {
        value.apply {
          when (responseCase) {
            RegisterAppInstallationResponseDto.ResponseCase.CHALLENGE -> {
              // Stored before the countDown, so executeCall reads these bytes once it is released.
              this@RegisterAppInstallationCallable.challenge = challenge.toByteArray()
              this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.countDown()
            }
            RegisterAppInstallationResponseDto.ResponseCase.APPINSTALLATIONUUID -> {
              // Delivering the uuid does not release the final latch. That waits for onCompleted
              // or onError.
              Observable.just(this.appInstallationUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@RegisterAppInstallationCallable.appInstallationUuidObserver)
            }
            RegisterAppInstallationResponseDto.ResponseCase.RESPONSE_NOT_SET -> {
              this@RegisterAppInstallationCallable.logger.error(
                TAG,
                "Unable to retrieve app installation uuid, response-challenge sequence failed"
              )

              // notify that the response challenge was not set
              val exception = RuntimeException(
                "Unable to retrieve app installation uuid, response-challenge sequence failed"
              )
              // Set before the countDown so executeCall sees the exception as soon as await
              // returns.
              this@RegisterAppInstallationCallable.callableException = exception
              this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.countDown()
            }
            // Covers a null responseCase from the generated getter. Both latches are released so
            // executeCall wakes in either phase.
            null -> {
              this@RegisterAppInstallationCallable.logger.error(
                TAG,
                "Unable to retrieve app installation uuid, response-challenge sequence failed"
              )

              // no response case at all, release both waiting latches
              val exception = RuntimeException(
                "Unable to retrieve app installation uuid, response-challenge sequence failed"
              )
              this@RegisterAppInstallationCallable.callableException = exception

              if (this@RegisterAppInstallationCallable.registerAppInstallationLatch.count > 0) {
                this@RegisterAppInstallationCallable.registerAppInstallationLatch.countDown()
              }

              if (this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.count > 0)
                this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.countDown()
            }
            else -> return
          }
        }
      }

      override fun onError(t: Throwable) {
        val exception = t as Exception
        val exceptionAsString = ExceptionFormatter.formatExceptionAsString(exception)
        this@RegisterAppInstallationCallable.logger.error(
          TAG,
          "Register app installation RPC failed with device identifier: %s - error message: %s".format(
            this@RegisterAppInstallationCallable.registerAppInstallationRequestDto.mobileDevice.identifier,
            exceptionAsString
          )
        )
        // Recorded before any latch is released so the waiting thread rethrows it.
        this@RegisterAppInstallationCallable.callableException = exception

        // Both latches are released so executeCall unblocks whether it is waiting for the
        // challenge or for the final result.
        if (this@RegisterAppInstallationCallable.registerAppInstallationLatch.count > 0) {
          this@RegisterAppInstallationCallable.registerAppInstallationLatch.countDown()
        }

        if (this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.count > 0)
          this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.countDown()
      }

      override fun onCompleted() {
        this@RegisterAppInstallationCallable.logger.information(
          TAG,
          "RegisterAppInstallationCallable RPC was successful"
        )

        // end if by the time this is executed the count down latch is not already at zero
        if (this@RegisterAppInstallationCallable.registerAppInstallationLatch.count > 0) {
          this@RegisterAppInstallationCallable.registerAppInstallationLatch.countDown()
        }

        // A stream that ends before sending a challenge still unblocks the first phase of
        // executeCall.
        if (this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.count > 0)
          this@RegisterAppInstallationCallable.retrieveChallengeCountdownLatch.countDown()
      }
    }
  }
}
