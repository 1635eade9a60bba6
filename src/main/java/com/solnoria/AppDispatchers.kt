package com.solnoria

import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher as NamedDispatcher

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
