/*
 * Implements RemoteApi mostly by wrapping each call's arguments in an action object and passing it
 * to host.dispatch, so the host does the actual work. Some methods return whatever dispatch
 * yields, and others drop it and return Unit. Listeners live in the ConcurrentLinkedQueue inside
 * queue. invalidate cancels the host job, tears down a connected backend's jobs, flag, channel and
 * monitor, and then empties the host's listener queue. The two fetch methods run their dispatch
 * while holding lock.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

public class CommandSession(
	val host: ConversationState,
	val config: ConfigHolder,
	val queue: ViewModelHolderQueue,
) : RemoteApi {

	/**
	 * Taken only by fetchById and fetchLatest; the other dispatches never touch it.
	 */
	val lock: MutexLockImpl = MutexFactory.create()
	/**
	 * Read once at construction, so later changes to host.state are not reflected by
	 * scopeHolder().
	 */
	val scope: ScopeHolder = host.state as ScopeHolder


	override suspend fun loadSession(): Any? {
		// Only the two known backend types are handled; any other backend ends in throwUnexpected.
		return when (val delegate = host.backend as SessionBackend) {
			is BasicBackend -> delegate.service.load()
			is ConnectedBackend -> delegate.service.load()
			else -> {
				AndroidEnvironment.throwUnexpected()
			}
		}
	}



	override suspend fun submitText(text: String): Any? {
		val action = SubmitTextAction(text)
		// The dispatch result is discarded, and callers always get Unit.
		host.dispatch(action)
		return Unit
	}

	/**
	 * Returns whatever host.dispatch returns for this action, unlike submitText.
	 */
	override suspend fun sendPayload(payload: Payload, text: String): Any? {
		val action = SendPayloadAction(payload, text)
		return host.dispatch(action)
	}

	override suspend fun sendIndexedText(index: Int?, text: String): Any? {
		val action = IndexedTextAction(text, index)
		return host.dispatch(action)
	}

	override suspend fun sendTextPair(first: String, second: String): Any? {
		val action = TextPairAction(first, second)
		return host.dispatch(action)
	}

	override fun context(): SessionContext = host.context as SessionContext

	override fun scopeHolder(): ScopeHolder = scope

	override suspend fun requestByText(text: String): Any? {
		val action = TextRequestAction(text)
		return host.dispatch(action)
	}

	override suspend fun attachPayload(text: String, payload: Payload): Any? {
		val action = AttachPayloadAction(payload, text)
		host.dispatch(action)
		return Unit
	}

	override fun emitEvent(event: SessionEvent) {
		queue.emit(event)
	}

	@Suppress("UNCHECKED_CAST")
	override fun removeListener(listener: SessionListener) {
		(queue.listeners as ConcurrentLinkedQueue<SessionListener>).removeIf { it == listener }
	}

	/**
	 * The host job is cancelled, if one is set, and then cleared before the backend is torn down.
	 */
	override fun invalidate() {
		(host.job as CancellableTask?)?.cancel(null)
		host.job = null
		when (val delegate = host.backend as SessionBackend) {
			is BasicBackend -> {
				ExConst.value
			}

			is ConnectedBackend -> {
				// Both jobs are cancelled and nulled before the connected flag drops to false.
				// Then the channel disconnects, and the monitor is stopped before it is
				// unregistered from its owner.
				val connection = delegate.connection
				ExConst.value
				(connection.connectJob as CancellableTask?)?.cancel(null)
				connection.connectJob = null
				(connection.reconnectJob as CancellableTask?)?.cancel(null)
				connection.reconnectJob = null
				val atomicBoolean = connection.connected as AtomicBoolean
				atomicBoolean.set(false)
				val channel = connection.channel as ConnectionChannel
				channel.disconnect()
				val monitor = connection.monitor as ConnectionMonitor
				monitor.stop()
				monitor.owner.unregister(monitor)
			}

			else -> {
				AndroidEnvironment.throwUnexpected()
			}
		}
		// This reads host.listenerQueue, not the queue field that addListener and removeListener
		// use.
		val concurrentLinkedQueue = (host.listenerQueue as ViewModelHolderQueue).listeners as ConcurrentLinkedQueue<*>
		concurrentLinkedQueue.clear()
	}

	override suspend fun requestById(id: Int?): Any? {
		val action = IdRequestAction(id)
		return host.dispatch(action)
	}

	override suspend fun fetchById(id: Int?): FetchResult {
		// lock is taken before try, so if lock() throws, unlock is never called; once held,
		// finally releases it whether dispatch returns or throws.
		lock.lock(null)
		try {
			// If dispatch returns anything other than a FetchResult, this cast throws
			// ClassCastException while the lock is still held, and finally then releases it.
			return host.dispatch(FetchByIdAction(id)) as FetchResult
		} finally {
			lock.unlock(null)
		}
	}

	override suspend fun applySettings(settings: SessionSettings): Any? {
		val action = ApplySettingsAction(settings)
		host.dispatch(action)
		return Unit
	}

	override suspend fun sendTextTriple(first: String, second: String, third: String): Any? {
		val action = TextTripleAction(first, second, third)
		host.dispatch(action)
		return Unit
	}

	override suspend fun fetchLatest(): FetchResult {
		lock.lock(null)
		try {
			return host.dispatch(FetchLatestAction) as FetchResult
		} finally {
			lock.unlock(null)
		}
	}

	override suspend fun connectionStatus(): ConnectionStatus? {
		val backend = host.backend as SessionBackend
		// Only a ConnectedBackend has a transport to query; other backends give null here, whereas
		// loadSession throws for unknown backends.
		if (backend !is ConnectedBackend) {
			return null
		} else {
				val status = (backend.session.transport as TransportHolder).client.currentStatus()
				return status as ConnectionStatus?
		}
	}

	override suspend fun sendContent(content: MessageContent, text: String): Any? {
		val action = SendContentAction(content, text)
		host.dispatch(action)
		return Unit
	}

	override suspend fun submitValue(value: Int): Any? {
		val action = SubmitValueAction(value)
		host.dispatch(action)
		return Unit
	}

	override fun config(): ConfigSource = config

	override suspend fun requestValue(value: Int): Any? {
		val action = ValueRequestAction(value)
		return host.dispatch(action)
	}

	override suspend fun sendAmount(text: String, amount: Double): Any? {
		val action = AmountAction(text, amount)
		return host.dispatch(action)
	}

	@Suppress("UNCHECKED_CAST")
	override fun addListener(listener: SessionListener) {
		val concurrentLinkedQueue = queue.listeners as ConcurrentLinkedQueue<SessionListener>
		// Equality is by equals, so adding a listener that is already present leaves the queue
		// unchanged.
		if (!concurrentLinkedQueue.contains(listener)) {
			concurrentLinkedQueue.add(listener)
		}
	}

	override suspend fun reset(): Any? {
		host.dispatch(ResetAction)
		return Unit
	}

	override suspend fun refresh(): Any? {
		return host.dispatch(RefreshAction)
	}

	override suspend fun lookup(text: String): Any? {
		val action = LookupAction(text)
		return host.dispatch(action)
	}

	override suspend fun clear(): Any? {
		host.dispatch(ClearAction)
		return Unit
	}

	override suspend fun toggle(value: Int, enabled: Boolean): Any? {
		val action = ToggleAction(value, enabled)
		return host.dispatch(action)
	}
}
