package com.solnoria.communication.callable_grpc

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.utility.BackoffStrategy
import com.solnoria.logging.Logger
import io.grpc.ManagedChannel
import io.grpc.stub.StreamObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * A [BaseAsyncGrpcCallable] whose subclasses hand their gRPC [StreamObserver] out through
 * [getResponseObserver] and pass results and errors on to an Rx [Observer].
 */
abstract class BaseAsyncStreamGrpcCallable<ResponseT>(
    backoffStrategy: BackoffStrategy,
    managedChannel: ManagedChannel,
    logger: Logger,
    authTokenManager: ServerCommunicationManager.AuthTokenManager,
) : BaseAsyncGrpcCallable<ResponseT>(backoffStrategy, managedChannel, logger, authTokenManager) {

    abstract fun getResponseObserver(): StreamObserver<ResponseT>

    /** Emits [value] to [observer] as a single result. */
    fun <T : Any> propagateSingleResult(observer: Observer<T>, value: T) {
        Observable.just(value).subscribe(observer)
    }

    /** Emits [value], mapped by [mapper], to [observer] as a single result. */
    fun <T : Any, R : Any> propagateSingleMappedResult(observer: Observer<R>, value: T, mapper: Function<T, R>) {
        Observable.just(value).map(mapper).subscribe(observer)
    }

    /**
     * Passes [throwable] to [observer] when [handleCallError] returns it; otherwise it was stored in
     * callableException, for [call] to rethrow.
     */
    fun handleError(throwable: Throwable, observer: Observer<*>) {
        handleCallError(throwable)?.let { exception ->
            Observable.error<Any>(exception).subscribe(observer as Observer<Any>)
        }
    }
}
