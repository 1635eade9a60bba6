/*
 * Holds resumable state for a suspending ImageViewerActivity call; on resume it stores the result,
 * sets label's top bit and re-enters ImageViewerActivity.k with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class ImageViewerContinuation(
    val activity: ImageViewerActivity,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return ImageViewerActivity.k(activity, this)
    }
}
