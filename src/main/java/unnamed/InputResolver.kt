/*
 * Chooses how a command is routed among conversations: evaluate and canProceed give a yes/no gate,
 * while process returns a Resolution, Proceed, Halt or Failure. Both evaluate and process read the
 * enabled, showAll and alwaysConfirm flags from the settings and fetch the conversation list
 * through fetchConversations on the remote API. process hands ConversationDestination commands to
 * resolve, which looks the conversation up by id. Several paths end in the shared resultFor rule,
 * which decides from list size and the two flags alone.
 */
package unnamed

/**
 * Resolves which conversation a command targets, based on the fetched
 * conversation list and the conversation settings.
 */
class InputResolver(
    private val source: RemoteApi,
    private val config: ConversationSettings
) {

    /**
     * Resolves a destination by its conversation [id].
     * Returns a [Resolution] for [destination] when the conversation is found,
     * otherwise falls back to [resultFor] on [list].
     */
    suspend fun resolve(
        id: String,
        destination: ConversationDestination,
        list: List<ConversationDetails>,
        showAll: Boolean,
        alwaysConfirm: Boolean
    ): InputResolution {
        // A successful lookup keeps both the id and the destination; a failed lookup falls back to
        // resultFor, whose resolutions carry no destination.
        return when (val result = source.getConversation(id)) {
            is ResultSuccess -> Resolution(
                id = id,
                destination = destination
            )
            is ResultFailure -> resultFor(
                inbox = list,
                showAll = showAll,
                alwaysConfirm = alwaysConfirm
            )
        }
    }

    /**
     * Returns [Proceed] when the command is not a close action, all conversations are shown
     * and either confirmation is always required or there is not exactly one conversation.
     * Returns [Halt] otherwise.
     */
    suspend fun evaluate(command: Command): InputResolution {
        val enabled = config.enabled
        val showAll = config.showAll
        val alwaysConfirm = config.alwaysConfirm
        // Commands of any other type give null, which is not Close, so they count as
        // target-specific below.
        val targetConversationId = when (command) {
            is ConversationDestination -> command.action
            is ActiveConversationCommand -> command.action
            is ConfirmableCommand -> command.action
            else -> null
        }
        // Returns before any fetch when disabled; a fetch failure also gives Halt.
        if (!enabled) return Halt
        return when (val result = fetchConversations(source)) {
            is ResultSuccess -> {
                val inbox = result.value.items
                val isTargetSpecific = targetConversationId != ConversationAction.Close
                // Example with showAll on and alwaysConfirm off: an inbox of one gives Halt, while
                // zero or two conversations give Proceed; with alwaysConfirm on, every size gives
                // Proceed.
                if (isTargetSpecific && showAll) {
                    when {
                        alwaysConfirm -> Proceed
                        inbox.size != 1 -> Proceed
                        else -> Halt
                    }
                } else {
                    Halt
                }
            }
            is ResultFailure -> Halt
        }
    }

    /**
     * Determines which conversation the command targets, or returns a failure.
     */
    suspend fun process(command: Command): InputResolution {
        val requestedDestination = command
        val activeConversationId = source.activeConversationId()
        // Without the feature or an active conversation the list is not fetched, and the command
        // is returned as destination, flagged as pending confirmation.
        if (!config.enabled || activeConversationId == null) {
            return Resolution(
                destination = requestedDestination,
                conversationPendingConfirmation = true
            )
        }

        return when (val inboxResult = fetchConversations(source)) {
            is ResultSuccess -> {
                val inbox = inboxResult.value.items
                val showAll = config.showAll
                val alwaysConfirm = config.alwaysConfirm
                when {
                    // An empty inbox gives a Resolution with no id or destination, whatever the
                    // command type; the branches below are tried in order, so a command matching
                    // several types takes the first.
                    inbox.isEmpty() -> Resolution()
                    requestedDestination is ConversationDestination -> resolve(
                        id = requestedDestination.id,
                        destination = requestedDestination,
                        list = inbox,
                        showAll = showAll,
                        alwaysConfirm = alwaysConfirm
                    )
                    requestedDestination is AnyConversationCommand -> resultFor(
                        inbox = inbox,
                        showAll = showAll,
                        alwaysConfirm = alwaysConfirm
                    )
                    requestedDestination is ConfirmableCommand -> when {
                        // With alwaysConfirm the command is returned as destination with no id;
                        // otherwise resultFor decides from the list.
                        inbox.size >= 1 && alwaysConfirm -> Resolution(
                            destination = requestedDestination
                        )
                        inbox.size >= 1 && !alwaysConfirm -> resultFor(
                            inbox = inbox,
                            showAll = showAll,
                            alwaysConfirm = alwaysConfirm
                        )
                        else -> Proceed
                    }
                    requestedDestination is ActiveConversationCommand -> {
                        // Example with three conversations: if conversationWithStatus finds one
                        // for ACTIVE, its id is used; if not, showAll off picks the first
                        // conversation's id and showAll on gives Proceed.
                        val singleActive = conversationWithStatus(inbox, ConversationStatus.ACTIVE)
                        when {
                            // For a single conversation, alwaysConfirm off takes it directly,
                            // before the active lookup is consulted.
                            inbox.size == 1 && !alwaysConfirm -> Resolution(
                                id = firstConversation(inbox)?.id,
                                destination = requestedDestination
                            )
                            inbox.size == 1 && singleActive != null -> Resolution(
                                id = singleActive.id,
                                destination = requestedDestination
                            )
                            inbox.size == 1 && !showAll -> Resolution(
                                id = firstConversation(inbox)?.id,
                                destination = requestedDestination
                            )
                            inbox.size > 1 && singleActive != null -> Resolution(
                                id = singleActive.id,
                                destination = requestedDestination
                            )
                            inbox.size > 1 && !showAll -> Resolution(
                                id = firstConversation(inbox)?.id,
                                destination = requestedDestination
                            )
                            else -> Proceed
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            is ResultFailure -> Failure(inboxResult.error)
        }
    }

    /**
     * Whether [evaluate] yields [Proceed] for the command.
     */
    suspend fun canProceed(command: Command): Boolean =
        evaluate(command) == Proceed

    companion object {
        /**
         * Example: one conversation with showAll and alwaysConfirm gives Proceed, one conversation
         * otherwise gives its id, several with showAll off give the first id, and several with
         * showAll on or none give Proceed.
         */
        fun resultFor(
            inbox: List<ConversationDetails>,
            showAll: Boolean,
            alwaysConfirm: Boolean
        ): InputResolution = when {
            inbox.size == 1 && showAll && alwaysConfirm -> Proceed
            inbox.size == 1 && !showAll -> Resolution(
                id = firstConversation(inbox)?.id
            )
            inbox.size == 1 && showAll && !alwaysConfirm -> Resolution(
                id = firstConversation(inbox)?.id
            )
            inbox.size > 1 && !showAll -> Resolution(
                id = firstConversation(inbox)?.id
            )
            else -> Proceed
        }
    }
}
