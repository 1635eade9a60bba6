/*
 * Gathers suspend helpers for messaging screens: link opening, turning restored file URIs into
 * outgoing messages, merging conversation items, encrypting and reading stored values, showing the
 * image viewer with a refreshed theme, starting playback tasks, and routing outcomes to callbacks.
 * Most functions work only on their receivers and parameters; showImageViewer also updates the
 * global ScreenRegistry.
 */
package unnamed

import android.net.Uri
import com.solnoria.app_phone.ZendeskSessionSignOutCallback
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

public suspend fun openLink(
    url: String,
    linkContext: LinkContext,
    onLinkOpened: () -> Unit
) {
    if (!url.startsWith("tel:") && !url.startsWith("mailto:")) {
        // No extra handling for other links.
    }
    // The callback runs for every url, whatever its scheme.
    onLinkOpened()
}

suspend fun restoreSelectedUris(
    scope: WorkScope,
    viewModel: ConversationViewModel,
    action: ShareEvent,
) {
    // A missing saved list is treated as empty, so sendMessages then receives an empty list.
    val storedStringUris: List<String> = viewModel.savedState.get<List<String>>("RESTORED_URIS_KEY") ?: emptyList()
    val storedMessageRecords = storedStringUris.map { stringUri ->
        val fileResolver = viewModel.fileResolver
        val uri = Uri.parse(stringUri)
        val cursor = fileResolver.context.contentResolver.query(uri, null, null, null, null)
        // If the query returns null or no row, the record gets an empty file name and size 0.
        val hasRow = cursor?.moveToFirst() == true
        val fileName = if (hasRow) cursor?.getString(cursor.getColumnIndex("_display_name")) ?: "" else ""
        val size = if (hasRow) cursor?.getLong(cursor.getColumnIndex("_size")) ?: 0L else 0L
        // Closing here releases each cursor before the next URI is queried.
        cursor?.close()
        val mimeType = getMimeType(uri)
        MessageRecord(size, uri.toString(), fileName, mimeType)
    }
    viewModel.sendMessages(scope, storedMessageRecords, action.target)
    // Clearing only after sending means the saved URIs remain if sendMessages throws.
    viewModel.savedState.put(emptyList<String>(), "RESTORED_URIS_KEY")
}


suspend fun ConversationRepository.buildMergedConversation(
    mergedAppUserId: String,
    conversationKeys: ConversationState,
): ConversationState {
    // Snapshots the multiplexer items, drops those belonging to mergedAppUserId and converts the
    // rest with the current config.
    val items = multiplexer.items.toMap().values
        .filter { entry -> entry.appUserId != mergedAppUserId }
        .mapTo(ArrayList()) { entry ->
            resources.convert(entry, conversationKeys.config)
        }
    // Sorts in place before the list is copied into the message list.
    items.sortWith(ItemComparator(12))

    // The merged state's keys replace the cache before that state is returned.
    return conversationKeys.withItems(items.toList().toMessageList())
        .also { mergedConversation ->
            replaceCache(keysByScope = mergedConversation.keysByScope)
        }
}

suspend fun SecurePreferenceStore.store(preferences: PreferenceEditor, value: String) {
    // Only the encrypted form of value is written under VALUE_KEY.
    preferences.put(VALUE_KEY, encryptor.encrypt(value))
}

suspend fun CredentialStore.store(preferences: PreferenceEditor, signerValue: String) {
    // Same pattern as the function above, encrypting through cryptoManager instead of encryptor.
    preferences.put(VALUE_KEY, cryptoManager.encrypt(signerValue))
}

@Suppress("RedundantSuspendModifier")
suspend fun UserStorage.readUser(keyId: String, scope: SerializationScope): StoredUserResult? {
    // An absent key returns null without any decoding.
    val storedUser = sharedPreferences.value.getString(keyId, null) ?: return null
    return try {
        val deserialized = scope.json.decode(StoredUser.serializer(), storedUser)
        StoredUserResult(UserInfo(deserialized.id, deserialized.displayName, deserialized.metadata))
    } catch (e: Exception) {
        null
    }
}

suspend fun showImageViewer(
    scope: WorkScope,
    activity: ImageViewerActivity,
    image: ImageDisplay
) {
    val activeScreens = ScreenRegistry.activeScreens
    // Removing before adding re-registers IMAGE_VIEWER as active.
    activeScreens.remove(ScreenType.IMAGE_VIEWER)
    activeScreens.add(ScreenType.IMAGE_VIEWER)
    val viewModel = activity.imageViewerViewModel
    val theme = resolveMessagingTheme(
        activity,
        activity.messagingSettings,
        activity.userLightColors,
        activity.userDarkColors
    )
    // Skips the state update when the resolved theme already matches.
    if (viewModel.viewState.value.theme != theme) {
        val mutableState = viewModel.mutableViewState
        // If another writer changes the state between the read and the set, the loop rereads and
        // retries, keeping that writer's content with the new theme.
        while (true) {
            val current = mutableState.value
            if (mutableState.compareAndSet(current, ViewerState(theme, current.content))) {
                break
            }
        }
    }
    // Display runs in a new job, so this function returns without waiting for it.
    scope.launchJob {
        image.displayIn(activity)
    }
}

suspend fun runPlaybackTasks(
    scope: WorkScope,
    runner: PlaybackTaskRunner,
    source: PlaybackSource,
) = run {
    // UNDISPATCHED runs each job at once in the caller's thread until its first suspension, so
    // observing starts before executing.
    scope.launchJob(start = LaunchStart.UNDISPATCHED) {
        runner.observeTasks(source)
    }

    scope.launchJob(start = LaunchStart.UNDISPATCHED) {
        runner.executeTasks(source)
    }
}

/**
 * Failures go to this receiver's onFailure; successes pass their value to onFinished.
 */
suspend fun FailureCallback.handleResult(result: Outcome<Unit>, onFinished: SuccessCallback<Unit>) =
    when (result) {
        is FailedOutcome -> onFailure(result.error)
        is SucceededOutcome -> onFinished.onSuccess(result.value)
    }

/**
 * A success calls onSuccess on onFinished, not on the receiver, passing Unit.
 */
suspend fun ZendeskSessionSignOutCallback.handleSignOutResult(
    result: Outcome<Unit>,
    onFinished: ZendeskSessionSignOutCallback
) =
    when (result) {
        is FailedOutcome -> onFailure(result.error)
        is SucceededOutcome -> onFinished.onSuccess(Unit)
    }
