/*
 * Forwards each emitted value downstream unless the comparison finds it equal to the last
 * forwarded value. The shared ObjectRef holds that last value, with Sentinels.NULL meaning that
 * nothing has been forwarded yet.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DistinctUntilChangedCollector(
    private val comparison: DistinctFlow,
    private val previous: Ref.ObjectRef<Any?>,
    private val downstream: ValueSink
) : ValueSink {
    override suspend fun emit(value: Any?): Unit {
        val prev = previous.element
        if (prev !== Sentinels.NULL && comparison.areEquivalent.invoke(prev, value) as Boolean) {
            return
        }
        previous.element = value
        return downstream.emit(value)
    }
}
