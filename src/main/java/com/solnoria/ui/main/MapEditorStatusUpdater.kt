package com.solnoria.ui.main

/**
 * Forwards pending speed limit report statuses to [MapEditorStatusIndicatorHandler.updateWithStatus].
 */
private class MapEditorStatusUpdater(
    private val receiver: MapEditorStatusIndicatorHandler,
) : (MainViewModel.PendingSpeedLimitReportViewStatus) -> Unit {
    /**
     * Every status reaches the handler unchanged, including repeats; nothing is filtered or cached
     * here.
     */
    override fun invoke(status: MainViewModel.PendingSpeedLimitReportViewStatus) =
        receiver.updateWithStatus(status)
}
