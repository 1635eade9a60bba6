/*
 * Takes the lock holder, the select instance and an owner. It either tells the select that this
 * owner already holds the lock, or takes a free permit. When no permit is free it queues a waiter,
 * and it retries if queueing fails.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class LockRegFunctionReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    override fun invoke(f1: Any?, f2: Any?, f3: Any?): Any? {
        val holder = f1 as CipherLockHolder
        val select = f2 as ValueFilter
        if (f3 != null) {
            if (holder.holdsLock(f3)) {
                select.accept(MutexFactory.lockedByOwner)
                return Unit
            }
        }
        val waiter = ResetOnCompleteObserver(holder, select, f3)
        // Take a permit if one is free, otherwise queue the waiter and retry when queueing fails
        do {
            var previous: Int
            do {
                // The decrement is retried while the old count is above the holder's limit. With a
                // limit of 1 and a count of 1, the permit is taken and the count becomes 0. A
                // count of 0 becomes -1 and the waiter is queued.
                previous = PermitSemaphore.permitsUpdater.getAndDecrement(holder)
            } while (previous > holder.permits)
            if (previous > 0) {
                waiter.onAcquired(Unit)
                break
            }
        } while (!holder.enqueue(waiter))
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = LockRegFunctionReference(
            3, CipherLockHolder::class.java, "onLockRegFunction",
            "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0,
        )
    }
}
