/*
 * Pairs an app validation result with an optional date, both read-only.
 */
package com.solnoria

import java.time.LocalDateTime

class AppValidationMessage(private val result: AppValidationResult, private val date: LocalDateTime?) {
    fun getResult(): AppValidationResult {
        return result
    }

    fun getDate(): LocalDateTime? {
        return date
    }
}
