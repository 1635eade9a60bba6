/*
 * Holds a value that can be taken only once: getValue atomically returns it and leaves null
 * behind, while toString only peeks.
 */
package com.solnoria.utility

import java.util.concurrent.atomic.AtomicReference

class SingleLiveEvent<T>(value: T?) {

    private val _value: AtomicReference<T?> = AtomicReference(value)

    fun getValue(): T? = _value.getAndSet(null)

    override fun toString(): String {
        return "SingleLiveEvent(value=${_value.get()})"
    }
}
