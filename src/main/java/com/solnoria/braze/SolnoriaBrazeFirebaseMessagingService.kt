/*
 * Holds back Braze push messages from Firebase while a trip is running and delivers them once it
 * ends. onCreate subscribes to the trip manager's status stream and caches the latest status in a
 * field. onMessageReceived reads that field to decide whether to store a message through the Braze
 * service's message utilities or pass it on to the parent handler. When the status becomes
 * stopped, the stored messages are replayed to the parent one by one and the store is then
 * cleared. onDestroy releases the subscription.
 */
package com.solnoria.braze

import android.content.Intent
import android.os.Bundle
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solnoria.TripManager
import com.solnoria.TripStatus
import com.solnoria.ext.getServiceScope
import com.solnoria.logging.Logger
import kotlin.LazyThreadSafetyMode
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import org.koin.core.component.KoinComponent

class SolnoriaBrazeFirebaseMessagingService : BrazeFirebaseMessagingService(), KoinComponent {
    private val disposables = CompositeDisposable()
    /**
     * Resolved from the service scope on first use, under a lock, so concurrent first access
     * yields a single instance.
     */
    private val tripManager: TripManager by getServiceScope().let { scope ->
        lazy<TripManager>(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(TripManager::class, null, null) }
    }
    /**
     * Starts as stopped, so messages that arrive before the first status emission go straight to
     * Braze.
     */
    private var tripStatus: TripStatus = TripStatus.TripStopped
    private val logger: Logger by getServiceScope().let { scope ->
        lazy<Logger>(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(Logger::class, null, null) }
    }
    private val solnoriaBrazeService: SolnoriaBrazeService by getServiceScope().let { scope ->
        lazy<SolnoriaBrazeService>(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get(SolnoriaBrazeService::class, null, null) }
    }

    companion object {
        private val TAG = "SolnoriaApp" + (SolnoriaBrazeFirebaseMessagingService::class.simpleName ?: "N/A")
    }

    override fun onCreate() {
        super.onCreate()

        // Each emission overwrites the cached status, and errors go to RxJava's default error
        // consumer.
        disposables.add(tripManager.tripStatusEmitter.subscribe(
            { tripStatus ->
                logger.debug(TAG, "Notification state changed: $tripStatus")

                this.tripStatus = tripStatus

                if (tripStatus == TripStatus.TripStopped) {
                    logger.debug(TAG, "Trip has stopped, delivering remote messages if any saved")
                    val remoteMessages = solnoriaBrazeService.RemoteMessageUtils().getRemoteMessages()

                    for (message in remoteMessages) {
                        // Calls the parent directly rather than this class's override, so replayed
                        // messages are not checked against the trip status again and cannot be
                        // saved a second time.
                        super.onMessageReceived(message)
                    }

                    solnoriaBrazeService.RemoteMessageUtils().clearRemoteMessages()
                }
            },
            Functions.ERROR_CONSUMER
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the subscription, so the stream no longer updates this destroyed
        // service.
        disposables.clear()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val remoteMsgData = remoteMessage.data

        logger.debug(TAG, "Got remote message from FCM: $remoteMsgData")

        val solnoriaMessagingServiceIntent = Intent("firebase_messaging_service_routing_action")
        val solnoriaMessagingServiceRoutingServiceDataBundle = Bundle()

        // Each data entry is copied as a string extra; for example, key "t" with value "Hi"
        // becomes the string extra "t".
        for ((key, value) in remoteMsgData) {
            logger.debug(TAG, "Adding bundle item from FCM remote data with key: $key and value: $value")
            solnoriaMessagingServiceRoutingServiceDataBundle.putString(key, value)
        }

        solnoriaMessagingServiceRoutingServiceDataBundle.getBundle("i")?.let {
            val contentCardsFeedJsonData = it.toString()
            if (contentCardsFeedJsonData.contains("content_cards_message")) {
                // this is a content cards message
            }
        }

        solnoriaMessagingServiceIntent.putExtras(solnoriaMessagingServiceRoutingServiceDataBundle)

        // A message is saved only when a trip has started and Braze recognizes it as its own push.
        // A non-Braze message during a trip, or any message while stopped, goes to the parent at
        // once.
        if (tripStatus is TripStatus.TripStarted && isBrazePushNotification(remoteMessage)) {
            logger.debug(TAG, "Saving remote message since trip is active")
            solnoriaBrazeService.RemoteMessageUtils().saveRemoteMessage(remoteMessage)
        } else {
            logger.debug(TAG, "Trip is not active or is not a push notification, delivering remote message further to braze messaging service")
            super.onMessageReceived(remoteMessage)
        }
    }
}
