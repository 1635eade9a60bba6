/*
 * Counts loads in flight from a stream of loading events and copies whether any remain active onto
 * the owner's loading flag.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LoadingStateCollector(
    val activeCount: Ref.IntRef,
    val owner: LoadingOwner,
) : ValueSink<LoadingEvent> {
    override suspend fun emit(value: LoadingEvent) {
      when (value) {
        is LoadStarted -> activeCount.element++
        is LoadFinished -> activeCount.element--
        is LoadFailed -> activeCount.element--
      }
      val loading = activeCount.element > 0
      // Only a real change of the flag sets it and sends a notification, so further starts while
      // already loading stay silent.
      if (owner.loading != loading) {
        owner.loading = loading
        BitUtil.notifyChanged(owner)
      }
    }
}
