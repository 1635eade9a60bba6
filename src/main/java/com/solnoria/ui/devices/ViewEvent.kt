package com.solnoria.ui.devices

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType

/**
 * Reports an event for the UI layer.
 * This class can be extended to support more types of events.
 */
sealed class ViewEvent {

    /**
     * This flag is shared by subclasses. DeviceLocked and Error both mark their message as
     * delivered through it.
     */
    var isConsumed = false

    /**
     * Describes the type of event.
     */
    override fun toString(): String = this::class.simpleName ?: "N/A"

    /**
     * Holds a value that should be emitted to the view.
     * Once the value is delivered, any subsequent calls will cause the method to return `null`.
     * This behavior is to prevent double consumption of events and ensure one-off presentation.
     */
    class DeviceLocked(message: Int, payload: Pair<String, DeviceType>) : ViewEvent() {

        /**
         * The payload has its own flag, so the message and the payload can each be read once,
         * independently of the other.
         */
        private var isPayloadConsumed = false

        private val message = message
        private val payload = payload

        // region Public Methods
        /**
         * Retrieves the message in the description of this event type.
         *
         * Once returned, subsequent invocations will return `null` as
         * a means to avoid duplicate emissions.
         *
         * @return the message in the description of this event type.
         */
        fun getMessageOrNull(): Int? = when {
            // Only the first call returns the message; every later call returns null. The flag is
            // set before returning.
            isConsumed -> null
            else -> {
                isConsumed = true
                message
            }
        }

        /**
         * Retrieves the payload that this event carries.
         *
         * Once returned, subsequent invocations will return `null` as
         * a means to avoid duplicate processing.
         *
         * @return the payload that this event has been carrying with.
         */
        fun getPayloadOrNull(): Pair<String, DeviceType>? = when {
            // Only the first call returns the payload. This does not affect whether the message
            // can still be read.
            isPayloadConsumed -> null
            else -> {
                isPayloadConsumed = true
                payload
            }
        }
        // endregion
    }

    /**
     * Holds a value that should be emitted to the view.
     * Once the value is delivered, any subsequent calls will cause the method to return `null`.
     * This behavior is to prevent double consumption of events and ensure one-off presentation.
     */
    class Error(message: Int) : ViewEvent() {

        private val message = message

        // region Public Methods
        /**
         * Retrieves the message in the description of this event type.
         *
         * Once returned, subsequent invocations will return `null` as
         * a means to avoid duplicate emissions.
         *
         * @return the message in the description of this event type.
         */
        fun getMessageOrNull(): Int? = when {
            // Only the first call returns the message. Later calls return null, so an observer
            // that gets the same event again shows nothing.
            isConsumed -> null
            else -> {
                isConsumed = true
                message
            }
        }
        // endregion
    }

    /**
     * Provides navigational events.
     */
    class NavEvent(navAction: DevicesViewModel.NavAction) : ViewEvent() {
        private val navAction = navAction
    }
}
