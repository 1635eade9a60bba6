/*
 * Provides a coroutine dispatcher chosen by kind, and each branch passes its dispatcher through
 * NodeInvalidator.checkProvided before returning it.
 */
package unnamed

/**
 * Kind 0 supplies [MainDispatcherSupplier.dispatcher]; any other kind supplies
 * [DefaultDispatcherHolder.dispatcher] limited to a parallelism of one.
 */
class DispatcherSupplier(val owner: StrategyHolder, val kind: Int) :
    Provider2 {
    override fun get(): Any {
        when (kind) {
            0 -> {
                val source = DispatcherHolder.instance
                val source2 = MainDispatcherSupplier.dispatcher
                NodeInvalidator.checkProvided(source2)
                return source2
            }

            else -> {
                val source = DispatcherHolder.instance
                val source2 = DefaultDispatcherHolder.dispatcher
                    .limitedParallelism(1)
                NodeInvalidator.checkProvided(source2)
                return source2
            }
        }
    }
}
