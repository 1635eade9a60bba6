/*
 * Adapts the handler's update method to a plain function type so it can be passed where a result
 * callback is expected.
 */
package com.solnoria.ui.main

/**
 * Forwards peripheral view results to [DeviceIndicatorHandler.updateWithState].
 */
private class DeviceIndicatorUpdater(
    private val receiver: DeviceIndicatorHandler,
) : (PeripheralViewResult) -> Unit {
    override fun invoke(result: PeripheralViewResult) = receiver.updateWithState(result)
}
