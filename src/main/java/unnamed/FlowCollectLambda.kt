/*
 * Collects the holder's flow into the event collector, which caseIndex wraps in EventCollectorA,
 * leaves bare, or wraps in EventCollectorB; a null flow is skipped.
 */
package unnamed

class FlowCollectLambda(
    private val holder: ScreenState,
    private val event: EventCollector,
    private val caseIndex: Int
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> holder.flow?.collect(EventCollectorA(event))
            1 -> holder.flow?.collect(EventCollectorA(event))
            2 -> holder.flow?.collect(event)
            else -> holder.flow?.collect(EventCollectorB(event))
        }
    }
}
