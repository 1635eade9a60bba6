/*
 * Keeps a conversation list in ConversationState together with the shared IdentityCache. A server
 * sync fetches one page through the api, converts it with ConversationBlock on the dispatcher,
 * appends it to the current items, drops the notice entry, replaces the cache, and builds the new
 * state from the sorted cache values. The other sync paths store into the cache without clearing
 * it first. Companion helpers merge single items, filter out notices and set fetch status, while
 * insertNotice manages the notice entry.
 */
package unnamed

import com.solnoria.R
import android.content.Context
import java.util.concurrent.CancellationException

class ConversationRepository(
    val api: RemoteApi,
    val dispatcher: IoDispatcher,
    val resources: ResourceProvider,
    val cache: IdentityCache,
) {
    companion object {
        /**
         * Swaps in item for each entry with the same key, passes every other entry through
         * resources.resolve with state.key, and appends item if no key matched. The list is then
         * sorted with ItemOrder(13). Example: with keys [a, b] and an item keyed b, the result is
         * [resolve(a), item]; with an item keyed c, it is [resolve(a), resolve(b), item] before
         * sorting.
         */
        fun mergeItemInto(
            repository: ConversationRepository,
            item: ListItem,
            state: ConversationState,
            items: Collection<ListItem>,
        ): ConversationState {
            val list = ArrayList<ListItem>()
            // A 0/1 flag. If items holds the same key twice, item is added once for each match.
            var found = 0
            for (existing in items) {
                if (existing.key() == item.key()) {
                    list.add(item)
                    found = 1
                    continue
                }
                list.add(repository.resources.resolve(existing, state.key))
            }
            if (found == 0) {
                list.add(item)
            }
            if (list.size > 1) {
                list.sortWith(ItemOrder(13))
            }
            return withItems(state, list.toList().toOverrides())
        }

        /**
         * Keeps the order and drops every entry keyed ListItem.NOTICE_ID, so the notice never
         * reaches the cache in the sync paths. Empty input gives an empty list.
         */
        fun withoutPlaceholders(list: List<ListItem>): ArrayList<ListItem> {
            val filtered = ArrayList<ListItem>()
            for (item in list) {
                if (item.key() != ListItem.NOTICE_ID) {
                    filtered.add(item)
                }
            }
            return filtered
        }

        /**
         * Runs FetchMessagesBlock on the repository's dispatcher and returns whatever that block
         * yields, untyped.
         */
        suspend fun fetchMessages(
            repository: ConversationRepository,
            id: String,
            content: ContentValue2,
            state: ConversationState,
            firstOption: Boolean = false,
            secondOption: Boolean = false,
        ): Any? {
            val logLevel = LogLevel.current
            return runInContext(
                repository.dispatcher,
                FetchMessagesBlock(repository, id, state, content, firstOption, secondOption, null)
            )
        }

        /**
         * Throws ClassCastException when item is not a CallbackParam.
         */
        fun emptied(item: ListItem): CallbackParam {
            return (item as CallbackParam).copy(payload = null)
        }

        /**
         * succeeded wins over loading, and both false gives FAILED. Example: succeeded = false and
         * loading = true gives LOADING.
         */
        fun withLoadState(
            repository: ConversationRepository,
            succeeded: Boolean = false,
            state: ConversationState,
            loading: Boolean = false,
        ): ConversationState {
            val status = if (succeeded) {
                FetchStatus.SUCCESS
            } else if (loading) {
                FetchStatus.LOADING
            } else {
                FetchStatus.FAILED
            }
            val updated = state.copy(status = status)
            status.toString()
            val logLevel = LogLevel.current
            return updated
        }
    }

    // Adds the notice entry, or updates the load state of the notices already present.
    fun insertNotice(
        decorations: OverrideDecoration,
        loadState: LoadState3,
        interlocutors: InterlocutorMap,
    ): OverrideDecoration {
        var list = decorations.toMutableList()
        val provider = resources
        val noticeId = ListItem.NOTICE_ID
        // The title is read through appContext, which must be an Android Context or the cast
        // throws.
        val title = (provider.appContext as Context).getString(R.string.system_notice_title)
        val localId = interlocutors.localId
        val accountId = interlocutors.accountId
        val notice = CallbackArg(noticeId, localId, accountId, loadState, title)
        val visited = ArrayList<Unit>()
        for (item in decorations) {
            // Stops at the first matching notice. If its load state differs, every CallbackArg in
            // the list gets the new state, not only the notice. If it is equal, the list is
            // returned as it was.
            if (notice.key == item.key() && item is CallbackArg) {
                val current = item.loadState
                val wanted = notice.loadState
                if (wanted != current) {
                    val source = list
                    val updated = ArrayList<ListItem>()
                    for (entry in source) {
                        var mapped = entry
                        if (mapped is CallbackArg) {
                            mapped = mapped.copy(loadState = wanted)
                        }
                        updated.add(mapped)
                    }
                    list = updated
                }
                return list.toOverrides()
            }
            visited.add(Unit)
        }
        // With no notice present and LoadState3.NONE, nothing is added.
        if (loadState != LoadState3.NONE) {
            list.add(notice)
        }
        return list.toOverrides()
    }

    /**
     * Converts with flag 0. A non-empty result is added to the cache without clearing it and
     * becomes the state's items. An empty result changes only the status and leaves the cache
     * untouched.
     */
    suspend fun refreshConversation(
        state: ConversationState,
        status: ListStatus,
        list: List<ListItem>,
        hasMore: Boolean,
    ): ConversationState {
        val loaded = runInContext(
            dispatcher,
            ConversationBlock(list, this, state, null, 0)
        )
        if (loaded.isNotEmpty()) {
            cache.store(loaded)
            return state.withResult(status, loaded, hasMore)
        }
        return withStatus(state, status)
    }

    suspend fun syncConversations(
        list: List<ListItem>,
        state: ConversationState,
        hasMore: Boolean,
    ): ConversationState {
        val loaded = runInContext(
            dispatcher,
            ConversationBlock(list, this, state, null, 0)
        )
        // Merges existing and new items before storing. The returned items and total then come
        // from the whole cache, so entries cached earlier still appear.
        val merged = withoutPlaceholders(state.items + loaded)
        cache.store(merged)
        val entries = cache.entries
        return state.copy(
            items = entries.toMap().values.toOverrides(),
            hasMore = hasMore,
            total = entries.toMap().size,
        )
    }

    suspend fun syncFromServer(
        state: ConversationState,
        hasMore: Boolean,
        page: Int,
    ): ConversationState {
        val current = state
        try {
            // A LoadedState whose data is not a ConversationsPagination throws here and ends in
            // the catch as FAILED_CONVERSATIONS.
            when (val response = api.fetchConversations(page)) {
                is LoadedState -> {
                    val pagination = response.data as ConversationsPagination
                    val conversations = pagination.conversations
                    val list = runInContext(
                        dispatcher,
                        ConversationBlock(conversations, this, current, null, 1)
                    )
                    // The cache is cleared first, so afterwards it holds only the current items
                    // plus this page, without the notice.
                    replaceCache(withoutPlaceholders(current.items + list))
                    val sorted = cache.entries.toMap().values.sortedWith(ItemOrder(11))
                    return current.withResult(
                        ListStatus.SUCCESS,
                        sorted,
                        pagination.hasMore,
                        cache.entries.toMap().values.size
                    )
                }
                is EmptyState -> {
                    val logLevel = LogLevel.current
                    // An empty response counts as a failure only while more pages are expected;
                    // otherwise the state comes back unchanged.
                    if (hasMore) {
                        return withStatus(current, ListStatus.FAILED_CONVERSATIONS)
                    }
                    return current
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation still propagates instead of turning into a failed
            // status.
            if (e is CancellationException) {
                throw e
            }
            val logLevel = LogLevel.current
            return withStatus(current, ListStatus.FAILED_CONVERSATIONS)
        }
    }

    fun replaceCache(list: List<ListItem>) {
        // Clearing before storing means entries missing from list do not survive.
        cache.entries.clear()
        cache.store(list)
    }
}
