/*
 * Collects listeners between dispatches and runs an activation callback for the first listener of
 * each generation. subscribe bumps the packed counter in state and queues the listener; when the
 * low bits reach 1 it calls onActivate outside the lock. dispatch swaps the pending and spare
 * lists, starts a new generation and hands each queued listener to a function. If activation
 * throws, the first failure is stored and every queued listener gets onFailure. From then on, each
 * subscribe reports that failure at once and returns SharedConstants.EMPTY_FUTURE.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CallbackDispatcher {

    @JvmField
    val lock = Any()

    /** Low 27 bits: subscriptions since the last dispatch; bits 27-30: dispatch generation */
    @JvmField
    val state = StateCounter(0)

    /** subscription callbacks that have not been dispatched yet */
    @JvmField
    var pendingListeners = MenuItemList<DispatchListener>()

    /** list the next pendingListeners will be swapped with */
    @JvmField
    var spareListeners = MenuItemList<DispatchListener>()

    /** Failure thrown by the activation callback; later subscribers receive it at once */
    @JvmField
    var failure: Throwable? = null

    fun subscribe(se: DispatchListener, onActivate: Function0<Unit>?): SubscriptionFuture {
        // Ends up holding the generation, bits 27-30 after the increment, in which this listener
        // was queued; the returned handle captures it.
        val statePos = Ref.IntRef()
        statePos.element = -1
        var callActivation = false
        synchronized(lock) {
            val currentFailure = failure
            if (currentFailure != null) {
                se.onFailure(currentFailure)
                return SharedConstants.EMPTY_FUTURE
            }
            do {
                val read = state.get()
                val modify = read + 1
                // Example: state 0x08000000 (generation 1, no subscribers) becomes 0x08000001, so
                // the low bits equal 1, this call activates and the listener is tagged generation
                // 1.
                if (state.compareAndSet(read, modify)) {
                    // only the first subscriber of a generation triggers the activation
                    callActivation = modify and 0x7FFFFFF == 1
                    statePos.element = (modify ushr 27) and 0xF
                    break
                }
            } while (true)
            pendingListeners.add(se)
        }
        // Runs outside the lock, so other threads can subscribe or dispatch while activation is in
        // progress.
        if (callActivation && onActivate != null) {
            try {
                onActivate()
            } catch (t: Throwable) {
                synchronized(lock) {
                    // Only the first failure is kept; the listener that triggered activation is
                    // still queued, so it is notified here too.
                    if (failure == null) {
                        failure = t
                        val listeners = pendingListeners
                        val content = listeners.content
                        val count = listeners.size
                        for (i in 0 until count) {
                            (content[i] as DispatchListener).onFailure(t)
                        }
                        pendingListeners.clear()
                        do {
                            val read = state.get()
                            // Clears the subscriber count and advances the generation modulo 16,
                            // so generation 15 wraps to 0.
                            val nextDispatch = (((read ushr 27) and 0xF) + 1) and 0xF
                            if (state.compareAndSet(read, nextDispatch shl 27)) {
                                break
                            }
                        } while (true)
                    }
                }
            }
        }

        return CallbackHandle(ListenerLambda(se, 5, this, statePos))
    }

    /**
     * Hands every pending listener to [function], clears them and starts a new generation.
     */
    fun dispatch(function: Function1<Any?, Unit>) {
        synchronized(lock) {
            // Swapping lets new subscribers queue into the emptied spare list while the old one is
            // drained; the drained list is cleared and becomes the spare for the next swap.
            val remaining = pendingListeners
            pendingListeners = spareListeners
            spareListeners = remaining
            do {
                val read = state.get()
                val nextDispatch = (((read ushr 27) and 0xF) + 1) and 0xF
                if (state.compareAndSet(read, nextDispatch shl 27)) {
                    break
                }
            } while (true)

            val size = remaining.size
            for (i in 0 until size) {
                // Each listener is handed to function while the lock is still held, so subscribe
                // calls on other threads wait until the whole batch is done.
                function(remaining.get(i))
            }
            remaining.clear()
        }
    }
}
