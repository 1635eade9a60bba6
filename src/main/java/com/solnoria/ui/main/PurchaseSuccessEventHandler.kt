/*
 * Caches the latest boolean from a purchase-success Observable in an AtomicBoolean so a caller can
 * consume it once. getPurchaseStatusAndReset returns the flag and clears it in one atomic step. A
 * stream error resets the flag to false. The subscription starts at construction and ends on
 * dispose.
 */
package com.solnoria.ui.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean

internal class PurchaseSuccessEventHandler(eventEmitter: Observable<Boolean>) : Disposable {

    private val eventCache = AtomicBoolean(false)

    private val sub = eventEmitter.subscribeBy(
        onError = {
            eventCache.set(false)
        },
        onNext = {
            eventCache.set(it)
        },
    )

    fun getPurchaseStatusAndReset(): Boolean {
        return eventCache.getAndSet(false)
    }

    fun resetPurchaseStatus() {
        eventCache.set(false)
    }

    override fun dispose() {
        sub.dispose()
        disposed = true
    }

    /**
     * Reflects only calls to dispose on this object, not whether the subscription ended by itself.
     */
    private var disposed = false

    override fun isDisposed(): Boolean {
        return disposed
    }
}
