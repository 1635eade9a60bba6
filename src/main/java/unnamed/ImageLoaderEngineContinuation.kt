/*
 * Holds the state of a suspended ImageLoaderEngine.execute call between resumptions. Its fields
 * keep the call's locals and label. invokeSuspend stores the resume value, then re-enters execute
 * with null arguments and passes this object, which carries the saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ImageLoaderEngineContinuation(
    @JvmField val outer: ImageLoaderEngine,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    @JvmField var engine: ImageLoaderEngine? = null
    @JvmField var request: SourceRequest? = null
    @JvmField var listener: RequestListener? = null
    @JvmField var contextHolder: ContextHolder? = null
    @JvmField var data: Any? = null
    @JvmField var options: ImageOptions? = null
    @JvmField var callback: NoOpCallback? = null
    @JvmField var index: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return ImageLoaderEngine.execute(outer, null, null, null, null, null, null, this)
    }
}
