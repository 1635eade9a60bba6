/*
 * Gives a retry delay in seconds: zero before any failure, then 1, 2, 4 and so on, restarting at 1
 * after every mRetriesBeforeReset failures.
 */
package com.solnoria.communication.utility

import kotlin.math.pow

class BackoffStrategy(
    private val mRetriesBeforeReset: Int
) {
    private var numberOfRetries = -1

    fun secondsBeforeRetry(): Int {
        if (numberOfRetries == -1) {
            return 0
        }
        return 2.0.pow((numberOfRetries % mRetriesBeforeReset).toDouble()).toInt()
    }

    fun transmissionFailed() {
        numberOfRetries += 1
    }
}
