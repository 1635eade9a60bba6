package com.solnoria

import unnamed.IoDispatcher
import unnamed.NamedDispatcher

/**
 * Dispatchers that allow better control of the application work threads.
 *
 */

interface AppDispatchers {
    /**
     * Held behind an interface so the threads used can be supplied from outside.
     */
    val main: NamedDispatcher
    val io: IoDispatcher
}
