/*
 * Wraps the Braze SDK for the app. Construction configures Braze, registers synchronous
 * subscribers for session, content-card and in-app-message events, installs an in-app message
 * listener, and requests and subscribes to banners. Content-card events become an unread count
 * pushed through an observable replayed on the main thread. Banner events update the list of
 * active placement ids. The public isOnMapOrBlackScreen flag defers in-app messages.
 * linkUserToBrazeIfNecessary matches the Braze identity to the repository user. RemoteMessageUtils
 * keeps push messages in shared preferences as Base64 parcels.
 */
package com.solnoria.braze

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.util.Base64
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.events.BannersUpdatedEvent
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.events.InAppMessageEvent
import com.braze.events.SessionStateChangedEvent
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnoria.DefaultAppDispatchers
import com.solnoria.R
import com.solnoria.communication.UserSettings
import com.solnoria.logging.Logger
import com.solnoria.user.SetUserSettingsUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.utility.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.SupervisorJob

class SolnoriaBrazeService(
    private val context: Context,
    private val preferences: Preferences,
    private val logger: Logger,
    private val userRepository: UserRepository,
    private val setUserSettingsUseCase: SetUserSettingsUseCase
) {

    private val braze: Braze = Braze.getInstance(context)
    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope, so later
     * launches still run.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + DefaultAppDispatchers.main)

    /**
     * Written only by handleBannersUpdated. An update with no banners leaves the previous list in
     * place rather than clearing it.
     */
    var bannerPlacementIdsActive = emptyList<String>()
        private set(value) {
            field = value
        }
    /**
     * A BehaviorSubject replays the latest count to each new subscriber. Nothing is emitted until
     * the first content-card event arrives.
     */
    private val _unreadContentCardsObservable = BehaviorSubject.create<Int>()
    val unreadContentCardsObservable = _unreadContentCardsObservable
        .observeOn(AndroidSchedulers.mainThread())
        .hide()
    /**
     * Public and written from outside this class. It is read each time Braze asks whether a
     * message may be shown, and it is logged on each in-app message event.
     */
    var isOnMapOrBlackScreen = false

    /**
     * Each subscriber is held in a field so that the same object reference reaches both
     * addSingleSynchronousSubscription and removeSingleSubscription. Removal matches by that
     * reference.
     */
    private val subscribeToContentCardsUpdates =
        IEventSubscriber<ContentCardsUpdatedEvent> { message ->
            handleContentCardsUpdated(message)
        }

    private val subscribeToSessionUpdates =
        IEventSubscriber<SessionStateChangedEvent> { message ->
            handleSessionStateChanged(message)
        }

    private val subscribeToNewInAppMessages =
        IEventSubscriber<InAppMessageEvent> { message ->
            handleIncomingInAppMessages(message)
        }

    private val inAppMessageManagerListener =
        object : IInAppMessageManagerListener {


            override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
                logger.information(TAG, "IAM to display $inAppMessage")
                // Messages are held back while the map or black screen is shown
                return if (isOnMapOrBlackScreen) {
                    InAppMessageOperation.DISPLAY_LATER
                } else {
                    // The interface's default answer applies whenever the flag is false.
                    super.beforeInAppMessageDisplayed(inAppMessage)
                }
            }

        }

    init {
        Braze.configure(context, BrazeConfig.Builder()
            .setSmallNotificationIcon(R.drawable.ic_stat_name.toString())
            .build())

        // The three stored subscribers are registered here. unsubscribeToBrazeServices removes
        // only these three. The in-app listener and banner subscriber set up after them stay in
        // place.
        subscribeToSessionUpdates()
        subscribeToContentCardUpdates()
        subscribeToNewInAppMessages()
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageManagerListener)
        subscribeToBannerUpdates()
    }

    private fun subscribeToContentCardUpdates() {
        logger.information(TAG, "Subscribing to content card updates")
        braze.addSingleSynchronousSubscription(
            subscribeToContentCardsUpdates,
            ContentCardsUpdatedEvent::class.java
        )
    }

    private fun subscribeToNewInAppMessages() {
        logger.information(TAG, "Subscribing to new in app messages")
        braze.addSingleSynchronousSubscription(subscribeToNewInAppMessages, InAppMessageEvent::class.java)
    }

    private fun subscribeToSessionUpdates() {
        logger.information(TAG, "Subscribing to session updates")
        braze.addSingleSynchronousSubscription(subscribeToSessionUpdates, SessionStateChangedEvent::class.java)
    }

    private fun unsubscribeToContentCardUpdates() {
        logger.information(TAG, "Unsubscribing to content card updates")
        braze.removeSingleSubscription(
            subscribeToContentCardsUpdates,
            ContentCardsUpdatedEvent::class.java
        )
    }

    private fun unsubscribeToNewInAppMessages() {
        logger.information(TAG, "Unsubscribing to new in app messages")
        braze.removeSingleSubscription(subscribeToNewInAppMessages, InAppMessageEvent::class.java)
    }

    private fun unsubscribeToSessionUpdates() {
        logger.information(TAG, "Unsubscribing to session updates")
        braze.removeSingleSubscription(subscribeToSessionUpdates, SessionStateChangedEvent::class.java)
    }

    fun linkUserToBrazeIfNecessary() {

        val solnoriaUserId = userRepository.getCurrentUser()?.id
        val brazeUser = braze.currentUser


        // This covers both a missing Braze user and a Braze user with no id set.
        if (brazeUser?.userId == null) {
            if (solnoriaUserId != null) {
                logger.information(
                    TAG,
                    "No braze user detected - linking existing solnoria user to braze"
                )
                // Example: no Braze id and repository user 42 gives changeUser("42"). If both are
                // missing, only a log line is written.
                braze.changeUser(solnoriaUserId.toString())

                // The marketing consent is pushed only on this first link, not on the account
                // switch further down. The coroutine is not awaited, so this method returns before
                // the use case finishes.
                serviceScope.launch {
                    setUserSettingsUseCase(
                        UserSettings(
                            marketingAccepted = preferences.hasUserAcceptedPushNotificationsFromMarketingNews
                        )
                    )
                }
            } else logger.information(
                TAG,
                "No braze user or solnoria user detected - not linking with braze"
            )
            return
        }

        // A logged-out user keeps the existing Braze identity. Only a different, non-null Solnoria id
        // switches it.
        if (solnoriaUserId == null) {
            logger.information(
                TAG,
                "Braze user detected, but no solnoria user detected. User has logged out. Keeping the braze user for ability to communicate with logged out user"
            )

        } else if (brazeUser.userId != solnoriaUserId.toString()) {
            logger.information(
                TAG,
                "Different solnoria user than braze user detected - user has logged in to new account. Linking new solnoria user to braze"
            )
            braze.changeUser(solnoriaUserId.toString())
        }
    }

    /**
     * Each call requests a refresh for the placements in bannerPlacementIds and registers a new
     * subscriber object. No reference to that object is kept.
     */
    fun subscribeToBannerUpdates() {
        Braze.getInstance(context).requestBannersRefresh(bannerPlacementIds)
        Braze.getInstance(context)
            .subscribeToBannersUpdates(IEventSubscriber<BannersUpdatedEvent> { message ->
                handleBannersUpdated(message)
            })
    }

    fun unsubscribeToBrazeServices() {
        unsubscribeToContentCardUpdates()
        unsubscribeToSessionUpdates()
        unsubscribeToNewInAppMessages()
    }


    /**
     * An inner class, so it can reach the outer service's context for its preferences file.
     */
    inner class RemoteMessageUtils {

        private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("remote_message_prefs", Context.MODE_PRIVATE)
        private val gson = Gson()
        private val remoteMessagesKey = "remote_messages"

        fun clearRemoteMessages() {
            val editor = sharedPreferences.edit()
            editor.remove(remoteMessagesKey)
            editor.apply()
        }

        /**
         * The stored value is a JSON array of Base64 strings, one per message. A missing key
         * yields an empty list.
         */
        fun getRemoteMessages(): List<RemoteMessage> {
            val json = sharedPreferences.getString(remoteMessagesKey, null)
            return if (json != null) {
                val type = object : TypeToken<List<String>>() {}.type
                gson.fromJson<List<String>>(json, type).map { fromParcelString(it) }
            } else {
                emptyList()
            }
        }

        /**
         * Read-modify-write: the whole list is decoded, appended to and re-encoded. apply()
         * updates the in-memory preferences at once, so a following getRemoteMessages already sees
         * the new message.
         */
        fun saveRemoteMessage(remoteMessage: RemoteMessage) {
            val remoteMessages = getRemoteMessages().toMutableList()
            remoteMessages.add(remoteMessage)
            val json = gson.toJson(remoteMessages.map { toParcelString(it) })
            val editor = sharedPreferences.edit()
            editor.putString(remoteMessagesKey, json)
            editor.apply()
        }

        // A RemoteMessage is a Parcelable over a Bundle, which Gson cannot take apart field by
        // field: each message is kept as its parcel, in Base64.
        private fun toParcelString(message: RemoteMessage): String {
            val parcel = Parcel.obtain()
            try {
                message.writeToParcel(parcel, 0)
                // NO_WRAP keeps each entry on one line. fromParcelString decodes with the same
                // flag.
                return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
            } finally {
                // Recycling in finally returns the parcel to the pool even when writing throws.
                parcel.recycle()
            }
        }

        private fun fromParcelString(value: String): RemoteMessage {
            val parcel = Parcel.obtain()
            try {
                val bytes = Base64.decode(value, Base64.NO_WRAP)
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the read position at the end of the data. Without rewinding,
                // CREATOR would read nothing valid.
                parcel.setDataPosition(0)
                return RemoteMessage.CREATOR.createFromParcel(parcel)
            } finally {
                parcel.recycle()
            }
        }
    }

    /**
     * Only logs the event. Whether a message is shown or deferred is decided in
     * inAppMessageManagerListener.
     */
    private fun handleIncomingInAppMessages(event: InAppMessageEvent) {
        logger.information(TAG, "Is on map or black screen: $isOnMapOrBlackScreen")
        logger.information(TAG, "Received in app message: $event")
    }

    private fun handleContentCardsUpdated(event: ContentCardsUpdatedEvent) {

        // Only unviewed cards count. For example, 5 cards of which 2 are viewed emits 3.
        val cards = event.allCards.filter { !it.viewed }
        val unreadCardsCount = cards.size

        logger.information(TAG, "Content cards updated. Unread cards: $unreadCardsCount")
        _unreadContentCardsObservable.onNext(unreadCardsCount)
    }

    private fun handleSessionStateChanged(event: SessionStateChangedEvent) {
        logger.information(
            TAG,
            "Session state: ${event.eventType.name} with session id ${event.sessionId}"
        )
    }

    private fun handleBannersUpdated(event: BannersUpdatedEvent) {
        event.banners.forEach {
            logger.information(TAG, "Received banner: ${it.placementId}")
        }

        // Example: an event with one banner at "alpha-menu-banner" sets the active list to
        // ["alpha-menu-banner"].
        if (event.banners.any()) {
            logger.information(TAG, "Received ${event.banners.size} banners")
            bannerPlacementIdsActive = event.banners.map { it.placementId }

        } else {
            logger.information(TAG, "No banners received")
        }
    }

    companion object {
        /**
         * The placement ids requested on every banner refresh.
         */
        val bannerPlacementIds = listOf(
                "alpha-menu-banner"
        )

        private const val TAG = "SolnoriaBrazeService"
    }
}
