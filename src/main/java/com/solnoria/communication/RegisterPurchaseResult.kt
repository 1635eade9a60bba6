/*
 * Lists the outcomes a purchase registration can report, whether it succeeded or failed.
 */
package com.solnoria.communication

enum class RegisterPurchaseResult {
    OK, FAILED, FAILED_REGISTERING_PURCHASE_TO_USER, UNKNOWN_ERROR
}
