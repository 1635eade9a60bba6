package com.solnoria.utility

import androidx.annotation.IdRes
import com.solnoria.R
import com.solnoria.logging.Logger
import com.solnoria.ui.main.Tabs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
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

    private val _brazeDeepLinkEmitter = BehaviorSubject.create<SingleLiveEvent<BrazeDeepLink>>()

    /**
     *  Replays the latest Braze deep link to the next subscriber; the [SingleLiveEvent] lets it be
     *  acted on once.
     */
    internal val brazeDeepLinkEmitter: Observable<SingleLiveEvent<BrazeDeepLink>> = _brazeDeepLinkEmitter.hide()

    /** The destination of a deep link inside the main flow; 0 is no destination. */
    @JvmInline
    value class DestinationId(@IdRes val value: Int) {
        val isValid: Boolean get() = value != 0
    }

    /** The in-app places a Braze deep link can open, with the bottom tab that owns each one. */
    internal enum class BrazeDeepLink(val destination: DestinationId, val tab: Tabs) {
        INVALID(DestinationId(0), Tabs.TAB_HOME),
        SETTINGS_DEVICES_DESTINATION(DestinationId(R.id.nav_devices_dest), Tabs.TAB_MENU),
        SETTINGS_STATUS_AND_PERMISSIONS_DESTINATION(DestinationId(R.id.nav_settingsPermissions_dest), Tabs.TAB_MENU),
        SUBSCRIPTION_CHOOSE_DEVICE_DESTINATION(DestinationId(R.id.nav_graph_subscription_dest), Tabs.TAB_MENU),
    }

    /** How the web subscription flow came back to the app. */
    enum class SubscriptionReturnResults {
        SUCCESS,
        CANCEL,
        ERROR,
        NONE,
    }

    fun onNewIntentReceived(scheme: String?) {
        logger.debug(TAG, "onNewIntentReceived called with scheme: $scheme")

        if (scheme == "com.solnoria.saphelinkandroid.purchasesuccessful") {
            logger.information(TAG, "Successful purchase deeplink received - propagating")
            _purchaseSuccessfulEmitter.onNext(true)
        }
    }
}
