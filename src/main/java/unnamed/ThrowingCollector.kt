package unnamed

import kotlin.jvm.internal.Ref

class ThrowingCollector(
    val mode: Int,
    val result: Ref.ObjectRef<Any?>,
) : ValueSink<Any?> {
    // Stores the emitted value and aborts the collection right away.
    override suspend fun emit(value: Any?) {
        // Set before the throw so the catcher can read it.
        result.element = value
        throw CollectAbortException(this)
    }
}
