/*
 * Bridges a function-typed callback to a MulticastConsumer by passing each WindowLayoutInfo to its
 * accept.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer

class LayoutInfoForwarder(
    private val receiver: MulticastConsumer
) : (WindowLayoutInfo) -> Unit {
    override fun invoke(info: WindowLayoutInfo) {
        receiver.accept(info)
    }
}
