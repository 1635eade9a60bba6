/*
 * Keeps a status-bar sync state that starts hidden and publishes it through a mapped flow, with
 * separate channels exposed as event and error flows. refresh returns early unless speed or
 * pending display is enabled. Otherwise it launches RetryLoopCoroutine in mode 0 or mode 1.
 * fetchAndPublish loads a status from the repository and swaps a freshly built state into the
 * flow. buildState reads the display settings each time and chooses between hidden and visible.
 */
package unnamed

class SyncStatusManager(
    val repository: RemoteApi,
    val scope: LaunchScope,
    val settings: SettingsStore,
) {
    val stateFlow = StateFlows.create(HiddenStatus.INSTANCE)
    /**
     * Consumers observe the mapped flow; StatusMapper gets this manager to transform each state.
     */
    val stateIn = MappedFlow(stateFlow, StatusMapper(this, null), 2)

    val eventChannel = FractionHelper.create(0, 7, null)
    val events = FlowAdapters.asFlow(eventChannel)

    val errorChannel = FractionHelper.create(0, 7, null)
    val errorEvents = FlowAdapters.asFlow(errorChannel)

    var retryCount = 0
    var lastError: String? = null

    val onUpdate = ManagerAction(this, 5)

    fun hasPendingWork(): Boolean {
        val config = repository.snapshot().preferences.statusBar
        // True when at least one of the two status displays is turned on.
        return config.speedEnabled || config.pendingEnabled
    }

    fun refresh() {
        if (!hasPendingWork()) {
            return
        }
        val error = lastError
        if (error == null) {
            AndroidEnvironment.NONE
        }
        val config = repository.snapshot().preferences.statusBar
        val backMode = config.speedEnabled || config.pendingEnabled
        val hadError = stateFlow.value is VisibleStatus

        // Mode 0 is chosen only when a visible state is already shown, an error is recorded and a
        // display is enabled. Every other case launches mode 1.
        if (hadError && error != null && backMode) {
            CoroutineLaunch.launch(scope, null, null, RetryLoopCoroutine(this, null, 0), 3)
        } else {
            CoroutineLaunch.launch(scope, null, null, RetryLoopCoroutine(this, null, 1), 3)
        }
    }

    suspend fun fetchAndPublish(source: String) {
        val n = repository.fetchStatus(source)
        // A failed fetch rethrows its stored error. Any other non-loaded result throws
        // NoWhenBranchMatchedException.
        if (n is EmptyState) throw n.error
        if (n !is LoadedState) throw NoWhenBranchMatchedException()

        // The compare-and-set retries until no other writer changed the flow between read and
        // write. buildState, and so the settings, are re-read on each attempt.
        while (true) {
            val current = stateFlow.value
            val status = n.value as SyncStatus
            if (
                stateFlow.compareAndSet(
                    current,
                    buildState(
                        status.rates?.download,
                        status.rates?.upload,
                        status.pendingDownloads,
                        status.pendingUploads,
                    ),
                )
            ) {
                break
            }
        }
    }

    fun buildState(
        down: Long?,
        up: Long?,
        pendingDown: Int?,
        pendingUp: Int?,
    ): StatusState {
        val config = repository.snapshot().preferences.statusBar
        val down2 = config.pendingEnabled
        val up2 = config.speedEnabled

        // hasSpeed is true when both rates are null, and hasPending when both counts are null.
        val hasSpeed = down == null && up == null
        val hasPending = pendingDown == null && pendingUp == null

        // Example: speed enabled, pending disabled, download 5, upload null. No hidden case
        // matches, so the result is visible with the speed flag false, SpeedPair(5, 0), the
        // pending flag false and both counts 1.
        return if (!up2 && !down2 ||
            up2 && hasSpeed && !down2 ||
            down2 && hasPending && !up2 ||
            hasSpeed && hasPending
        ) {
            HiddenStatus.INSTANCE
        } else {
            VisibleStatus(
                up2 && down != null && up != null,
                SpeedPair(down ?: 0L, up ?: 0L),
                down2 && pendingDown != null && pendingUp != null,
                maxOf(pendingDown ?: 1, 1),
                maxOf(pendingUp ?: 1, 1),
            )
        }
    }
}
