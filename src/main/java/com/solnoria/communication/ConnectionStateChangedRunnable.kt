/*
 * Watches one gRPC channel's connectivity and passes each change on to the manager's emitters,
 * failure detector and log. Each run reads the current state and, for the trip channel, publishes
 * two flags. Then, holding the manager's connection-state lock, it may raise a user-facing
 * failure, logs the change and re-arms itself for the next one.
 */
package com.solnoria.communication

import io.grpc.ConnectivityState
import io.grpc.ManagedChannel

class ConnectionStateChangedRunnable(
    private val managedChannel: ManagedChannel,
    private val manager: ServerCommunicationManager,
    private val channelType: ServerCommunicationManager.ChannelType,
) : Runnable {
    override fun run() {
        // Passing false reads the state without starting a connection attempt on an idle channel.
        val updatedChannelState = this.managedChannel.getState(false)
        // Only the trip channel feeds both trip emitters, outside the lock.
        if (this.channelType == ServerCommunicationManager.ChannelType.TRIP_CHANNEL) {
            this.manager._tripChannelConnectivityStateEmitter.onNext(updatedChannelState == ConnectivityState.READY)
            // This is true for every state except TRANSIENT_FAILURE, so IDLE, CONNECTING and
            // SHUTDOWN all emit true.
            val shouldNotifyTripInProgress = updatedChannelState != ConnectivityState.TRANSIENT_FAILURE
            this.manager._tripChannelNetworkStateEmitter.onNext(shouldNotifyTripInProgress)
        }
        synchronized(this.manager.connectionStateLockObject) {
            when (this.channelType) {
                ServerCommunicationManager.ChannelType.TRIP_CHANNEL,
                ServerCommunicationManager.ChannelType.AUTHENTICATION_CHANNEL -> {
                    if (manager.serverCommunicationFailureDetector.detectCommunicationChannelFailure(updatedChannelState, this.channelType)) {
                        // This is asked only after the detector flags a failure, and the subject
                        // emits true only when both checks pass.
                        if (manager.serverCommunicationFailureDetector.shouldNotifyUserOfCommunicationFailure()) {
                            manager.serverCommunicationFailureSubject.onNext(true)
                        }
                    }
                }
                ServerCommunicationManager.ChannelType.FINALIZE_TRIP_CHANNEL -> {
                    // finalize trip channel failures are not reported to the user
                }
            }
            manager.logger.information(manager.TAG, String.format("%s channel (hash: %s) - connectivity state changed: %s. isTerminated: %s, isShutdown: %s", this.channelType, this.managedChannel.hashCode(), updatedChannelState, this.managedChannel.isTerminated, this.managedChannel.isShutdown))
            // A gRPC state callback fires once, so the runnable registers this same instance again
            // to keep watching; SHUTDOWN is terminal and ends the loop.
            if (updatedChannelState != ConnectivityState.SHUTDOWN) {
                this.managedChannel.notifyWhenStateChanged(updatedChannelState, this)
            }
        }
    }
}
