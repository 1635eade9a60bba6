/*
 * Repeats forever. Each pass builds a frame action over a shared scale that starts at 1 and awaits
 * the next frame through the context's dispatcher. When the scale reads zero, the pass first
 * suspends until the flow's first value.
 */
package unnamed

import kotlin.jvm.internal.Ref

suspend fun TaskScope.animateScopedFloat(
    source: MutableStateHolder,
    callback: AnimationCallback
) {
    val scale = Ref.FloatRef()
    scale.element = 1.0f
    while (true) {
        val runnable = MultiActionFunction(10, source, callback, scale, this)
        // A FrameGuard in the context ends the loop through ThrowHelper.fail.
        val parentContext = kotlin.coroutines.coroutineContext[FrameGuard.Key]
        if (parentContext != null) {
            ThrowHelper.fail()
            return
        }
        CoroutineDispatcherHolder.from(kotlin.coroutines.coroutineContext).awaitFrame(runnable)
        // A zero scale waits on the flow before the next frame.
        if (scale.element == 0.0f) {
            val flow = androidx.compose.runtime.d.m(LambdaDispatch(this, 2))
            val collector =
                SuspendBlock(2, null)
            LayoutRequester.awaitFirst(flow, collector)
        }
    }
}
