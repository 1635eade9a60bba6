/*
 * Drives messaging screen state through one flow that moves between idle, loading and ready
 * states, seeded from values kept in a saved-state handle. At construction, no conversation id
 * together with a notification id of -1 opens the stored default screen; otherwise it logs
 * campaign and open events and shows the conversation directly. Navigation events re-enter the
 * same helpers, and every state change goes through a compare-and-set retry loop. Tracking and
 * screen loading run as coroutines in the view model's scope.
 */
package unnamed

import java.util.Date
import java.util.UUID

class MessagingViewModel(
    val messagingContext: MessagingContext,
    val savedStateHandle: SavedStateHandle,
    val inputResolver: InputResolver,
    val eventDispatcher: EventLogger,
) : BaseMapHolder() {

    /**
     * Read once from saved state at construction and replaced whenever an OpenConversation event
     * arrives.
     */
    var conversationId: String? = savedStateHandle.b("CONVERSATION_ID", false, null).value as String?
    internal var SavedStateHandle.messagingScreen: MessagingScreen by SavedValueDelegate(RecentConversationTarget())
    /**
     * Defaults to -1, which the code treats throughout as meaning no notification.
     */
    val notificationId: MutableObservableValue = savedStateHandle.b("NOTIFICATION_ID", true, -1)
    val stateFlow: MutableValueFlow
    /**
     * Read-only wrapper around stateFlow that exposes each state written here to observers.
     */
    val conversationState: ReadOnlyValueFlow

    init {
        val campaignId = savedStateHandle.b("CAMPAIGN_ID", false, null)
        stateFlow = ValueFlows.create(IdleState)
        conversationState = ReadOnlyValueFlow(stateFlow)
        when {
            // With CONVERSATION_ID absent and NOTIFICATION_ID left at -1, the default screen
            // opens; a stored conversation id or any other notification id takes the else branch.
            conversationId == null && notificationId.value == -1 -> {
                val navTarget = savedStateHandle.messagingScreen
                openScreen(navTarget)
            }
            else -> {
                // A campaign event is logged only when the notification id is non-null and the
                // campaign id is non-empty, and it comes before the open notification and the
                // conversation display.
                val notification = notificationId.value as Int?
                val campaign = campaignId.value as String?
                if (notification != null && !campaign.isNullOrEmpty()) {
                    eventDispatcher.sink.invoke(
                        CampaignEvent(
                            UUID.randomUUID().toString(),
                            DateUtils.toMillis(Date()),
                            CampaignInfo(notification, campaign)
                        )
                    )
                }
                EventLogger.notifyOpened(eventDispatcher)
                showConversation(conversationId, notificationId.value as Int?)
                trackConversationOpened(conversationId)
            }
        }
        // Runs on both construction paths, after whichever branch was taken.
        trackEvent(MessengerEvent.MESSENGER_OPENED)
    }

    /**
     * Sets Loading, then Ready with a destination whose notification id is null when the argument
     * is -1. For example, ("c1", -1) gives ConversationDestination("c1", null) and tracks
     * ConversationOpenedEvent, while ("c1", 7) keeps 7 and tracks NotificationOpenedEvent, as does
     * a null argument.
     */
    fun showConversation(conversationId: String?, notificationId: Int?) {
        // retry until the loading state is swapped in
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, LoadingState))
        while (true) {
            val current = stateFlow.value
            val shownNotificationId = if (notificationId != -1) notificationId else null
            val destination = ConversationDestination(
                conversationId = conversationId,
                notificationId = shownNotificationId
            )
            // The event is tracked only after the swap succeeds, so a retried iteration does not
            // log twice.
            if (stateFlow.compareAndSet(current, ReadyState(true, destination))) {
                if (notificationId == -1) trackEvent(ConversationOpenedEvent) else trackEvent(NotificationOpenedEvent)
                return
            }
        }
    }

    fun onNavigationEvent(event: NavigationEvent) {
        when (event) {
            is ShowDefaultScreen -> {
                val navTarget = savedStateHandle.messagingScreen
                openScreen(navTarget)
            }
            is OpenConversation -> {
                conversationId = event.conversationId
                showConversation(event.conversationId, notificationId.value as Int?)
                trackConversationOpened(event.conversationId)
            }
            Dismiss -> {
                val ready = stateFlow.value as? ReadyState
                // ConversationDismissedEvent is tracked only when leaving a ready, non-initial
                // state whose destination is a conversation.
                if (ready != null && ready.destination is ConversationDestination &&
                    !ready.isInitial) {
                    trackEvent(ConversationDismissedEvent)
                }
                // The state returns to idle in every case, whether or not the dismissal was
                // tracked.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, IdleState))
                savedStateHandle.d(-1, "NOTIFICATION_ID")
                savedStateHandle.d(null, "CAMPAIGN_ID")
            }
            else -> WhenErrors.noBranchMatched()
        }
    }

    /**
     * Moves to Loading synchronously, then hands navTarget to a coroutine in the view model's
     * scope, so observers see Loading before anything the coroutine produces.
     */
    fun openScreen(navTarget: MessagingScreen) {
        do {
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, LoadingState))
        CoroutineLaunch.launch(ViewModelScopes.scopeOf(this), null, null, IndexedJob(this, navTarget, null, 19), 3)
    }

    fun trackEvent(event: ScreenEvent) {
        CoroutineLaunch.launch(ViewModelScopes.scopeOf(this), null, null, IndexedJob(this, event, null, 20), 3)
    }

    /**
     * Logs a ConversationEvent only for a non-null conversation opened while the notification id
     * is -1; for example, id "c1" with notification 7 logs nothing.
     */
    fun trackConversationOpened(conversationId: String?) {
        if (conversationId != null) {
            val notificationId = notificationId.value as Int?
            if (notificationId != null && notificationId == -1) {
                val uuid = UUID.randomUUID().toString()
                val date = DateUtils.toMillis(Date())
                eventDispatcher.sink.invoke(
                    ConversationEvent(
                        uuid,
                        date,
                        ConversationRef(conversationId)
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Maps the target to a type string and a close-action name, for example
         * ConversationListTarget gives "conversationListScreen" and "close", then launches a
         * coroutine with both and the text. An unrecognised target goes to
         * WhenErrors.noBranchMatched and launches nothing.
         */
        fun launchScreenEvent(vm: MessagingViewModel, navTarget: MessagingScreen, text: String) {
            val type = when (navTarget) {
                is RecentConversationTarget -> "mostRecentActiveConversation"
                is ConversationListTarget -> "conversationListScreen"
                is ConversationTarget -> "conversation"
                is NewConversationTarget -> "newConversation"
                else -> { WhenErrors.noBranchMatched(); return }
            }
            val targetId = when (navTarget) {
                is RecentConversationTarget -> closeActionName(navTarget.closeAction)
                is ConversationListTarget -> "close"
                is ConversationTarget -> closeActionName(navTarget.closeAction)
                is NewConversationTarget -> closeActionName(navTarget.closeAction)
                else -> { WhenErrors.noBranchMatched(); return }
            }
            CoroutineLaunch.launch(ViewModelScopes.scopeOf(vm), null, null, IndexedTask(vm, type, text, targetId, null, 16), 3)
        }

        /**
         * Close maps to "close" and ReturnToConversationList to "conversationlist", which is all
         * lowercase, unlike the screen type strings above.
         */
        fun closeActionName(action: CloseAction): String? {
            return when (action) {
                CloseAction.Close -> "close"
                CloseAction.ReturnToConversationList -> "conversationlist"
                else -> { WhenErrors.noBranchMatched(); null }
            }
        }
    }
}
