/*
 * Logs each LocationUpdate at information level with the interval fixed at construction; a null
 * interval is printed as the text null by string concatenation.
 */
package com.solnoria.communication

import io.reactivex.rxjava3.functions.Consumer

private class TripUpdateLocationConsumer(
    private val manager: ServerCommunicationManager,
    private val interval: Float?,
) : Consumer<LocationUpdate> {
    override fun accept(update: LocationUpdate) {
        manager.logger.information(
            manager.TAG,
            "TripUpdateCondition: interval[" + interval + "] → location: " + update
        )
    }
}
