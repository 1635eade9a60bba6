/*
 * Declares the suspend purchase check and a log tag shared across the module.
 */
package com.solnoria.billing

import com.solnoria.communication.RegisterPurchaseResult

internal val TAG = "SolnoriaApp" + GrpcPurchaseVerifier::class.simpleName

interface PurchaseVerifier {
    suspend fun verifyPurchase(token: String, orderId: String, sku: String): RegisterPurchaseResult
}
