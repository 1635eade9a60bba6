/*
 * Logs each TripUpdateCondition it receives at information level under the manager's tag, with a
 * message saying the interval triggered it; it only logs and leaves the condition untouched.
 */
package com.solnoria.communication

import com.solnoria.communication.callable_grpc.UpdateTripCallable
import io.reactivex.rxjava3.functions.Consumer

private class TripUpdateConditionConsumer(
    private val manager: ServerCommunicationManager,
) : Consumer<UpdateTripCallable.TripUpdateCondition> {
    override fun accept(condition: UpdateTripCallable.TripUpdateCondition) {
        manager.logger.information(
            manager.TAG,
            "TripUpdate triggered from interval → " + condition
        )
    }
}
