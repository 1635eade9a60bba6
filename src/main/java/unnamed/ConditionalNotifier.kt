/*
 * Calls listener.d with previous and current only while holder.b.get() equals this very notifier.
 */
package unnamed

class ConditionalNotifier(val holder: xda, val listener: nz7) {
    fun notifyIfCurrent(previous: pda, current: pda) {
        if (holder.b.get() == this)
            listener.d(previous, current)
    }
}
