/*
 * Provides the AppDispatchers implementation using the standard kotlinx.coroutines IO and Main
 * dispatchers, plus a private Default one.
 */
package com.solnoria

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object DefaultAppDispatchers : AppDispatchers {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val main: MainCoroutineDispatcher = Dispatchers.Main
    private val default: CoroutineDispatcher = Dispatchers.Default
}
