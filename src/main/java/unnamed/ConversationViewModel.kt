package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Holds the conversation screen in one StateFlow of ConversationStateLegacy, takes user input
 * through onAction and sends one-shot effects through effects. Every reload goes through
 * setLoading, which launches refreshConversation. The refresh resolves the conversation and
 * rebuilds the visible state with updatedState.
 */
class ConversationViewModel(
    private val messagingSettings: MessagingSettings,
    private val messageLogEntryMapper: MessageLogEntryMapper,
    private val newMessagesDividerHandler: NewMessagesDividerHandler,
    private val savedStateHandle: SavedStateHandleWrapper,
    private val visibleScreenTracker: VisibleScreenTracker,
    private val ioScope: CoroutineScope,
    private val permissionHandler: PermissionHandler,
    private val conversationRepository: ConversationRepository,
    private val connectivityObserver: ConnectivityObserver,
    private val messageFormatter: MessageFormatter,
    private val recordingController: RecordingController,
    private val analytics: ConversationAnalytics,
    private val featureFlagManager: FeatureFlagManager,
    private val fileUploader: FileUploader,
) : ViewModel() {

    /**
     * The refreshConversation coroutine most recently launched by setLoading. It is cancelled
     * before each new launch, so a newer load replaces an older one instead of racing it.
     */
    private var remoteDataJob: Job? = null

    /**
     * Created with no replay and no extra buffer. An effect emitted while nothing collects is
     * lost, and emit suspends until every current collector has received it.
     */
    private val _effects = MutableSharedFlow<Any>()

    /**
     * A collector of effects receives both the view model's own effects and those of
     * recordingController, interleaved as they arrive.
     */
    val effects: Flow<Any> = merge(_effects.asSharedFlow(), recordingController.effects)

    /**
     * Read once from saved state and null when no conversation was requested. refreshConversation
     * overwrites it with the resolved id and writes that id back under the same key, so a
     * recreated view model asks for the same conversation.
     */
    private var conversationId: String? =
        savedStateHandle.stateFlow("ConversationFragment.ARG_CONVERSATION_ID", false, null).value as String?

    private val notificationId: Int? =
        savedStateHandle.stateFlow("NOTIFICATION_ID", false, null).value as Int?

    private val shouldStartDefaultConversation: Boolean? =
        savedStateHandle.stateFlow("ConversationFragment.ARG_SHOULD_START_DEFAULT_CONVERSATION", false, null)
            .value as Boolean?

    private val decodedLogic: MessagingScreenNavigationLogic? =
        (savedStateHandle.stateFlow("ConversationFragment.ARG_MESSAGING_SCREEN_NAVIGATION_LOGIC", false, null)
            .value as String?)?.let { encodedLogic ->
            try {
                // The navigation logic comes in as a JSON string argument and is decoded once, at
                // construction.
                Json.decodeFromString(MessagingScreenNavigationLogic.serializer(), encodedLogic)
            } catch (e: Exception) {
                // A string that fails to decode is treated like a missing argument, so
                // getOrCreateConversation receives null logic.
                null
            }
        }

    /**
     * Read once at construction. It is false when the key is absent, and it decides in init
     * whether the referral notification id is handed to the repository.
     */
    private var hasSentProactiveReferralData: Boolean =
        savedStateHandle.stateFlow("HAS_SENT_PROACTIVE_REFERRAL_DATA", true, false).value as Boolean? ?: false

    private var hasRepliedToProactiveMessage: Boolean =
        savedStateHandle.stateFlow("HAS_REPLIED_TO_PROACTIVE_MESSAGE", true, false).value as Boolean? ?: false

    /**
     * Copied into conversationRepository.isUserAccessRevoked during init.
     */
    private var accessRevokedModel: Boolean =
        savedStateHandle.stateFlow("KEY_USER_ACCESS_REVOKED", true, false).value as Boolean? ?: false

    /**
     * Mirrors the latest list emitted by fileUploader.pendingUploads.
     */
    private val _uploads = MutableStateFlow(emptyList<Any>())

    /**
     * Any ConversationKit event triggers setLoading(false). That keeps the current state, blocks
     * input and re-fetches without emitting ConversationLoadedEffect. The listener is registered
     * in init and removed in onCleared.
     */
    private val refreshListener = ConversationKitListener { _ -> setLoading(false) }

    /**
     * Built from messagingSettings with a null status. The setLoading(true) call at the end of
     * init replaces it with a LOADING state before the first refresh.
     */
    private val _state = MutableStateFlow(
        ConversationStateLegacy(
            colors = null,
            title = messagingSettings.title,
            description = messagingSettings.description,
            avatarUrl = messagingSettings.logoUrl,
            isAttachmentsEnabled = messagingSettings.isAttachmentsEnabled,
            status = null,
            currentUserId = null,
        )
    )

    val state: StateFlow<ConversationStateLegacy> = _state.asStateFlow()

    init {
        // The opened event gets a fresh random id and the current time in epoch milliseconds.
        // conversationId may still be null here if none was passed in.
        val timestamp = DateTimeFormatting.toEpochMillis(Date())
        val eventId = UUID.randomUUID().toString()
        analytics.dispatch(ConversationOpenedEvent(eventId, conversationId, timestamp))
        viewModelScope.launch {
            // Each collector below folds one upstream stream into _state through update, so
            // concurrent changes to other fields are not lost.
            connectivityObserver.connectionStatus.collect { status ->
                _state.update { it.copy(connectionStatus = status) }
            }
        }
        viewModelScope.launch {
            conversationRepository.typingUsers.collect { typingUser ->
                _state.update { it.copy(typingUser = typingUser) }
            }
        }
        viewModelScope.launch { visibleScreenTracker.onConversationScreenVisible(conversationId) }
        // With no current messaging client, the proactive opened event is skipped. Otherwise it
        // runs in the client's own scope, not viewModelScope.
        MessagingHolder.current()?.let { client ->
            val event = ProactiveMessageEvent.CONVERSATION_OPENED
            client.coroutineScope.launch { client.trackProactiveMessageEvent(notificationId, event) }
        }
        // The referral notification is only reported until the referral data has been sent once
        val referralNotificationId = if (hasSentProactiveReferralData) null else notificationId
        // The repository receives the notification id every time, but the referral id only while
        // hasSentProactiveReferralData is false.
        val notificationIds = conversationRepository.notificationIds
        notificationIds.notificationId = notificationId
        notificationIds.referralNotificationId = referralNotificationId
        conversationRepository.isUserAccessRevoked = accessRevokedModel
        // The listener is added before the first load starts, so events during that load already
        // trigger a reload.
        conversationRepository.conversationKit.addEventListener(refreshListener)
        // The initial load resets the state to LOADING and launches refreshConversation(true),
        // which is the only path that emits ConversationLoadedEffect.
        setLoading(true)
        viewModelScope.launch {
            permissionHandler.permissionDenied.collect {
                // The dialog flag stays true until DismissDeniedPermissionDialog clears it in
                // onAction.
                _state.update { it.copy(showsDeniedPermissionDialog = true) }
            }
        }
        viewModelScope.launch {
            fileUploader.uploadFailures.collect {
                // The flag stays true until DismissUploadFailedDialog clears it.
                _state.update { it.copy(showsUploadFailedDialog = true) }
            }
        }
        viewModelScope.launch {
            fileUploader.pendingUploads.collect { uploads -> _uploads.value = uploads }
        }
        // Marking as read happens only when an id was known at construction. A conversation
        // resolved later by refreshConversation is not marked here.
        conversationId?.let { id ->
            viewModelScope.launch { conversationRepository.markConversationAsRead(id) }
        }
        // Every reconnection triggers a non-resetting reload of the conversation.
        viewModelScope.launch { connectivityObserver.reconnected.collect { setLoading(false) } }
        viewModelScope.launch { featureFlagManager.refresh() }
    }

    /**
     * Does nothing when the conversation has no earlier messages or a load is already LOADING.
     * Otherwise the status goes to LOADING, then to NONE on success or FAILED on failure, and the
     * message log is rebuilt each time.
     */
    private suspend fun loadMoreMessages(action: LoadMoreMessages) {
        val targetConversationId = action.conversationId
        val beforeTimestamp = action.beforeTimestamp
        // Uses the conversation already in state when there is one, so action.conversationId only
        // matters before the first load.
        val conversation = getConversation(targetConversationId)
        val isLoadingMore = _state.value.loadMoreStatus == LoadMoreStatus.LOADING
        if (!conversation.hasPrevious || isLoadingMore) {
            return
        }
        _state.update { withLoadMoreLoading(it, targetConversationId) }
        when (conversationRepository.conversationKit.loadMoreMessages(targetConversationId, beforeTimestamp)) {
            is LoadMoreMessagesSuccess -> _state.update { withLoadMoreCompleted(it, targetConversationId) }
            is LoadMoreMessagesFailure -> _state.update { withLoadMoreFailed(it, targetConversationId) }
        }
    }

    /**
     * Resolves the conversation, or creates it when conversationId is null, and loads its draft
     * text. It then publishes a SUCCESS state built by updatedState.
     */
    private suspend fun refreshConversation(shouldEmitLoaded: Boolean) {
        try {
            val conversation = conversationRepository.getOrCreateConversation(
                conversationId,
                decodedLogic,
                shouldStartDefaultConversation ?: false,
            )
            conversationId = conversation.id
            savedStateHandle.set(conversation.id, "ConversationFragment.ARG_CONVERSATION_ID")
            val composerText = conversationRepository.loadDraftMessage(conversation.id)
            // The new-messages divider is only told about conversations that have messages, so an
            // empty conversation leaves it untouched.
            if (conversation.messages.isNotEmpty()) {
                newMessagesDividerHandler.onConversationLoaded(conversation)
            }
            _state.update { current ->
                updatedState(
                    current,
                    conversation,
                    conversationRepository.getCurrentUserId(),
                    composerText,
                    ConversationScreenStatus.SUCCESS,
                    isMultiConversationsEnabled(),
                )
            }
            // Only the initial load from setLoading(true) passes true. Reloads triggered by
            // events, reconnection or retry update state silently.
            if (shouldEmitLoaded) {
                _effects.emit(ConversationLoadedEffect)
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so that cancelling remoteDataJob stops the coroutine
            // instead of being reported as a FAILED screen.
            throw cancellation
        } catch (throwable: Throwable) {
            // Any other failure keeps the rest of the state, blocks the composer and marks the
            // screen FAILED until a later reload succeeds.
            _state.update { it.copy(blockChatInput = true, status = ConversationScreenStatus.FAILED) }
        }
    }

    /**
     * Each file becomes its own FileUploadMessageContent message with its own send coroutine in
     * scope. The sends therefore run independently and may finish in any order.
     */
    private fun sendFileMessages(scope: CoroutineScope, files: List<UploadFile>, targetConversationId: String) {
        files.forEachIndexed { _, file ->
            val content = FileUploadMessageContent(file.size, file.uri, file.name, file.mimeType)
            val message = Message.create(content)
            scope.launch { conversationRepository.sendMessage(message, targetConversationId) }
        }
    }

    /**
     * Derives title, avatar, toolbar title, message log and composer blocking from the
     * conversation. Connection status, typing user and load-more status carry over from the given
     * state. pendingAction defaults to NONE, so any call that omits it clears a pending action.
     */
    private fun updatedState(
        state: ConversationStateLegacy,
        conversation: Conversation,
        currentUserId: String,
        composerText: String = "",
        status: ConversationScreenStatus? = null,
        isMultiConversationsEnabled: Boolean,
        pendingAction: PendingAction = PendingActionDefaults.NONE,
    ): ConversationStateLegacy {
        // Author of the latest message that was not sent by the current participant
        val lastAuthor = conversation.messages
            .lastOrNull { !it.isAuthoredBy(conversation.currentParticipant) }
            ?.author
        val lastUpdatedAt = conversation.lastUpdatedAt
        val displayName = conversation.displayName
        // The log is built with LoadMoreStatus.NONE even though the carried-over loadMoreStatus
        // may differ.
        val messageLog = messageLogEntryMapper.map(
            conversation,
            newMessagesDividerHandler.dividerDate(conversation.id),
            state.typingUser,
            LoadMoreStatus.NONE,
            currentUserId,
        )
        // With no messages, lastContent is null and falls to the else branch, so input is not
        // blocked.
        val lastContent = conversation.messages.lastOrNull()?.content
        // Only these content types can block the composer
        val blockChatInput = when (lastContent) {
            is ImageMessageContent,
            is TextMessageContent,
            is CarouselMessageContent,
            is FormMessageContent,
            is FileMessageContent -> lastContent?.blockChatInput() ?: false
            else -> false
        }
        val connectionStatus = state.connectionStatus
        val typingUser = state.typingUser
        val loadMoreStatus = state.loadMoreStatus
        val isComposerVisible = conversation.isComposerVisible()

        val authorDisplayName = lastAuthor?.displayName
        var title = messagingSettings.title
        val multiConversationsEnabled = messagingSettings.multiConversationsEnabled
        // This branch runs when multiple conversations are enabled in settings but
        // isMultiConversationsEnabled is false. For example, the list may be unavailable or
        // hidden. The title then comes from messageFormatter, using the last author's name or
        // falling back to the settings title.
        if (multiConversationsEnabled && !isMultiConversationsEnabled) {
            title = messageFormatter.formatTitle(lastUpdatedAt, displayName, authorDisplayName ?: title)
        }

        var avatarUrl = conversation.iconUrl
        val authorAvatarUrl = lastAuthor?.avatarUrl
        val logoUrl = messagingSettings.logoUrl
        // In that same case the avatar is the conversation icon, else the last other author's
        // avatar, else the logo. In every other case it is always the settings logo.
        if (multiConversationsEnabled && !isMultiConversationsEnabled) {
            if (avatarUrl == null) {
                avatarUrl = authorAvatarUrl ?: logoUrl
            }
        } else {
            avatarUrl = logoUrl
        }

        // A null status keeps whatever status the state already had.
        val screenStatus = status ?: state.status

        var toolbarTitle: String? = lastAuthor?.displayName
        var settingsTitle: String? = messagingSettings.title
        // Same case as above. The toolbar starts with the last author's name or the settings
        // title, and a conversation displayName overrides it. Without a displayName but with
        // lastUpdatedAt, the toolbar shows the localized last-updated text instead, even when an
        // author name exists.
        if (multiConversationsEnabled && !isMultiConversationsEnabled) {
            if (toolbarTitle == null) {
                toolbarTitle = settingsTitle
            }
            if (displayName != null) {
                toolbarTitle = displayName
            } else {
                settingsTitle = if (lastUpdatedAt != null) {
                    val localeProvider = messageFormatter.localeProvider
                    // The date of lastUpdatedAt, formatted with the flag true, and its time in the
                    // formatter's timeFormat are both formatted for the current locale. They are
                    // passed as arguments to context.getString.
                    val lastUpdatedText: String = messageFormatter.context.getString(
                        2132019557,
                        DateLabels.formatDate(lastUpdatedAt, localeProvider.currentLocale(), true),
                        DateTimeFormatting.formatTime(
                            lastUpdatedAt,
                            localeProvider.currentLocale(),
                            messageFormatter.timeFormat,
                        ),
                    )
                    lastUpdatedText
                } else {
                    null
                }
                if (settingsTitle != null) {
                    toolbarTitle = settingsTitle
                }
            }
        } else {
            // Outside that case the toolbar always shows the settings title, which may be null.
            toolbarTitle = settingsTitle
        }

        // copy leaves every unlisted field unchanged, including the keyboard, dialog and
        // attachment sheet flags and colors.
        return state.copy(
            title = title,
            avatarUrl = avatarUrl,
            messageLog = messageLog,
            conversation = conversation,
            blockChatInput = blockChatInput,
            connectionStatus = connectionStatus,
            composerText = composerText,
            typingUser = typingUser,
            loadMoreStatus = loadMoreStatus,
            isComposerVisible = isComposerVisible,
            status = screenStatus,
            currentUserId = currentUserId,
            toolbarTitle = toolbarTitle,
            isMultiConversationsEnabled = isMultiConversationsEnabled,
            pendingAction = pendingAction,
        )
    }

    /**
     * Returns at once if a conversation is already in state. Otherwise it suspends until a refresh
     * publishes one, and it keeps waiting while loads fail.
     */
    suspend fun awaitConversation(): Conversation =
        _state.map { it.conversation }.filterNotNull().first()

    /**
     * Repository and network work is launched in the injected ioScope, state flags are updated
     * synchronously, and effects are emitted in viewModelScope.
     */
    fun onAction(action: ConversationScreenAction) {
        when (action) {
            is SendTextMessage -> {
                val targetConversationId = action.conversationId
                val message = Message.create(
                    content = TextMessageContent(action.text),
                    metadata = action.metadata,
                    payload = action.payload,
                )
                ioScope.launch { conversationRepository.sendMessage(message, targetConversationId) }
            }
            is RetrySendingMessage -> {
                val targetConversationId = action.conversationId
                ioScope.launch { conversationRepository.resendMessage(action.message, targetConversationId) }
            }
            is SubmitForm -> {
                val targetConversationId = action.conversationId
                ioScope.launch { conversationRepository.sendFormResponse(action.formResponse, targetConversationId) }
            }
            is SendActivityEvent -> {
                val targetConversationId = action.conversationId
                ioScope.launch { conversationRepository.sendActivityEvent(action.activityEvent, targetConversationId) }
            }
            is PersistComposerText -> {
                val targetConversationId = action.conversationId
                ioScope.launch { conversationRepository.saveDraftMessage(targetConversationId, action.text) }
            }
            is ClearNewMessagesDivider -> {
                // Uses the view model's own conversationId, which is still null if no conversation
                // has been resolved yet.
                ioScope.launch { newMessagesDividerHandler.clear(conversationId) }
            }
            is KeyboardVisibilityChanged -> {
                _state.update { it.copy(isKeyboardOpen = action.isOpen) }
            }
            is HideAttachmentSheet -> {
                _state.update { it.copy(showAttachmentSheet = false) }
            }
            is ShowAttachmentSheet -> {
                _state.update { it.copy(showAttachmentSheet = true) }
            }
            is SendQuickReply -> {
                val text = action.text
                val payload = action.payload
                // A quick reply is sent without any conversation id.
                ioScope.launch { conversationRepository.sendQuickReply(text, payload) }
            }
            is LoadMoreMessages -> {
                ioScope.launch { loadMoreMessages(action) }
            }
            is RetryConnection -> {
                // Reloads without resetting the state, so the current messages remain while status
                // is LOADING and input is blocked.
                setLoading(false)
            }
            is DismissUploadFailedDialog -> {
                _state.update { it.copy(showsUploadFailedDialog = false) }
            }
            is SendPostback -> {
                val text = action.text
                val targetConversationId = action.conversationId
                val postbackStatus = PostbackStatus.LOADING
                // The LOADING postback status and the actual send run in separate coroutines on
                // different scopes, so their relative order is not fixed.
                viewModelScope.launch {
                    conversationRepository.updatePostbackStatus(targetConversationId, postbackStatus, text)
                }
                val actionId = action.actionId
                val eventId = UUID.randomUUID().toString()
                val timestamp = DateTimeFormatting.toEpochMillis(Date())
                // The analytics event records the action id and text with a fresh event id and the
                // current time.
                analytics.dispatch(PostbackClickedEvent(eventId, timestamp, PostbackInfo(actionId, text)))
                ioScope.launch { conversationRepository.sendPostback(action.actionId, targetConversationId) }
            }
            is DismissDeniedPermissionDialog -> {
                _state.update { it.copy(showsDeniedPermissionDialog = false) }
            }
            is SendFiles -> {
                // The outer coroutine only fans out. Each file's send is launched separately in
                // ioScope by sendFileMessages.
                ioScope.launch { sendFileMessages(ioScope, action.files, action.conversationId) }
            }
            is OpenUrl -> {
                // Emitted through _effects, so the URL is lost if no collector is active at that
                // moment.
                viewModelScope.launch { _effects.emit(OpenUrlEffect(action.url)) }
            }
            is BackPressed -> {
                viewModelScope.launch { _effects.emit(NavigateBackEffect) }
            }
            is StopRecording -> {
                recordingController.stop()
            }
        }
    }

    /**
     * This helper and the two below differ only in the LoadMoreStatus they apply. The status is
     * baked into the rebuilt message log as well as stored in the loadMoreStatus field.
     */
    private suspend fun withLoadMoreFailed(state: ConversationStateLegacy, id: String): ConversationStateLegacy {
        val conversation = getConversation(id)
        val dividerDate = newMessagesDividerHandler.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.FAILED
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageLogEntryMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * Prefers the conversation already in state. The repository is queried by id only before the
     * first successful load.
     */
    private suspend fun getConversation(id: String): Conversation {
        return _state.value.conversation ?: conversationRepository.getConversationById(id)
    }

    private suspend fun withLoadMoreCompleted(state: ConversationStateLegacy, id: String): ConversationStateLegacy {
        val conversation = getConversation(id)
        val dividerDate = newMessagesDividerHandler.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.NONE
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageLogEntryMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * For example, multiConversationsEnabled true with the list available and not hidden gives
     * true. Hiding the list or having it unavailable gives false.
     */
    private suspend fun isMultiConversationsEnabled(): Boolean {
        val isConversationListAvailable = conversationRepository.isConversationListAvailable()
        val settings = messagingSettings
        val canShowConversationList = isConversationListAvailable && !settings.hideConversationList
        return settings.multiConversationsEnabled && canShowConversationList
    }

    private suspend fun withLoadMoreLoading(state: ConversationStateLegacy, id: String): ConversationStateLegacy {
        val conversation = getConversation(id)
        val dividerDate = newMessagesDividerHandler.dividerDate(conversation.id)
        val typingUser = state.typingUser
        val loadMoreStatus = LoadMoreStatus.LOADING
        val currentUserId = state.currentUserId
        return state.copy(
            messageLog = messageLogEntryMapper.map(conversation, dividerDate, typingUser, loadMoreStatus, currentUserId),
            loadMoreStatus = loadMoreStatus,
        )
    }

    /**
     * With true, the state is rebuilt from settings and keeps only colors, the attachments flag
     * and the user id. With false, the existing state is kept but input is blocked and status
     * becomes LOADING. Either way a new refreshConversation is launched.
     */
    private fun setLoading(isInitialLoad: Boolean) {
        _state.update { current ->
            if (isInitialLoad) {
                ConversationStateLegacy(
                    colors = current.colors,
                    title = messagingSettings.title,
                    description = messagingSettings.description,
                    avatarUrl = messagingSettings.logoUrl,
                    isAttachmentsEnabled = current.isAttachmentsEnabled,
                    status = ConversationScreenStatus.LOADING,
                    currentUserId = current.currentUserId,
                )
            } else {
                current.copy(blockChatInput = true, status = ConversationScreenStatus.LOADING)
            }
        }
        remoteDataJob?.cancel()
        // The flag is passed on as shouldEmitLoaded, so only full resets emit
        // ConversationLoadedEffect.
        remoteDataJob = viewModelScope.launch { refreshConversation(isInitialLoad) }
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is always removed, even when no recording is active.
        conversationRepository.conversationKit.removeEventListener(refreshListener)
        val controller = recordingController
        // With no active recording nothing else is reset. Otherwise the recorder's current
        // recording and duration are cleared, its state returns to idle and its listener is
        // unregistered.
        if (!controller.isRecording()) {
            return
        }
        controller.currentRecording = null
        controller.durationSeconds = 0
        controller.state.update { IdleRecordingState }
        controller.listenerRegistry.removeListener(controller.listener)
    }
}
