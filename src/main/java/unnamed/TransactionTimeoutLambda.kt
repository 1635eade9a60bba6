/*
 * Suspend block with two behaviours chosen by kind. Kind 0 animates an lt toward an integer target
 * using the b field of a q89. Kind 1 waits through fr2.b on the ar9's b, then calls p43.n for the
 * transaction. If that call returns a pair holding a callback, the callback receives an rla built
 * from the transaction id and the timeout text. Each invoke builds a fresh copy through create and
 * runs it from label 0.
 */
package unnamed

import android.os.Handler
import kotlin.Pair
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class TransactionTimeoutLambda private constructor(
    val kind: Int,
    val first: Any?,
    val transactionId: Int,
    val second: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var label = 0

    constructor(deadline: ar9, transactions: p43, transactionId: Int, continuation: Continuation<Any?>?) :
        this(1, deadline, transactionId, transactions, continuation)

    /**
     * Kind 0 reuses the transactionId slot to hold the animation's integer target.
     */
    constructor(animatable: lt, targetValue: Int, spec: q89, continuation: Continuation<Any?>?) :
        this(0, animatable, targetValue, spec, continuation)

    /**
     * Rebuilds through the constructor that matches kind, so the slot layout carries over to the
     * copy.
     */
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<*> {
        return when (kind) {
            0 -> {
                TransactionTimeoutLambda(
                    first as lt,
                    transactionId,
                    second as q89,
                    continuation as Continuation<Any?>
                )
            }

            else -> {
                TransactionTimeoutLambda(
                    first as ar9,
                    second as p43,
                    transactionId,
                    continuation as Continuation<Any?>
                )
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val ya = o as ya2?
        val continuation = o1 as Continuation<*>
        return when (kind) {
            0 -> (create(ya, continuation) as TransactionTimeoutLambda).invokeSuspend(Unit)
            else -> (create(ya, continuation) as TransactionTimeoutLambda).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var outcome = o
        when (kind) {
            0 -> {
                // A failed resume rethrows here, before any state is read.
                throwOnFailure(outcome)
                when (label) {
                    0 -> {
                        val lt1 = first as lt
                        val b = (second as q89).b
                        // label is set before the call so that a resume goes straight to returning
                        // Unit, unless it resumes with a failure, which is rethrown above.
                        label = 1
                        if (lt.c(lt1, transactionId, b, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                throwOnFailure(outcome)
                val p43 = second as p43
                // Every call runs throwOnFailure first. From label 0 the wait runs, and if it
                // finishes without suspending, label is already 1 and the lookup follows in the
                // same call. A resume at label 2 skips the lookup, so outcome is the resumed value
                // itself.
                if (label == 0) {
                    label = 1
                    if (fr2.b((first as ar9).b, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                if (label == 1) {
                    label = 2
                    outcome = p43.n(transactionId, null, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result or a null callback ends the block quietly. Otherwise the error is
                // posted to p43.a when that Handler is set, or handed to the callback on the
                // current thread.
                val pair = outcome as Pair<*, *>?
                if (pair != null) {
                    val callback = pair.first as g96?
                    if (callback != null) {
                        val handler = p43.a as Handler?
                        val rla =
                            rla(ou0.i(transactionId, "Transaction ", " timed out without receiving a response"))
                        if (handler == null) {
                            callback.a(rla)
                        } else {
                            handler.post(x49(1, callback, rla))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
