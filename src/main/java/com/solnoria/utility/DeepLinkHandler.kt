package com.solnoria.utility

import com.solnoria.logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 *  Handles input that is received from other apps via deep links.
 */
class DeepLinkHandler(private val logger: Logger) {

    private companion object {
        private val TAG = "SolnoriaApp${DeepLinkHandler::class.simpleName}"
    }

    private val _purchaseSuccessfulEmitter = PublishSubject.create<Boolean>()

    /**
     *  Emits a [Boolean] value whenever the purchase successful deep link is consumed by this
     *  object.
     */
    val purchaseSuccessfulEmitter: Observable<Boolean> = _purchaseSuccessfulEmitter.hide()

    fun onNewIntentReceived(scheme: String?) {
        logger.debug(TAG, "onNewIntentReceived called with scheme: $scheme")

        if (scheme == "com.solnoria.saphelinkandroid.purchasesuccessful") {
            logger.information(TAG, "Successful purchase deeplink received - propagating")
            _purchaseSuccessfulEmitter.onNext(true)
        }
    }
}
