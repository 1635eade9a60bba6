/*
 * Holds a shared default timeout of six seconds.
 */
package com.solnoria.utility

object RxUtils {
    const val DEFAULT_TIMEOUT_IN_SECONDS = 6L
}
