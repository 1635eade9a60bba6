/*
 * Holds a token refresh request: whether to force it, an optional result callback, and an
 * increasing id.
 */
package com.solnoria.ui.usermanagment

import java.util.concurrent.atomic.AtomicLong

class TokenRefreshRequest(
    val shouldForce: Boolean,
    val callback: ((TokenRefreshResult) -> Unit)?,
) {
    val id: Long = newId()

    companion object {
        private val ids = AtomicLong(0)

        private fun newId() = ids.incrementAndGet()
    }
}
