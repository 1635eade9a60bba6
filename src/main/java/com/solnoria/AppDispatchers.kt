package com.solnoria

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Dispatchers that allow better control of the application work threads.
 *
 */

interface AppDispatchers {
    /**
     * Held behind an interface so the threads used can be supplied from outside.
     */
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
}
