/*
 * Flow sink that casts each emitted value to AsyncImagePainterState and forwards it to the
 * painter's updateState.
 */
package unnamed

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class StateUpdateCollector(val painter: AsyncImagePainter) : ValueSink<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        painter.updateState(value as AsyncImagePainterState)
    }

    /**
     * Equality and hash both go through a fresh AdaptedFunctionReference built from this painter
     * and a fixed name and signature, so two collectors for the same painter compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ValueSink<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(
            2, painter, AsyncImagePainter::class.java, "updateState",
            "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4
        )
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
