/*
 * Runs one of two suspending jobs for an image viewer, chosen by mode: 0 collects the view model's
 * view-state flow, and any other value calls ImageViewerActivity.k, then stops if activity.e is
 * false.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

internal class ImageViewerCollectLambda(
    private val mode: Int,
    private val activity: ImageViewerActivity,
    private val viewerState: ImageViewerView,
) {
    suspend fun invoke() {
        when (mode) {
            0 -> {
                activity.imageViewerViewModel.viewState.flow.collect(TaggedFlowCollector(8, viewerState, activity))
            }
            else -> {
                ImageViewerActivity.k(activity)
                if (!activity.e) {
                    return
                }
                // Restarts the block each time the lifecycle reaches STARTED, cancels it below
                // that, and suspends until destruction.
                activity.lifecycle.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    MultiCaseSuspendLambda(activity, viewerState, null, 6)
                )
            }
        }
    }
}
