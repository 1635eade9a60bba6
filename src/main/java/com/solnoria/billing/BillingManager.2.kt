package com.solnoria.billing

import com.android.billingclient.api.BillingResult

private val TAG = "SolnoriaApp" + BillingManager::class.simpleName

/**
 * Formats a billing result's response code and debug message for log lines.
 */
internal fun BillingResult.toLogString() =
    "ResponseCode = $responseCode, debug message = $debugMessage"
