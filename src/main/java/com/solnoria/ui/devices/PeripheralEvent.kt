package com.solnoria.ui.devices

/**
 * Provides fine-grained event updates from the state of a peripheral.
 */
sealed class PeripheralEvent<out T> {

    class InvalidEvent<T : Any>: PeripheralEvent<T>()

    /**
     * This is a one-shot read. The first read of solnoriaPeripheral returns the payload and marks it
     * consumed. Every later read, including ones made for logging, returns null.
     */
    class UnpairEvent<T : Any>(private val _peripheral: T) : PeripheralEvent<T>() {
        var isConsumed = false
            private set

        /**
         * Consumes the event and returns the payload.
         */
        val solnoriaPeripheral: T?
            get() = when {
                isConsumed -> null
                else     -> {
                    isConsumed = true
                    _peripheral
                }
            }
    }
}
