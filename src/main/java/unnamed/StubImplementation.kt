/*
 * Implements RemoteApi as one stateless object that carries out no remote operation. Methods with
 * a result return a RecordedSuspension built from StubErrors.UNSUPPORTED instead of a real value.
 * getSessionHandle and closeSession throw that same error, and methods returning Unit simply
 * return. Because nothing is stored between calls, they need no particular order.
 */
package unnamed

// Every operation either fails with the unsupported error or does nothing.
internal object StubImplementation : RemoteApi {
	/**
	 * Returns the fixed StubRoute object, so callers reading the route get a usable value rather
	 * than an exception.
	 */
	override val route: Route
		get() {
			val message = StubErrors.UNSUPPORTED.message
			val level = LogConfig.level
			return StubRoute
		}

	override suspend fun sendRequest(key: String, args: ContentValue2) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	/**
	 * The nullable return type is never null here; the caller gets the RecordedSuspension and must
	 * inspect it to see the unsupported error.
	 */
	override suspend fun requestToken(size: String): Patch2? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun loadSuspend(key: String) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun bindValue(array: ConversationEvent2, meta: String) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	/**
	 * Returns a RecordedSuspension carrying UNSUPPORTED; findItem, countItems, openChannel and
	 * createSlot all use this short form with a non-null return type.
	 */
	override suspend fun findItem(key: String): SyntheticPatch {
		return RecordedSuspension(StubErrors.UNSUPPORTED)
	}

	override suspend fun resumeSession(id: Int?, about: String): ConversationResult2.Value<ConversationEntry2>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun readNext(): ConversationResult2.Value<ConversationEntry2>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	/**
	 * Unlike the methods above, this one gives the caller no error value: the unsupported error is
	 * thrown, so callers must catch it or not call this on the stub.
	 */
	override fun getSessionHandle(): Session {
		throw StubErrors.UNSUPPORTED
	}

	override suspend fun flush() {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override fun addListener(listener: StatusListener) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override fun removeListener(listener: StatusListener) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun countItems(): SyntheticPatch {
		return RecordedSuspension(StubErrors.UNSUPPORTED)
	}

	override fun invalidate() {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun updateRecord(
		id: String,
		gid: String,
		tag: String
	) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun openChannel(channelId: String, sessionId: String): Patch2 {
		return RecordedSuspension(StubErrors.UNSUPPORTED)
	}

	override suspend fun startSession(
		args: ContentValue2,
		config: String,
	): ConversationResult2.Value<String>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun setEnabled(
		enabled: Int,
		record: Boolean
	): ConversationResult2.Value<SessionStatus>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun submitBatch(batch: BatchRequest) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	/**
	 * Turns the single DISCONNECTED value into the returned Flow with asEffect, so observers see
	 * an offline connection rather than an error.
	 */
	override fun getConnectionState(): Flow<ConnectionState> {
		return (ConnectionState.DISCONNECTED).asEffect()
	}

	override fun unregisterListener(listener: ReferralListener) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun removeAt(index: Int) {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}

	override suspend fun createSlot(y: Int): Patch2 {
		return RecordedSuspension(StubErrors.UNSUPPORTED)
	}

	/**
	 * Among the methods returning a ConversationResult2.Value, only this one returns null rather
	 * than a RecordedSuspension, so a caller treating null as nothing queued sees an empty queue.
	 */
	override suspend fun peekNext(): ConversationResult2.Value<ConversationEntry2>? {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
		return null
	}

	override suspend fun fetchStatus(sessionId: Int?): ConversationResult2.Value<SessionStatus>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun storeValue(key: String, value: Double): Patch2? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	/**
	 * Although it suspends, it throws at once, so the calling coroutine fails with the unsupported
	 * error instead of returning.
	 */
	override suspend fun closeSession() {
		throw StubErrors.UNSUPPORTED
	}

	override suspend fun pollStatus(sessionId: Int?): ConversationResult2.Value<SessionStatus>? {
		val error = StubErrors.UNSUPPORTED
		val message = error.message
		val level = LogConfig.level
		return RecordedSuspension(error)
	}

	override suspend fun refresh() {
		val message = StubErrors.UNSUPPORTED.message
		val level = LogConfig.level
	}
}
