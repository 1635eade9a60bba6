/*
 * Declares the remote operations. Those taking a continuation or a continuation-like object as the
 * last argument return Any?, the shape of a Kotlin suspend function called from plain code: either
 * the value or the suspension marker. The other members return source objects directly or
 * register, remove or invalidate without a result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.SuspendLambda

interface RemoteApi {

    /**
     * The continuation type differs from call to call (plain Continuation, ContinuationImpl,
     * SuspendLambda or a named subclass), so callers must pass the exact type declared.
     */
    fun refresh(continuation: ContinuationImpl): Any?

    fun fetch(key: String, continuation: Continuation<Any?>): Any?

    fun saveContent(content: ContentValue, key: String, continuation: SuspendLambda): Any?

    fun fetchPage(count: Int?, key: String, continuation: ContinuationImpl): Any?

    fun sendText(key: String, text: String, continuation: SendContinuation): Any?

    fun stateSource(): StateSource

    /**
     * Like stateSource and itemSource, this returns its source object at once, without a
     * continuation.
     */
    fun updateSource(): UpdateSource

    fun fetchByKey(key: String, continuation: ContinuationImpl): Any?

    fun loadContent(key: String, content: ContentValue, callback: LoadCallback): Any?

    fun addStateObserver(observer: StateObserver)

    /**
     * removeReferralListener below takes the same listener type.
     */
    fun addReferralListener(listener: ReferralListener)

    fun invalidate()

    /**
     * count is nullable here and in fetchPage and loadInitialPage, so null is a valid argument.
     */
    fun loadPage(count: Int?, continuation: ContinuationImpl): Any?

    fun loadInitialPage(count: Int?, continuation: Continuation<Any?>): Any?

    fun sync(request: SyncRequest, continuation: SyncContinuation): Any?

    fun query(first: String, second: String, third: String, continuation: QueryContinuation): Any?

    fun loadMore(continuation: Continuation<Any?>): Any?

    fun reload(continuation: ContinuationImpl): Any?

    fun sendEvent(event: ConversationEvent, key: String, continuation: SendContinuation): Any?

    fun submit(id: Int, continuation: PageContinuation): Any?

    fun itemSource(): ItemSource

    /**
     * Takes a task object in place of a continuation yet still returns Any?.
     */
    fun updateSelection(position: Int, task: SelectionUpdateTask): Any?

    fun loadDetails(key: String, value: Double, continuation: LoadDetailsContinuation): Any?

    fun removeReferralListener(listener: ReferralListener)

    fun export(continuation: Continuation<Any?>): Any?

    fun syncAll(continuation: SyncContinuation): Any?

    fun lookup(key: String, continuation: LookupContinuation): Any?

    fun restart(continuation: Continuation<Any?>): Any?

    fun fetchInitial(id: Int, enabled: Boolean, continuation: ContinuationImpl): Any?
}
