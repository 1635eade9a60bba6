/*
 * Extension functions that turn Rx sources, actions, callables, futures and Kotlin lambdas into a
 * Completable. Each one delegates in a single line to a Completable factory or to an operator on
 * the source.
 */
package unnamed

import java.util.concurrent.Callable
import java.util.concurrent.Future

@SchedulerSupport("none")
@CheckReturnValue
public fun Iterable<CompletableSource>.toFlowableFromIterable(): Completable {
    return Completable.x(this)
}

public fun Action.toFlowableFromCompletable(): Completable {
    return Completable.fromAction(this)
}

// Maps every emitted Completable to itself as a CompletableSource
@SchedulerSupport("none")
@CheckReturnValue
@BackpressureSupport(BackpressureKind.UNBOUNDED_IN)
public fun Flowable<Completable>.toFlowableFromPublisher(): Completable {
    return this.S2(FlowableUpcastMapperUnbounded)
}

// Maps every emitted Completable to itself as a CompletableSource
@SchedulerSupport("none")
@CheckReturnValue
public fun Observable<Completable>.toFlowableFromObservable(): Completable {
    return this.L2(FlowableUpcastMapper, false)
}

public fun Callable<out Any?>.fromCallable(): Completable {
    return Completable.Y(this)
}

public fun Future<out Any?>.fromFuture(): Completable {
    return Completable.fromFuture(this)
}

public fun (() -> Any?).fromSupplier(): Completable {
    // Wraps the lambda in FunctionCallable so that it goes through the same factory as
    // fromCallable.
    return Completable.Y(FunctionCallable(this))
}
